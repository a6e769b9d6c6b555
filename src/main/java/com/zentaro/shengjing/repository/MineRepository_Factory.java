/*
 * Dagger factory for the mine repository. get() resolves the executors and API service providers
 * in that order and passes both to a new repository every call. create wraps the providers, and
 * newInstance accepts ready values.
 */
package com.zentaro.shengjing.repository;

import com.zentaro.shengjing.api.ApiService;
import com.zentaro.shengjing.api.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MineRepository_Factory implements Factory<MineRepository> {
  // Providers are stored unresolved so each get() fetches current values.
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public MineRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MineRepository get() {
    // Nothing is cached here, so every call yields a distinct repository.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static MineRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new MineRepository_Factory(appExecutorsProvider, apiServiceProvider);
  }

  public static MineRepository newInstance(AppExecutors appExecutors, ApiService apiService) {
    return new MineRepository(appExecutors, apiService);
  }
}
