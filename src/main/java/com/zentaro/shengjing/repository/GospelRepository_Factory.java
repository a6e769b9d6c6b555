/*
 * Dagger factory for the gospel repository. get() pulls a value from each of its two providers and
 * hands both to a new repository on every call. create wraps the providers; newInstance bypasses
 * them.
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
public final class GospelRepository_Factory implements Factory<GospelRepository> {
  // Providers are kept rather than values, so resolution is deferred until get() runs.
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public GospelRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public GospelRepository get() {
    // The executors provider is queried before the API provider, following left-to-right argument
    // evaluation.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static GospelRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new GospelRepository_Factory(appExecutorsProvider, apiServiceProvider);
  }

  public static GospelRepository newInstance(AppExecutors appExecutors, ApiService apiService) {
    return new GospelRepository(appExecutors, apiService);
  }
}
