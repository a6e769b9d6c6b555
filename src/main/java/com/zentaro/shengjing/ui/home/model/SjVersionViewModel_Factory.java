/*
 * Builds SjVersionViewModel objects for Dagger: get() takes an SjVersionRepository from the
 * provider and hands it to newInstance, which calls the constructor, while create() just wraps the
 * provider.
 */
package com.zentaro.shengjing.ui.home.model;

import com.zentaro.shengjing.repository.SjVersionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SjVersionViewModel_Factory implements Factory<SjVersionViewModel> {
  private final Provider<SjVersionRepository> sjVersionRepositoryProvider;

  public SjVersionViewModel_Factory(
      Provider<SjVersionRepository> sjVersionRepositoryProvider) {
    this.sjVersionRepositoryProvider = sjVersionRepositoryProvider;
  }

  @Override
  public SjVersionViewModel get() {
    // Asks the provider again on every call and returns a new view model each time.
    return newInstance(sjVersionRepositoryProvider.get());
  }

  public static SjVersionViewModel_Factory create(
      Provider<SjVersionRepository> sjVersionRepositoryProvider) {
    return new SjVersionViewModel_Factory(sjVersionRepositoryProvider);
  }

  public static SjVersionViewModel newInstance(SjVersionRepository sjVersionRepository) {
    return new SjVersionViewModel(sjVersionRepository);
  }
}
