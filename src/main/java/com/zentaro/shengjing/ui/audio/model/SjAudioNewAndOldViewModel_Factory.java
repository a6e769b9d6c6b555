/*
 * Builds SjAudioNewAndOldViewModel instances for Dagger from four repository providers. The
 * constructor stores the providers. Each get call pulls a value from every provider and passes the
 * four repositories to newInstance, which runs the view model constructor. create is the static
 * entry point that wraps the same four providers in a new factory. newInstance also lets callers
 * pass in repositories they already hold.
 */
package com.zentaro.shengjing.ui.audio.model;

import com.zentaro.shengjing.repository.DownloadRepository;
import com.zentaro.shengjing.repository.DownloadTempAudioChapterRepository;
import com.zentaro.shengjing.repository.PlayHistoryRepository;
import com.zentaro.shengjing.repository.SjAudioRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SjAudioNewAndOldViewModel_Factory implements Factory<SjAudioNewAndOldViewModel> {
  /**
   * Kept as Providers rather than resolved values, so the repositories are looked up when get
   * runs, not when the factory is built.
   */
  private final Provider<DownloadRepository> downloadRepositoryProvider;

  private final Provider<SjAudioRepository> sjAudioRepositoryProvider;

  private final Provider<PlayHistoryRepository> playHistoryRepositoryProvider;

  private final Provider<DownloadTempAudioChapterRepository> downloadTempAudioChapterRepositoryProvider;

  public SjAudioNewAndOldViewModel_Factory(
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<SjAudioRepository> sjAudioRepositoryProvider,
      Provider<PlayHistoryRepository> playHistoryRepositoryProvider,
      Provider<DownloadTempAudioChapterRepository> downloadTempAudioChapterRepositoryProvider) {
    this.downloadRepositoryProvider = downloadRepositoryProvider;
    this.sjAudioRepositoryProvider = sjAudioRepositoryProvider;
    this.playHistoryRepositoryProvider = playHistoryRepositoryProvider;
    this.downloadTempAudioChapterRepositoryProvider = downloadTempAudioChapterRepositoryProvider;
  }

  @Override
  public SjAudioNewAndOldViewModel get() {
    // Nothing is cached here, so every call returns a separate view model, and any reuse across
    // calls is up to the caller.
    return newInstance(downloadRepositoryProvider.get(), sjAudioRepositoryProvider.get(), playHistoryRepositoryProvider.get(), downloadTempAudioChapterRepositoryProvider.get());
  }

  public static SjAudioNewAndOldViewModel_Factory create(
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<SjAudioRepository> sjAudioRepositoryProvider,
      Provider<PlayHistoryRepository> playHistoryRepositoryProvider,
      Provider<DownloadTempAudioChapterRepository> downloadTempAudioChapterRepositoryProvider) {
    return new SjAudioNewAndOldViewModel_Factory(downloadRepositoryProvider, sjAudioRepositoryProvider, playHistoryRepositoryProvider, downloadTempAudioChapterRepositoryProvider);
  }

  /**
   * Takes already resolved repositories in the same order as the view model constructor: download,
   * audio, play history, then temporary chapter download.
   */
  public static SjAudioNewAndOldViewModel newInstance(DownloadRepository downloadRepository,
      SjAudioRepository sjAudioRepository, PlayHistoryRepository playHistoryRepository,
      DownloadTempAudioChapterRepository downloadTempAudioChapterRepository) {
    return new SjAudioNewAndOldViewModel(downloadRepository, sjAudioRepository, playHistoryRepository, downloadTempAudioChapterRepository);
  }
}
