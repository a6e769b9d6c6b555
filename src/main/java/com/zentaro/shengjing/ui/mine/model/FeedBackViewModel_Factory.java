/*
 * Builds FeedBackViewModel for Dagger: a FeedBackRepository provider is stored, and get() takes a
 * repository from it and calls newInstance, which runs the ViewModel constructor.
 */
package com.zentaro.shengjing.ui.mine.model;

import com.zentaro.shengjing.repository.FeedBackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedBackViewModel_Factory implements Factory<FeedBackViewModel> {
  /**
   * Resolved per get() call, so building the factory needs no repository.
   */
  private final Provider<FeedBackRepository> repositoryProvider;

  public FeedBackViewModel_Factory(Provider<FeedBackRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FeedBackViewModel get() {
    // A new ViewModel is returned on each call.
    return newInstance(repositoryProvider.get());
  }

  public static FeedBackViewModel_Factory create(
      Provider<FeedBackRepository> repositoryProvider) {
    return new FeedBackViewModel_Factory(repositoryProvider);
  }

  public static FeedBackViewModel newInstance(FeedBackRepository repository) {
    // Lets callers with a repository build the ViewModel directly.
    return new FeedBackViewModel(repository);
  }
}
