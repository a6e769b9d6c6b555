/*
 * Produces ArticleWebRepository objects from two providers captured at construction, one for
 * executors and one for the API service. Each get resolves them, executors first, and hands both
 * to newInstance, which invokes the repository constructor; create only wraps this factory's
 * constructor.
 */
package com.zentaro.shengjing.repository;

import com.zentaro.shengjing.api.ApiService;
import com.zentaro.shengjing.api.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleWebRepository_Factory implements Factory<ArticleWebRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public ArticleWebRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ArticleWebRepository get() {
    // Each call yields a new repository built from whatever the providers currently return.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static ArticleWebRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new ArticleWebRepository_Factory(appExecutorsProvider, apiServiceProvider);
  }

  public static ArticleWebRepository newInstance(AppExecutors appExecutors, ApiService apiService) {
    return new ArticleWebRepository(appExecutors, apiService);
  }
}
