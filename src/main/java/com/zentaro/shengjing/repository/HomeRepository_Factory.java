/*
 * Dagger factory for the home repository, which combines executors, the API service and three
 * DAOs. get() asks all five providers for values in constructor order and builds a new repository
 * on every call. create wraps the providers into a factory, and newInstance builds from values the
 * caller already holds.
 */
package com.zentaro.shengjing.repository;

import com.zentaro.shengjing.api.ApiService;
import com.zentaro.shengjing.api.AppExecutors;
import com.zentaro.shengjing.db.dao.ContentDao;
import com.zentaro.shengjing.db.dao.ContentHistoryDao;
import com.zentaro.shengjing.db.dao.SjVersionDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeRepository_Factory implements Factory<HomeRepository> {
  // Each field keeps a provider, not a value, so no dependency is resolved while the factory is
  // being built.
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SjVersionDao> versionDaoProvider;

  private final Provider<ContentHistoryDao> contentHistoryDaoProvider;

  private final Provider<ContentDao> contentDaoProvider;

  public HomeRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SjVersionDao> versionDaoProvider,
      Provider<ContentHistoryDao> contentHistoryDaoProvider,
      Provider<ContentDao> contentDaoProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.versionDaoProvider = versionDaoProvider;
    this.contentHistoryDaoProvider = contentHistoryDaoProvider;
    this.contentDaoProvider = contentDaoProvider;
  }

  @Override
  public HomeRepository get() {
    // The five provider calls are evaluated left to right, in the same order as the constructor
    // parameters of newInstance.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get(), versionDaoProvider.get(), contentHistoryDaoProvider.get(), contentDaoProvider.get());
  }

  // The parameter order here must match the constructor's order, because the values are passed
  // straight through by position.
  public static HomeRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SjVersionDao> versionDaoProvider,
      Provider<ContentHistoryDao> contentHistoryDaoProvider,
      Provider<ContentDao> contentDaoProvider) {
    return new HomeRepository_Factory(appExecutorsProvider, apiServiceProvider, versionDaoProvider, contentHistoryDaoProvider, contentDaoProvider);
  }

  // Builds the repository directly, without providers, for callers that already hold all five
  // values.
  public static HomeRepository newInstance(AppExecutors appExecutors, ApiService apiService, SjVersionDao versionDao, ContentHistoryDao contentHistoryDao, ContentDao contentDao) {
    return new HomeRepository(appExecutors, apiService, versionDao, contentHistoryDao, contentDao);
  }
}
