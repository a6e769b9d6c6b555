/*
 * Builds PlaySjAudioViewModel instances for Dagger from an audio repository and a play-history
 * repository. get asks each stored provider for its dependency and passes both to newInstance, so
 * each call constructs a new view model. The static create and newInstance give direct entry
 * points for building the factory or the view model.
 */
package com.zentaro.shengjing.ui.home.model;

import com.zentaro.shengjing.repository.PlayHistoryRepository;
import com.zentaro.shengjing.repository.SjAudioRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlaySjAudioViewModel_Factory implements Factory<PlaySjAudioViewModel> {
  // Supplies the SjAudioRepository that becomes the first constructor argument.
  private final Provider<SjAudioRepository> sjAudioRepositoryProvider;

  // Supplies the PlayHistoryRepository that becomes the second constructor argument.
  private final Provider<PlayHistoryRepository> playHistoryRepositoryProvider;

  public PlaySjAudioViewModel_Factory(Provider<SjAudioRepository> sjAudioRepositoryProvider,
      Provider<PlayHistoryRepository> playHistoryRepositoryProvider) {
    this.sjAudioRepositoryProvider = sjAudioRepositoryProvider;
    this.playHistoryRepositoryProvider = playHistoryRepositoryProvider;
  }

  @Override
  public PlaySjAudioViewModel get() {
    return newInstance(sjAudioRepositoryProvider.get(), playHistoryRepositoryProvider.get());
  }

  public static PlaySjAudioViewModel_Factory create(
      Provider<SjAudioRepository> sjAudioRepositoryProvider,
      Provider<PlayHistoryRepository> playHistoryRepositoryProvider) {
    return new PlaySjAudioViewModel_Factory(sjAudioRepositoryProvider, playHistoryRepositoryProvider);
  }

  // Order matters: the SjAudioRepository goes first and the PlayHistoryRepository second, matching
  // the view model constructor.
  public static PlaySjAudioViewModel newInstance(SjAudioRepository sjAudioRepository,
      PlayHistoryRepository playHistoryRepository) {
    return new PlaySjAudioViewModel(sjAudioRepository, playHistoryRepository);
  }
}
