/*
 * Builds ContentFeedbackRepository objects from an executors provider and an API service provider
 * kept since construction. Each get resolves them, executors first, and passes both to
 * newInstance, which constructs the repository; create is the static way to obtain this factory.
 */
package com.zentaro.shengjing.repository;

import com.zentaro.shengjing.api.ApiService;
import com.zentaro.shengjing.api.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentFeedbackRepository_Factory implements Factory<ContentFeedbackRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public ContentFeedbackRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ContentFeedbackRepository get() {
    // The argument order here matches the repository constructor's parameters, so a new repository
    // comes from every call.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static ContentFeedbackRepository_Factory create(
      Provider<AppExecutors> appExecutorsProvider, Provider<ApiService> apiServiceProvider) {
    return new ContentFeedbackRepository_Factory(appExecutorsProvider, apiServiceProvider);
  }

  public static ContentFeedbackRepository newInstance(AppExecutors appExecutors,
      ApiService apiService) {
    return new ContentFeedbackRepository(appExecutors, apiService);
  }
}
