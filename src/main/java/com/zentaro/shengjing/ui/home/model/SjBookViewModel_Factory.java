/*
 * Builds SjBookViewModel objects for Dagger from two repository providers. get() takes one
 * SjBookRepository and one ContentHistoryRepository and passes them to newInstance, which calls
 * the constructor. create() only wraps the two providers.
 */
package com.zentaro.shengjing.ui.home.model;

import com.zentaro.shengjing.repository.ContentHistoryRepository;
import com.zentaro.shengjing.repository.SjBookRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SjBookViewModel_Factory implements Factory<SjBookViewModel> {
  private final Provider<SjBookRepository> sjBookRepositoryProvider;

  private final Provider<ContentHistoryRepository> dbRepositoryProvider;

  public SjBookViewModel_Factory(Provider<SjBookRepository> sjBookRepositoryProvider,
      Provider<ContentHistoryRepository> dbRepositoryProvider) {
    this.sjBookRepositoryProvider = sjBookRepositoryProvider;
    this.dbRepositoryProvider = dbRepositoryProvider;
  }

  @Override
  public SjBookViewModel get() {
    // Nothing is cached here: each call asks both providers again and returns a new view model, so
    // whether repositories are shared depends on how the providers are scoped.
    return newInstance(sjBookRepositoryProvider.get(), dbRepositoryProvider.get());
  }

  public static SjBookViewModel_Factory create(
      Provider<SjBookRepository> sjBookRepositoryProvider,
      Provider<ContentHistoryRepository> dbRepositoryProvider) {
    return new SjBookViewModel_Factory(sjBookRepositoryProvider, dbRepositoryProvider);
  }

  public static SjBookViewModel newInstance(SjBookRepository sjBookRepository,
      ContentHistoryRepository dbRepository) {
    return new SjBookViewModel(sjBookRepository, dbRepository);
  }
}
