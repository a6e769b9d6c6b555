/*
 * Produces DownloadPlayChapterDialogViewModel for Dagger: the constructor saves a
 * DownloadRepository provider, and get() draws a repository and passes it to newInstance, which
 * calls the ViewModel constructor.
 */
package com.zentaro.shengjing.ui.mine.model;

import com.zentaro.shengjing.repository.DownloadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadPlayChapterDialogViewModel_Factory implements Factory<DownloadPlayChapterDialogViewModel> {
  /**
   * Stored so the repository is obtained per get() call instead of once up front.
   */
  private final Provider<DownloadRepository> repositoryProvider;

  public DownloadPlayChapterDialogViewModel_Factory(
      Provider<DownloadRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DownloadPlayChapterDialogViewModel get() {
    // Each invocation yields a distinct ViewModel; sharing of the repository follows the
    // provider's own binding.
    return newInstance(repositoryProvider.get());
  }

  public static DownloadPlayChapterDialogViewModel_Factory create(
      Provider<DownloadRepository> repositoryProvider) {
    return new DownloadPlayChapterDialogViewModel_Factory(repositoryProvider);
  }

  public static DownloadPlayChapterDialogViewModel newInstance(DownloadRepository repository) {
    // Callable without a factory when a repository is already available.
    return new DownloadPlayChapterDialogViewModel(repository);
  }
}
