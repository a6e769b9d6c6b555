/*
 * Creates ContentHistoryRepository objects backed only by a ContentHistoryDao provider. Each get
 * resolves the DAO and passes it to newInstance, which calls the repository constructor.
 */
package com.zentaro.shengjing.repository;

import com.zentaro.shengjing.db.dao.ContentHistoryDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentHistoryRepository_Factory implements Factory<ContentHistoryRepository> {
  private final Provider<ContentHistoryDao> daoProvider;

  public ContentHistoryRepository_Factory(Provider<ContentHistoryDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public ContentHistoryRepository get() {
    // The provider is queried per call, so whether repositories share one DAO depends on its
    // scoping.
    return newInstance(daoProvider.get());
  }

  public static ContentHistoryRepository_Factory create(
      Provider<ContentHistoryDao> daoProvider) {
    return new ContentHistoryRepository_Factory(daoProvider);
  }

  public static ContentHistoryRepository newInstance(ContentHistoryDao dao) {
    return new ContentHistoryRepository(dao);
  }
}
