/*
 * Supplies SearchRepository instances to Dagger, combining executors, the API service and the
 * SjVersionDao. get() resolves the three providers in field order and newInstance passes them to
 * the SearchRepository constructor. SjVersionDao is also handed out by the SjBook and SjVersion
 * repository factories, so whether they share one DAO depends on the provider passed in.
 */
package com.zentaro.shengjing.repository;

import com.zentaro.shengjing.api.ApiService;
import com.zentaro.shengjing.api.AppExecutors;
import com.zentaro.shengjing.db.dao.SjVersionDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchRepository_Factory implements Factory<SearchRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SjVersionDao> daoProvider;

  public SearchRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider, Provider<SjVersionDao> daoProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public SearchRepository get() {
    // If one provider throws, the providers after it are not asked and no repository is returned.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get(), daoProvider.get());
  }

  public static SearchRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider, Provider<SjVersionDao> daoProvider) {
    return new SearchRepository_Factory(appExecutorsProvider, apiServiceProvider, daoProvider);
  }

  public static SearchRepository newInstance(AppExecutors appExecutors, ApiService apiService,
      SjVersionDao dao) {
    return new SearchRepository(appExecutors, apiService, dao);
  }
}
