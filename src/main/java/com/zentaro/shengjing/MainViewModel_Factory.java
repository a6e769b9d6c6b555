/*
 * Builds MainViewModel from three repository providers. get() pulls one value from each provider
 * in constructor order and passes them to newInstance, which calls the constructor, while create()
 * only wraps the providers.
 */
package com.zentaro.shengjing;

import com.zentaro.shengjing.repository.DownloadRepository;
import com.zentaro.shengjing.repository.DownloadTempAudioChapterRepository;
import com.zentaro.shengjing.repository.MainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  // Stored as providers rather than values, so each get() asks for them again when a ViewModel is
  // built.
  private final Provider<MainRepository> repositoryProvider;

  private final Provider<DownloadRepository> downloadRepositoryProvider;

  private final Provider<DownloadTempAudioChapterRepository> downloadTempAudioChapterRepositoryProvider;

  public MainViewModel_Factory(Provider<MainRepository> repositoryProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<DownloadTempAudioChapterRepository> downloadTempAudioChapterRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.downloadRepositoryProvider = downloadRepositoryProvider;
    this.downloadTempAudioChapterRepositoryProvider = downloadTempAudioChapterRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // Returns a new MainViewModel on every call. The factory caches nothing, so whether the
    // repositories are shared depends only on what the providers return.
    return newInstance(repositoryProvider.get(), downloadRepositoryProvider.get(), downloadTempAudioChapterRepositoryProvider.get());
  }

  public static MainViewModel_Factory create(Provider<MainRepository> repositoryProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<DownloadTempAudioChapterRepository> downloadTempAudioChapterRepositoryProvider) {
    return new MainViewModel_Factory(repositoryProvider, downloadRepositoryProvider, downloadTempAudioChapterRepositoryProvider);
  }

  // Static, so a caller that already holds the repositories can build the ViewModel without a
  // factory. The argument order must follow the constructor's.
  public static MainViewModel newInstance(MainRepository repository, DownloadRepository downloadRepository, DownloadTempAudioChapterRepository downloadTempAudioChapterRepository) {
    return new MainViewModel(repository, downloadRepository, downloadTempAudioChapterRepository);
  }
}
