/*
 * Builds SjAudioViewModel for Dagger from one DownloadRepository provider. get resolves the
 * provider and passes the repository to newInstance, which calls the constructor; create wraps a
 * provider in a new factory.
 */
package com.zentaro.shengjing.ui.audio.model;

import com.zentaro.shengjing.repository.DownloadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SjAudioViewModel_Factory implements Factory<SjAudioViewModel> {
  private final Provider<DownloadRepository> downloadRepositoryProvider;

  public SjAudioViewModel_Factory(Provider<DownloadRepository> downloadRepositoryProvider) {
    this.downloadRepositoryProvider = downloadRepositoryProvider;
  }

  @Override
  public SjAudioViewModel get() {
    // Each call returns a new view model, and the repository is fetched at call time.
    return newInstance(downloadRepositoryProvider.get());
  }

  public static SjAudioViewModel_Factory create(
      Provider<DownloadRepository> downloadRepositoryProvider) {
    return new SjAudioViewModel_Factory(downloadRepositoryProvider);
  }

  public static SjAudioViewModel newInstance(DownloadRepository downloadRepository) {
    return new SjAudioViewModel(downloadRepository);
  }
}
