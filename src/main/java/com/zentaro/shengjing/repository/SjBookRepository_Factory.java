/*
 * Supplies SjBookRepository instances to Dagger, combining executors, the API service, a BookDao
 * and an SjVersionDao. get() resolves the four providers in field order and newInstance passes
 * them to the repository constructor. The SjVersionDao provider here is the same type the Search
 * and SjVersion repository factories take.
 */
package com.zentaro.shengjing.repository;

import com.zentaro.shengjing.api.ApiService;
import com.zentaro.shengjing.api.AppExecutors;
import com.zentaro.shengjing.db.dao.BookDao;
import com.zentaro.shengjing.db.dao.SjVersionDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SjBookRepository_Factory implements Factory<SjBookRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<BookDao> daoProvider;

  private final Provider<SjVersionDao> versionDaoProvider;

  public SjBookRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider, Provider<BookDao> daoProvider,
      Provider<SjVersionDao> versionDaoProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.daoProvider = daoProvider;
    this.versionDaoProvider = versionDaoProvider;
  }

  @Override
  public SjBookRepository get() {
    // Arguments are evaluated left to right, so the BookDao is fetched before the SjVersionDao; a
    // failure in an earlier provider stops the later ones.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get(), daoProvider.get(), versionDaoProvider.get());
  }

  public static SjBookRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider, Provider<BookDao> daoProvider,
      Provider<SjVersionDao> versionDaoProvider) {
    return new SjBookRepository_Factory(appExecutorsProvider, apiServiceProvider, daoProvider, versionDaoProvider);
  }

  public static SjBookRepository newInstance(AppExecutors appExecutors, ApiService apiService,
      BookDao dao, SjVersionDao versionDao) {
    // BookDao and SjVersionDao are distinct types, so swapping them fails to compile.
    return new SjBookRepository(appExecutors, apiService, dao, versionDao);
  }
}
