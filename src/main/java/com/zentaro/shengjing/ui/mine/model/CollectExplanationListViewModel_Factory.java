/*
 * Builds CollectExplanationListViewModel for Dagger: the constructor stores a provider of
 * CollectExplanationListRepository, and get() takes one repository from it and passes it to
 * newInstance, which invokes the ViewModel constructor.
 */
package com.zentaro.shengjing.ui.mine.model;

import com.zentaro.shengjing.repository.CollectExplanationListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectExplanationListViewModel_Factory implements Factory<CollectExplanationListViewModel> {
  /**
   * Kept as a Provider, not a repository, so no repository is requested until get() runs.
   */
  private final Provider<CollectExplanationListRepository> repositoryProvider;

  public CollectExplanationListViewModel_Factory(
      Provider<CollectExplanationListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CollectExplanationListViewModel get() {
    // Asks the provider on each call; every call returns a fresh ViewModel.
    return newInstance(repositoryProvider.get());
  }

  public static CollectExplanationListViewModel_Factory create(
      Provider<CollectExplanationListRepository> repositoryProvider) {
    return new CollectExplanationListViewModel_Factory(repositoryProvider);
  }

  public static CollectExplanationListViewModel newInstance(
      CollectExplanationListRepository repository) {
    // Static, so the ViewModel can be built from a repository already in hand without a factory.
    return new CollectExplanationListViewModel(repository);
  }
}
