/*
 * Supplies ReplyListRepository instances to Dagger. It holds providers for the executors and the
 * API service, and get() resolves both and passes them through newInstance to the repository
 * constructor. No database access is wired in, and no instance is cached, so each get() call
 * constructs a new repository.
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
public final class ReplyListRepository_Factory implements Factory<ReplyListRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public ReplyListRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ReplyListRepository get() {
    // The executors provider is resolved before the API provider, in that order, matching
    // newInstance's parameters.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static ReplyListRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new ReplyListRepository_Factory(appExecutorsProvider, apiServiceProvider);
  }

  public static ReplyListRepository newInstance(AppExecutors appExecutors, ApiService apiService) {
    return new ReplyListRepository(appExecutors, apiService);
  }
}
