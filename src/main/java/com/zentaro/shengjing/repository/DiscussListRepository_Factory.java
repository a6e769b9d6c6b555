/*
 * Dagger factory for the discussion list repository. get() asks both providers for a value and
 * builds a new repository on every call. create wraps the providers, and newInstance builds a
 * repository from values already in hand.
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
public final class DiscussListRepository_Factory implements Factory<DiscussListRepository> {
  // Providers are stored rather than their values, so nothing is resolved until get() runs.
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public DiscussListRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DiscussListRepository get() {
    // Arguments are evaluated left to right, so the executors provider is queried before the API
    // provider.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static DiscussListRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new DiscussListRepository_Factory(appExecutorsProvider, apiServiceProvider);
  }

  public static DiscussListRepository newInstance(AppExecutors appExecutors, ApiService apiService) {
    return new DiscussListRepository(appExecutors, apiService);
  }
}
