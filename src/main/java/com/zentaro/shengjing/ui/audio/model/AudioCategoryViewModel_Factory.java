/*
 * Builds AudioCategoryViewModel objects for Dagger. The factory stores a SjAudioRepository
 * provider and reads it only when get() runs. It then passes the repository to newInstance, which
 * calls the constructor directly.
 */
package com.zentaro.shengjing.ui.audio.model;

import com.zentaro.shengjing.repository.SjAudioRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioCategoryViewModel_Factory implements Factory<AudioCategoryViewModel> {
  private final Provider<SjAudioRepository> sjAudioRepositoryProvider;

  public AudioCategoryViewModel_Factory(Provider<SjAudioRepository> sjAudioRepositoryProvider) {
    this.sjAudioRepositoryProvider = sjAudioRepositoryProvider;
  }

  @Override
  public AudioCategoryViewModel get() {
    // Every call asks the provider again and constructs a new view model, so this factory caches
    // nothing.
    return newInstance(sjAudioRepositoryProvider.get());
  }

  public static AudioCategoryViewModel_Factory create(
      Provider<SjAudioRepository> sjAudioRepositoryProvider) {
    return new AudioCategoryViewModel_Factory(sjAudioRepositoryProvider);
  }

  public static AudioCategoryViewModel newInstance(SjAudioRepository sjAudioRepository) {
    return new AudioCategoryViewModel(sjAudioRepository);
  }
}
