/*
 * Builds SjContentViewModel objects for Dagger: get() takes an SjContentRepository from the
 * provider and hands it to newInstance, which calls the constructor, while create() just wraps the
 * provider.
 */
package com.zentaro.shengjing.ui.home.model;

import com.zentaro.shengjing.repository.SjContentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SjContentViewModel_Factory implements Factory<SjContentViewModel> {
  private final Provider<SjContentRepository> sjContentRepositoryProvider;

  public SjContentViewModel_Factory(Provider<SjContentRepository> sjContentRepositoryProvider) {
    this.sjContentRepositoryProvider = sjContentRepositoryProvider;
  }

  @Override
  public SjContentViewModel get() {
    // Asks the provider again on every call and returns a new view model each time.
    return newInstance(sjContentRepositoryProvider.get());
  }

  public static SjContentViewModel_Factory create(
      Provider<SjContentRepository> sjContentRepositoryProvider) {
    return new SjContentViewModel_Factory(sjContentRepositoryProvider);
  }

  public static SjContentViewModel newInstance(SjContentRepository sjContentRepository) {
    return new SjContentViewModel(sjContentRepository);
  }
}
