/*
 * Creates DownloadCategoryChapterModel for Dagger: a DownloadRepository provider is stored once,
 * and each get() fetches a repository and builds the model through newInstance.
 */
package com.zentaro.shengjing.ui.mine.model;

import com.zentaro.shengjing.repository.DownloadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadCategoryChapterModel_Factory implements Factory<DownloadCategoryChapterModel> {
  /**
   * Dereferenced on each get(); construction itself never touches the repository.
   */
  private final Provider<DownloadRepository> repositoryProvider;

  public DownloadCategoryChapterModel_Factory(
      Provider<DownloadRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DownloadCategoryChapterModel get() {
    // A new model is made on every call, even when the repository returned is the same.
    return newInstance(repositoryProvider.get());
  }

  public static DownloadCategoryChapterModel_Factory create(
      Provider<DownloadRepository> repositoryProvider) {
    return new DownloadCategoryChapterModel_Factory(repositoryProvider);
  }

  public static DownloadCategoryChapterModel newInstance(DownloadRepository repository) {
    // Static entry that builds the model directly from a given repository.
    return new DownloadCategoryChapterModel(repository);
  }
}
