/*
 * Builds DownloadSjListViewModel for Dagger by storing a DownloadRepository provider and, on each
 * get(), taking a repository from it and passing it to newInstance.
 */
package com.zentaro.shengjing.ui.mine.model;

import com.zentaro.shengjing.repository.DownloadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadSjListViewModel_Factory implements Factory<DownloadSjListViewModel> {
  /**
   * Held as a Provider so the repository is fetched only when get() runs.
   */
  private final Provider<DownloadRepository> repositoryProvider;

  public DownloadSjListViewModel_Factory(Provider<DownloadRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DownloadSjListViewModel get() {
    // Every call builds a new ViewModel from whatever the provider returns.
    return newInstance(repositoryProvider.get());
  }

  public static DownloadSjListViewModel_Factory create(
      Provider<DownloadRepository> repositoryProvider) {
    return new DownloadSjListViewModel_Factory(repositoryProvider);
  }

  public static DownloadSjListViewModel newInstance(DownloadRepository repository) {
    // Direct constructor call, usable without a factory instance.
    return new DownloadSjListViewModel(repository);
  }
}
