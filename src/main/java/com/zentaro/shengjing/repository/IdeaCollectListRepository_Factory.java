/*
 * Dagger factory for the idea collection list repository. Each get() resolves the executors and
 * then the API service, and constructs a new repository from them. create wraps the providers;
 * newInstance takes values already resolved.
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
public final class IdeaCollectListRepository_Factory implements Factory<IdeaCollectListRepository> {
  // Only providers are held, so values are fetched afresh on every get().
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public IdeaCollectListRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IdeaCollectListRepository get() {
    // No result is cached: two calls give two separate repositories.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static IdeaCollectListRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new IdeaCollectListRepository_Factory(appExecutorsProvider, apiServiceProvider);
  }

  public static IdeaCollectListRepository newInstance(AppExecutors appExecutors, ApiService apiService) {
    return new IdeaCollectListRepository(appExecutors, apiService);
  }
}
