/*
 * Supplies SendStudyIdeaRepository instances to Dagger. get() reads the executors provider and
 * then the API provider and hands both to newInstance, which calls the repository constructor in
 * the same parameter order. No instance is kept, so every call to get() constructs a new
 * repository.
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
public final class SendStudyIdeaRepository_Factory implements Factory<SendStudyIdeaRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public SendStudyIdeaRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SendStudyIdeaRepository get() {
    // Because each call goes back to the providers, a change in what they return is picked up by
    // the next repository built.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static SendStudyIdeaRepository_Factory create(
      Provider<AppExecutors> appExecutorsProvider, Provider<ApiService> apiServiceProvider) {
    return new SendStudyIdeaRepository_Factory(appExecutorsProvider, apiServiceProvider);
  }

  public static SendStudyIdeaRepository newInstance(AppExecutors appExecutors,
      ApiService apiService) {
    return new SendStudyIdeaRepository(appExecutors, apiService);
  }
}
