/*
 * Dagger factory for the feedback repository. get() resolves the executors and API service
 * providers in that order and constructs a new repository from them each time. create wraps the
 * providers, and newInstance builds from values already in hand.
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
public final class FeedBackRepository_Factory implements Factory<FeedBackRepository> {
  // The providers are stored unresolved, so each get() asks them for values afresh.
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public FeedBackRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public FeedBackRepository get() {
    // No instance is cached, so two calls yield two repositories.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static FeedBackRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new FeedBackRepository_Factory(appExecutorsProvider, apiServiceProvider);
  }

  public static FeedBackRepository newInstance(AppExecutors appExecutors, ApiService apiService) {
    return new FeedBackRepository(appExecutors, apiService);
  }
}
