/*
 * Supplies StudyIdeaListRepository instances to Dagger. The constructor stores providers for the
 * executors and the API service; get() reads both and passes them through newInstance to the
 * repository constructor. No database DAO is wired in, and no instance is cached, so each get()
 * yields a new repository.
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
public final class StudyIdeaListRepository_Factory implements Factory<StudyIdeaListRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public StudyIdeaListRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public StudyIdeaListRepository get() {
    // A null or failing executors provider stops the call before the API provider is read.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static StudyIdeaListRepository_Factory create(
      Provider<AppExecutors> appExecutorsProvider, Provider<ApiService> apiServiceProvider) {
    return new StudyIdeaListRepository_Factory(appExecutorsProvider, apiServiceProvider);
  }

  public static StudyIdeaListRepository newInstance(AppExecutors appExecutors,
      ApiService apiService) {
    return new StudyIdeaListRepository(appExecutors, apiService);
  }
}
