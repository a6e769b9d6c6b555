/*
 * Supplies SendDiscussRepository instances to Dagger from two providers, for the executors and the
 * API service. get() resolves both and newInstance builds the repository from them, so callers
 * that already hold the two objects can call newInstance directly and skip the providers. Each
 * get() constructs a new repository.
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
public final class SendDiscussRepository_Factory implements Factory<SendDiscussRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public SendDiscussRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SendDiscussRepository get() {
    // Providers are read here rather than in the constructor, so their values are fetched per
    // call.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static SendDiscussRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new SendDiscussRepository_Factory(appExecutorsProvider, apiServiceProvider);
  }

  public static SendDiscussRepository newInstance(AppExecutors appExecutors,
      ApiService apiService) {
    return new SendDiscussRepository(appExecutors, apiService);
  }
}
