/*
 * Builds CollectArticleListViewModel for Dagger: the constructor keeps a repository provider, and
 * each get() pulls a repository from it and passes it to newInstance, which calls the ViewModel
 * constructor.
 */
package com.zentaro.shengjing.ui.mine.model;

import com.zentaro.shengjing.repository.CollectArticleListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectArticleListViewModel_Factory implements Factory<CollectArticleListViewModel> {
  /**
   * Read on every get() rather than at construction, so the repository is resolved only when a
   * ViewModel is built.
   */
  private final Provider<CollectArticleListRepository> repositoryProvider;

  public CollectArticleListViewModel_Factory(
      Provider<CollectArticleListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CollectArticleListViewModel get() {
    // Each call creates a new ViewModel; whether the repository instance is shared depends on how
    // the provider is bound.
    return newInstance(repositoryProvider.get());
  }

  public static CollectArticleListViewModel_Factory create(
      Provider<CollectArticleListRepository> repositoryProvider) {
    return new CollectArticleListViewModel_Factory(repositoryProvider);
  }

  public static CollectArticleListViewModel newInstance(CollectArticleListRepository repository) {
    return new CollectArticleListViewModel(repository);
  }
}
