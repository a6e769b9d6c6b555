/*
 * Builds BookAndChapterRepository objects from four providers held since construction: executors,
 * the API service, a BookDao and an SjVersionDao. Each get resolves all four in that order and
 * forwards them to newInstance, which calls the repository constructor. create builds this factory
 * statically, and newInstance lets callers holding the dependencies skip the providers.
 */
package com.zentaro.shengjing.repository;

import com.zentaro.shengjing.api.ApiService;
import com.zentaro.shengjing.api.AppExecutors;
import com.zentaro.shengjing.db.dao.BookDao;
import com.zentaro.shengjing.db.dao.SjVersionDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookAndChapterRepository_Factory implements Factory<BookAndChapterRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * Supplies the BookDao, which the constructor calls simply dao; it is separate from
   * versionDaoProvider, which supplies the SjVersionDao.
   */
  private final Provider<BookDao> daoProvider;

  private final Provider<SjVersionDao> versionDaoProvider;

  public BookAndChapterRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider, Provider<BookDao> daoProvider,
      Provider<SjVersionDao> versionDaoProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.daoProvider = daoProvider;
    this.versionDaoProvider = versionDaoProvider;
  }

  @Override
  public BookAndChapterRepository get() {
    // All four providers are queried on every call, so each repository gets their current values
    // in constructor order.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get(), daoProvider.get(), versionDaoProvider.get());
  }

  public static BookAndChapterRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider, Provider<BookDao> daoProvider,
      Provider<SjVersionDao> versionDaoProvider) {
    return new BookAndChapterRepository_Factory(appExecutorsProvider, apiServiceProvider, daoProvider, versionDaoProvider);
  }

  /**
   * Swapping the two DAO arguments would not compile, since they have different types.
   */
  public static BookAndChapterRepository newInstance(AppExecutors appExecutors,
      ApiService apiService, BookDao dao, SjVersionDao versionDao) {
    return new BookAndChapterRepository(appExecutors, apiService, dao, versionDao);
  }
}
