/*
 * Builds SjAudioCategoryViewModel objects for Dagger. The factory holds a SjAudioRepository
 * provider and reads it only when get() runs. It then hands the repository to newInstance, which
 * calls the constructor directly.
 */
package com.zentaro.shengjing.ui.audio.model;

import com.zentaro.shengjing.repository.SjAudioRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SjAudioCategoryViewModel_Factory implements Factory<SjAudioCategoryViewModel> {
  private final Provider<SjAudioRepository> sjAudioRepositoryProvider;

  public SjAudioCategoryViewModel_Factory(
      Provider<SjAudioRepository> sjAudioRepositoryProvider) {
    this.sjAudioRepositoryProvider = sjAudioRepositoryProvider;
  }

  @Override
  public SjAudioCategoryViewModel get() {
    // Each call queries the provider again and makes a new view model. A null provider fails with
    // NullPointerException at this point.
    return newInstance(sjAudioRepositoryProvider.get());
  }

  public static SjAudioCategoryViewModel_Factory create(
      Provider<SjAudioRepository> sjAudioRepositoryProvider) {
    return new SjAudioCategoryViewModel_Factory(sjAudioRepositoryProvider);
  }

  public static SjAudioCategoryViewModel newInstance(SjAudioRepository sjAudioRepository) {
    return new SjAudioCategoryViewModel(sjAudioRepository);
  }
}
