/*
 * Produces ArticleRepository objects from two stored providers, one for executors and one for the
 * API service. Each get fetches from both and passes the values to newInstance, which constructs
 * the repository; create is a static way to build this factory.
 */
package com.zentaro.shengjing.repository;

import com.zentaro.shengjing.api.ApiService;
import com.zentaro.shengjing.api.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleRepository_Factory implements Factory<ArticleRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public ArticleRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ArticleRepository get() {
    // Both providers are consulted on every call, so instance sharing is decided by their scoping,
    // not here.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static ArticleRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new ArticleRepository_Factory(appExecutorsProvider, apiServiceProvider);
  }

  public static ArticleRepository newInstance(AppExecutors appExecutors, ApiService apiService) {
    return new ArticleRepository(appExecutors, apiService);
  }
}
