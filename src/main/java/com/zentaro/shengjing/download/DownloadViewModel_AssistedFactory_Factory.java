/*
 * Builds DownloadViewModel_AssistedFactory from a stored DownloadRepository provider. Each get
 * call makes a new assisted factory. It hands on the provider itself rather than a repository, so
 * a repository is fetched only later, when a view model is created.
 */
package com.zentaro.shengjing.download;

import com.zentaro.shengjing.repository.DownloadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DownloadViewModel_AssistedFactory_Factory implements Factory<DownloadViewModel_AssistedFactory> {
  private final Provider<DownloadRepository> repositoryProvider;

  public DownloadViewModel_AssistedFactory_Factory(
      Provider<DownloadRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DownloadViewModel_AssistedFactory get() {
    return newInstance(repositoryProvider);
  }

  public static DownloadViewModel_AssistedFactory_Factory create(
      Provider<DownloadRepository> repositoryProvider) {
    return new DownloadViewModel_AssistedFactory_Factory(repositoryProvider);
  }

  // Static so callers can build the assisted factory directly without holding this Factory.
  public static DownloadViewModel_AssistedFactory newInstance(
      Provider<DownloadRepository> repository) {
    return new DownloadViewModel_AssistedFactory(repository);
  }
}
