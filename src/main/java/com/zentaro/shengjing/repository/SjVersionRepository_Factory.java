/*
 * Supplies SjVersionRepository instances to Dagger from providers for executors, the API service
 * and an SjVersionDao. get() resolves them in that order and newInstance passes them to the
 * repository constructor. The parameter list matches SearchRepository_Factory's, though each
 * factory builds its own repository type.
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
public final class SjVersionRepository_Factory implements Factory<SjVersionRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SjVersionDao> daoProvider;

  public SjVersionRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider, Provider<SjVersionDao> daoProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public SjVersionRepository get() {
    // Every call resolves the providers again and constructs a new repository, so nothing is
    // remembered between calls.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get(), daoProvider.get());
  }

  public static SjVersionRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider, Provider<SjVersionDao> daoProvider) {
    return new SjVersionRepository_Factory(appExecutorsProvider, apiServiceProvider, daoProvider);
  }

  public static SjVersionRepository newInstance(AppExecutors appExecutors, ApiService apiService,
      SjVersionDao dao) {
    return new SjVersionRepository(appExecutors, apiService, dao);
  }
}
