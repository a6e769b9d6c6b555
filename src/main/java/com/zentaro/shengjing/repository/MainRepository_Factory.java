/*
 * Dagger factory for the main repository, which takes executors, the API service, a version DAO
 * and a play history DAO. get() queries the four providers in constructor order and builds a new
 * repository each time. create wraps the providers; newInstance builds from values already held.
 */
package com.zentaro.shengjing.repository;

import com.zentaro.shengjing.api.ApiService;
import com.zentaro.shengjing.api.AppExecutors;
import com.zentaro.shengjing.db.dao.PlayHistoryDao;
import com.zentaro.shengjing.db.dao.SjVersionDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainRepository_Factory implements Factory<MainRepository> {
  // Fields hold providers only, so nothing is resolved until get() runs.
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SjVersionDao> daoProvider;

  private final Provider<PlayHistoryDao> playHistoryDaoProvider;

  public MainRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SjVersionDao> daoProvider,
      Provider<PlayHistoryDao> playHistoryDaoProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.daoProvider = daoProvider;
    this.playHistoryDaoProvider = playHistoryDaoProvider;
  }

  @Override
  public MainRepository get() {
    // The providers are queried left to right, matching the positional order expected by
    // newInstance.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get(), daoProvider.get(), playHistoryDaoProvider.get());
  }

  public static MainRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<SjVersionDao> daoProvider,
      Provider<PlayHistoryDao> playHistoryDaoProvider) {
    return new MainRepository_Factory(appExecutorsProvider, apiServiceProvider, daoProvider, playHistoryDaoProvider);
  }

  // The version DAO is passed as the third argument, dao, matching the constructor's position.
  public static MainRepository newInstance(AppExecutors appExecutors, ApiService apiService, SjVersionDao dao, PlayHistoryDao playHistoryDao) {
    return new MainRepository(appExecutors, apiService, dao, playHistoryDao);
  }
}
