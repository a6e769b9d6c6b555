/*
 * Creates DownloadViewModel for Dagger: the DownloadRepository provider is kept, and each get()
 * fetches a repository and constructs the ViewModel through newInstance.
 */
package com.zentaro.shengjing.ui.mine.model;

import com.zentaro.shengjing.repository.DownloadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadViewModel_Factory implements Factory<DownloadViewModel> {
  /**
   * Queried on each get(), not at construction.
   */
  private final Provider<DownloadRepository> repositoryProvider;

  public DownloadViewModel_Factory(Provider<DownloadRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DownloadViewModel get() {
    // Each call yields a new ViewModel instance.
    return newInstance(repositoryProvider.get());
  }

  public static DownloadViewModel_Factory create(
      Provider<DownloadRepository> repositoryProvider) {
    return new DownloadViewModel_Factory(repositoryProvider);
  }

  public static DownloadViewModel newInstance(DownloadRepository repository) {
    // Static path for building the ViewModel from an existing repository.
    return new DownloadViewModel(repository);
  }
}
