/*
 * Dagger factory that builds a play history repository from one DAO provider, resolving it and
 * constructing a new repository on each get().
 */
package com.zentaro.shengjing.repository;

import com.zentaro.shengjing.db.dao.PlayHistoryDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlayHistoryRepository_Factory implements Factory<PlayHistoryRepository> {
  private final Provider<PlayHistoryDao> daoProvider;

  public PlayHistoryRepository_Factory(Provider<PlayHistoryDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public PlayHistoryRepository get() {
    // The provider is asked again on every call; no repository is cached.
    return newInstance(daoProvider.get());
  }

  public static PlayHistoryRepository_Factory create(Provider<PlayHistoryDao> daoProvider) {
    return new PlayHistoryRepository_Factory(daoProvider);
  }

  // Builds the repository from a DAO the caller already holds.
  public static PlayHistoryRepository newInstance(PlayHistoryDao dao) {
    return new PlayHistoryRepository(dao);
  }
}
