/*
 * Builds BatchSelectDownloadViewModel objects for Dagger from three repository providers:
 * DownloadRepository, DownloadTempAudioChapterRepository and BatchSelectDownloadRepository. The
 * constructor and create() just keep the providers. get() resolves all three and passes them to
 * newInstance, which constructs the view model. No instance is cached between calls.
 */
package com.zentaro.shengjing.ui.audio.model;

import com.zentaro.shengjing.repository.BatchSelectDownloadRepository;
import com.zentaro.shengjing.repository.DownloadRepository;
import com.zentaro.shengjing.repository.DownloadTempAudioChapterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatchSelectDownloadViewModel_Factory implements Factory<BatchSelectDownloadViewModel> {
  private final Provider<DownloadRepository> downloadRepositoryProvider;

  private final Provider<DownloadTempAudioChapterRepository> downloadTempAudioChapterRepositoryProvider;

  private final Provider<BatchSelectDownloadRepository> batchSelectDownloadRepositoryProvider;

  /**
   * The providers are stored without a null check. A missing one surfaces as NullPointerException
   * only when get() is called, not here.
   */
  public BatchSelectDownloadViewModel_Factory(
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<DownloadTempAudioChapterRepository> downloadTempAudioChapterRepositoryProvider,
      Provider<BatchSelectDownloadRepository> batchSelectDownloadRepositoryProvider) {
    this.downloadRepositoryProvider = downloadRepositoryProvider;
    this.downloadTempAudioChapterRepositoryProvider = downloadTempAudioChapterRepositoryProvider;
    this.batchSelectDownloadRepositoryProvider = batchSelectDownloadRepositoryProvider;
  }

  @Override
  public BatchSelectDownloadViewModel get() {
    // All three providers are read on each call, in the constructor's parameter order, so two
    // get() calls give two separate view models. Because each parameter has its own type, a
    // mismatched order would fail to compile rather than wire the wrong repository.
    return newInstance(downloadRepositoryProvider.get(), downloadTempAudioChapterRepositoryProvider.get(), batchSelectDownloadRepositoryProvider.get());
  }

  public static BatchSelectDownloadViewModel_Factory create(
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<DownloadTempAudioChapterRepository> downloadTempAudioChapterRepositoryProvider,
      Provider<BatchSelectDownloadRepository> batchSelectDownloadRepositoryProvider) {
    return new BatchSelectDownloadViewModel_Factory(downloadRepositoryProvider, downloadTempAudioChapterRepositoryProvider, batchSelectDownloadRepositoryProvider);
  }

  /**
   * Calls the constructor with no provider involved. This lets code that already holds the three
   * repositories build a view model directly.
   */
  public static BatchSelectDownloadViewModel newInstance(DownloadRepository downloadRepository,
      DownloadTempAudioChapterRepository downloadTempAudioChapterRepository,
      BatchSelectDownloadRepository batchSelectDownloadRepository) {
    return new BatchSelectDownloadViewModel(downloadRepository, downloadTempAudioChapterRepository, batchSelectDownloadRepository);
  }
}
