/*
 * Builds IdeaCollectListViewModel instances for Dagger; the one stored provider is resolved inside
 * get(), and its IdeaCollectListRepository goes to newInstance, which calls the constructor.
 */
package com.zentaro.shengjing.ui.gospel.model;

import com.zentaro.shengjing.repository.IdeaCollectListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IdeaCollectListViewModel_Factory implements Factory<IdeaCollectListViewModel> {
  private final Provider<IdeaCollectListRepository> repositoryProvider;

  public IdeaCollectListViewModel_Factory(
      Provider<IdeaCollectListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Resolution happens per call, so two get() calls give two separate ViewModels even if the
   * provider returns the same repository.
   */
  @Override
  public IdeaCollectListViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static IdeaCollectListViewModel_Factory create(
      Provider<IdeaCollectListRepository> repositoryProvider) {
    return new IdeaCollectListViewModel_Factory(repositoryProvider);
  }

  public static IdeaCollectListViewModel newInstance(IdeaCollectListRepository repository) {
    return new IdeaCollectListViewModel(repository);
  }
}
