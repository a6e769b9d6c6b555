/*
 * Creates ArticleWebViewModel objects: get() fetches an ArticleWebRepository from
 * repositoryProvider and hands it to newInstance, which calls the constructor.
 */
package com.zentaro.shengjing.ui.gospel.model;

import com.zentaro.shengjing.repository.ArticleWebRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleWebViewModel_Factory implements Factory<ArticleWebViewModel> {
  private final Provider<ArticleWebRepository> repositoryProvider;

  public ArticleWebViewModel_Factory(Provider<ArticleWebRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Nothing is cached here: each call asks the provider for a repository and constructs a new
   * ViewModel.
   */
  @Override
  public ArticleWebViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static ArticleWebViewModel_Factory create(
      Provider<ArticleWebRepository> repositoryProvider) {
    return new ArticleWebViewModel_Factory(repositoryProvider);
  }

  public static ArticleWebViewModel newInstance(ArticleWebRepository repository) {
    return new ArticleWebViewModel(repository);
  }
}
