/*
 * Builds CategoryBookAudioViewModel objects for Dagger from three providers: SjAudioRepository,
 * DownloadRepository and PlayHistoryRepository. create() and the constructor only keep the
 * providers. get() resolves each one and passes the results to newInstance, which constructs the
 * view model directly. No view model is cached.
 */
package com.zentaro.shengjing.ui.audio.model;

import com.zentaro.shengjing.repository.DownloadRepository;
import com.zentaro.shengjing.repository.PlayHistoryRepository;
import com.zentaro.shengjing.repository.SjAudioRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryBookAudioViewModel_Factory implements Factory<CategoryBookAudioViewModel> {
  private final Provider<SjAudioRepository> sjAudioRepositoryProvider;

  private final Provider<DownloadRepository> downloadRepositoryProvider;

  private final Provider<PlayHistoryRepository> playHistoryRepositoryProvider;

  /**
   * The providers are stored unchecked. A null provider throws NullPointerException only when
   * get() later calls it.
   */
  public CategoryBookAudioViewModel_Factory(
      Provider<SjAudioRepository> sjAudioRepositoryProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<PlayHistoryRepository> playHistoryRepositoryProvider) {
    this.sjAudioRepositoryProvider = sjAudioRepositoryProvider;
    this.downloadRepositoryProvider = downloadRepositoryProvider;
    this.playHistoryRepositoryProvider = playHistoryRepositoryProvider;
  }

  @Override
  public CategoryBookAudioViewModel get() {
    // The three providers are resolved on each call, in constructor order, so each get() returns a
    // new view model. Every parameter has a distinct type, so arguments in the wrong order would
    // not compile.
    return newInstance(sjAudioRepositoryProvider.get(), downloadRepositoryProvider.get(), playHistoryRepositoryProvider.get());
  }

  public static CategoryBookAudioViewModel_Factory create(
      Provider<SjAudioRepository> sjAudioRepositoryProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<PlayHistoryRepository> playHistoryRepositoryProvider) {
    return new CategoryBookAudioViewModel_Factory(sjAudioRepositoryProvider, downloadRepositoryProvider, playHistoryRepositoryProvider);
  }

  /**
   * Builds the view model straight from repositories the caller already holds, bypassing the
   * providers.
   */
  public static CategoryBookAudioViewModel newInstance(SjAudioRepository sjAudioRepository,
      DownloadRepository downloadRepository, PlayHistoryRepository playHistoryRepository) {
    return new CategoryBookAudioViewModel(sjAudioRepository, downloadRepository, playHistoryRepository);
  }
}
