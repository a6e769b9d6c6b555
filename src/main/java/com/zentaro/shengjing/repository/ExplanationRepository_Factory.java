/*
 * Dagger factory for the explanation repository. Each get() resolves both providers, executors
 * first, and passes the results to a fresh repository. create wraps two providers; newInstance
 * takes already resolved values.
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
public final class ExplanationRepository_Factory implements Factory<ExplanationRepository> {
  // The providers are held unresolved until get() runs, so the factory can be built before its
  // dependencies exist.
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public ExplanationRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ExplanationRepository get() {
    // Every call constructs a new repository rather than returning a cached one.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static ExplanationRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new ExplanationRepository_Factory(appExecutorsProvider, apiServiceProvider);
  }

  public static ExplanationRepository newInstance(AppExecutors appExecutors, ApiService apiService) {
    return new ExplanationRepository(appExecutors, apiService);
  }
}
