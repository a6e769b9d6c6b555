/*
 * Creates DBAudioChapterRepository objects from a single AudioChapterDao provider. Each get
 * resolves the DAO and hands it to newInstance, which invokes the repository constructor.
 */
package com.zentaro.shengjing.repository;

import com.zentaro.shengjing.db.dao.AudioChapterDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DBAudioChapterRepository_Factory implements Factory<DBAudioChapterRepository> {
  private final Provider<AudioChapterDao> daoProvider;

  public DBAudioChapterRepository_Factory(Provider<AudioChapterDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public DBAudioChapterRepository get() {
    // A new repository is built on every call, while the provider decides whether the DAO is
    // shared.
    return newInstance(daoProvider.get());
  }

  public static DBAudioChapterRepository_Factory create(Provider<AudioChapterDao> daoProvider) {
    return new DBAudioChapterRepository_Factory(daoProvider);
  }

  public static DBAudioChapterRepository newInstance(AudioChapterDao dao) {
    return new DBAudioChapterRepository(dao);
  }
}
