/*
 * Builds BatchDownloadViewModel objects for Dagger from two providers, one for DownloadRepository
 * and one for DownloadTempAudioChapterRepository. create() and the constructor only store the
 * providers. get() resolves both and hands them to newInstance, which calls the view model's
 * constructor directly.
 */
package com.zentaro.shengjing.ui.audio.model;

import com.zentaro.shengjing.repository.DownloadRepository;
import com.zentaro.shengjing.repository.DownloadTempAudioChapterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatchDownloadViewModel_Factory implements Factory<BatchDownloadViewModel> {
  private final Provider<DownloadRepository> downloadRepositoryProvider;

  private final Provider<DownloadTempAudioChapterRepository> downloadTempAudioChapterRepositoryProvider;

  /**
   * The providers are not checked here. A null one fails with NullPointerException only later,
   * when get() dereferences it.
   */
  public BatchDownloadViewModel_Factory(
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<DownloadTempAudioChapterRepository> downloadTempAudioChapterRepositoryProvider) {
    this.downloadRepositoryProvider = downloadRepositoryProvider;
    this.downloadTempAudioChapterRepositoryProvider = downloadTempAudioChapterRepositoryProvider;
  }

  @Override
  public BatchDownloadViewModel get() {
    // Both providers are queried on every call, so each get() returns a separate view model. The
    // argument order follows the constructor, and the two distinct types keep a swap from
    // compiling.
    return newInstance(downloadRepositoryProvider.get(), downloadTempAudioChapterRepositoryProvider.get());
  }

  public static BatchDownloadViewModel_Factory create(
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<DownloadTempAudioChapterRepository> downloadTempAudioChapterRepositoryProvider) {
    return new BatchDownloadViewModel_Factory(downloadRepositoryProvider, downloadTempAudioChapterRepositoryProvider);
  }

  public static BatchDownloadViewModel newInstance(DownloadRepository downloadRepository,
      DownloadTempAudioChapterRepository downloadTempAudioChapterRepository) {
    return new BatchDownloadViewModel(downloadRepository, downloadTempAudioChapterRepository);
  }
}
