/*
 * Dagger factory for the study idea editing repository. get() asks the executors provider and then
 * the API provider for values, and builds a new repository on every call. create wraps the
 * providers into a factory, and newInstance skips providers entirely.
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
public final class EditStudyIdeaRepository_Factory implements Factory<EditStudyIdeaRepository> {
  // Only the provider is stored; the executors themselves are fetched on each get().
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public EditStudyIdeaRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public EditStudyIdeaRepository get() {
    // Left-to-right argument evaluation queries the executors provider first.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static EditStudyIdeaRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new EditStudyIdeaRepository_Factory(appExecutorsProvider, apiServiceProvider);
  }

  public static EditStudyIdeaRepository newInstance(AppExecutors appExecutors, ApiService apiService) {
    return new EditStudyIdeaRepository(appExecutors, apiService);
  }
}
