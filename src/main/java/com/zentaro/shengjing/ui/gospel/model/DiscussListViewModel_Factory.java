/*
 * Builds DiscussListViewModel from two repositories, a DiscussListRepository and a
 * ReplyListRepository, each read from its own provider when get() runs.
 */
package com.zentaro.shengjing.ui.gospel.model;

import com.zentaro.shengjing.repository.DiscussListRepository;
import com.zentaro.shengjing.repository.ReplyListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds only providers, not repositories, so nothing is resolved until get() is called.
 */
public final class DiscussListViewModel_Factory implements Factory<DiscussListViewModel> {
  private final Provider<DiscussListRepository> repositoryProvider;

  private final Provider<ReplyListRepository> replyListRepositoryProvider;

  /**
   * Argument order matters: the first provider feeds the repository parameter and the second feeds
   * the replyListRepository parameter of the ViewModel constructor.
   */
  public DiscussListViewModel_Factory(Provider<DiscussListRepository> repositoryProvider,
      Provider<ReplyListRepository> replyListRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.replyListRepositoryProvider = replyListRepositoryProvider;
  }

  @Override
  public DiscussListViewModel get() {
    // 使用这些依赖项作为参数调用 newInstance 方法来创建新的实例
    return newInstance(repositoryProvider.get(), replyListRepositoryProvider.get());
  }

  // create 方法，用于接收一个 Provider<DiscussListRepository> 和一个 Provider<ReplyListRepository> 的参数
  public static DiscussListViewModel_Factory create(
      Provider<DiscussListRepository> repositoryProvider,
      Provider<ReplyListRepository> replyListRepositoryProvider) {
    // Returns a fresh factory on every call; no instance is shared.
    return new DiscussListViewModel_Factory(repositoryProvider, replyListRepositoryProvider);
  }

  // newInstance 方法用于创建新的实例
  public static DiscussListViewModel newInstance(DiscussListRepository repository,
      ReplyListRepository replyListRepository) {
    return new DiscussListViewModel(repository, replyListRepository);
  }
}
