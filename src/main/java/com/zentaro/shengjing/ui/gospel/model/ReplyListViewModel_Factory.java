/*
 * Produces ReplyListViewModel objects from a ReplyListRepository that get() resolves from its
 * provider and passes to the static newInstance.
 */
package com.zentaro.shengjing.ui.gospel.model;

import com.zentaro.shengjing.repository.ReplyListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReplyListViewModel_Factory implements Factory<ReplyListViewModel> {
  private final Provider<ReplyListRepository> repositoryProvider;

  public ReplyListViewModel_Factory(Provider<ReplyListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReplyListViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Each call returns a new factory wrapping the given provider.
   */
  public static ReplyListViewModel_Factory create(
      Provider<ReplyListRepository> repositoryProvider) {
    return new ReplyListViewModel_Factory(repositoryProvider);
  }

  /**
   * Usable without Dagger: given a repository, it just calls the ReplyListViewModel constructor.
   */
  public static ReplyListViewModel newInstance(ReplyListRepository repository) {
    return new ReplyListViewModel(repository);
  }
}
