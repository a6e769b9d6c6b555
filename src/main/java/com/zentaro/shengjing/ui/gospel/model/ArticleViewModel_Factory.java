/*
 * Builds ArticleViewModel instances for Dagger: get() pulls an ArticleRepository from the stored
 * provider and passes it to the static newInstance, which calls the constructor.
 */
package com.zentaro.shengjing.ui.gospel.model;

import com.zentaro.shengjing.repository.ArticleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleViewModel_Factory implements Factory<ArticleViewModel> {
  // ArticleRepository 的 provider 实例，用于注入其需要的类
  private final Provider<ArticleRepository> repositoryProvider;

  public ArticleViewModel_Factory(Provider<ArticleRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Asks the provider again on every call, so each get() returns a new ViewModel.
   */
  @Override
  public ArticleViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static ArticleViewModel_Factory create(Provider<ArticleRepository> repositoryProvider) {
    return new ArticleViewModel_Factory(repositoryProvider);
  }

  public static ArticleViewModel newInstance(ArticleRepository repository) {
    return new ArticleViewModel(repository);
  }
}
