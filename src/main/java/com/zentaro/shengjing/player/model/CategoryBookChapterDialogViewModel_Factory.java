/*
 * Builds CategoryBookChapterDialogViewModel objects from three repository providers held since
 * construction. Each get pulls one value from every provider and hands them to newInstance in
 * constructor order. create is a static shortcut for the constructor, and newInstance lets callers
 * that already hold the repositories skip the providers.
 */
package com.zentaro.shengjing.player.model;

import com.zentaro.shengjing.repository.DownloadRepository;
import com.zentaro.shengjing.repository.PlayHistoryRepository;
import com.zentaro.shengjing.repository.SjAudioRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryBookChapterDialogViewModel_Factory implements Factory<CategoryBookChapterDialogViewModel> {
  private final Provider<SjAudioRepository> sjAudioRepositoryProvider;

  private final Provider<DownloadRepository> downloadRepositoryProvider;

  private final Provider<PlayHistoryRepository> playHistoryRepositoryProvider;

  public CategoryBookChapterDialogViewModel_Factory(
      Provider<SjAudioRepository> sjAudioRepositoryProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<PlayHistoryRepository> playHistoryRepositoryProvider) {
    this.sjAudioRepositoryProvider = sjAudioRepositoryProvider;
    this.downloadRepositoryProvider = downloadRepositoryProvider;
    this.playHistoryRepositoryProvider = playHistoryRepositoryProvider;
  }

  @Override
  public CategoryBookChapterDialogViewModel get() {
    // The providers are queried on every call, in argument order. Each view model therefore gets
    // whatever the providers return at that moment, fresh or shared according to their scoping.
    return newInstance(sjAudioRepositoryProvider.get(), downloadRepositoryProvider.get(), playHistoryRepositoryProvider.get());
  }

  public static CategoryBookChapterDialogViewModel_Factory create(
      Provider<SjAudioRepository> sjAudioRepositoryProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<PlayHistoryRepository> playHistoryRepositoryProvider) {
    return new CategoryBookChapterDialogViewModel_Factory(sjAudioRepositoryProvider, downloadRepositoryProvider, playHistoryRepositoryProvider);
  }

  /**
   * Argument order must match the view model's constructor: the audio repository, then the
   * download repository, then the play-history repository.
   */
  public static CategoryBookChapterDialogViewModel newInstance(SjAudioRepository sjAudioRepository,
      DownloadRepository downloadRepository, PlayHistoryRepository playHistoryRepository) {
    return new CategoryBookChapterDialogViewModel(sjAudioRepository, downloadRepository, playHistoryRepository);
  }
}
