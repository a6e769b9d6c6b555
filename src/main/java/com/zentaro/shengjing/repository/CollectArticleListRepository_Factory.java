/*
 * Creates CollectArticleListRepository objects from an executors provider and an API service
 * provider kept since construction. Each get resolves both and forwards them to newInstance, which
 * invokes the repository constructor; create wraps this factory's constructor for static use.
 */
package com.zentaro.shengjing.repository;

import com.zentaro.shengjing.api.ApiService;
import com.zentaro.shengjing.api.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectArticleListRepository_Factory implements Factory<CollectArticleListRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public CollectArticleListRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CollectArticleListRepository get() {
    // Both providers are called again on every call, so each repository gets freshly resolved
    // dependencies, subject to the providers' scoping.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static CollectArticleListRepository_Factory create(
      Provider<AppExecutors> appExecutorsProvider, Provider<ApiService> apiServiceProvider) {
    return new CollectArticleListRepository_Factory(appExecutorsProvider, apiServiceProvider);
  }

  public static CollectArticleListRepository newInstance(AppExecutors appExecutors,
      ApiService apiService) {
    return new CollectArticleListRepository(appExecutors, apiService);
  }
}
