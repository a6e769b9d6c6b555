/*
 * Supplies SendReplyRepository instances to Dagger. The two stored providers, for executors and
 * the API service, are resolved on every get() and passed through newInstance to the repository
 * constructor. create() and the public constructor take the same arguments, so either builds an
 * equivalent factory.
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
public final class SendReplyRepository_Factory implements Factory<SendReplyRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public SendReplyRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SendReplyRepository get() {
    // A null provider surfaces here as a NullPointerException, not when the factory is built.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static SendReplyRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new SendReplyRepository_Factory(appExecutorsProvider, apiServiceProvider);
  }

  public static SendReplyRepository newInstance(AppExecutors appExecutors, ApiService apiService) {
    return new SendReplyRepository(appExecutors, apiService);
  }
}
