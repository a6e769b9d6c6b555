/*
 * Builds AnnotationRepository objects from an executors provider and an API service provider that
 * are kept since construction. Each get resolves both providers and forwards the values to
 * newInstance, which calls the repository constructor directly; create only wraps this factory's
 * constructor.
 */
package com.zentaro.shengjing.repository;

import com.zentaro.shengjing.api.ApiService;
import com.zentaro.shengjing.api.AppExecutors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnnotationRepository_Factory implements Factory<AnnotationRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public AnnotationRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AnnotationRepository get() {
    // Executors are resolved before the API service, which matches the constructor's parameter
    // order.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static AnnotationRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new AnnotationRepository_Factory(appExecutorsProvider, apiServiceProvider);
  }

  public static AnnotationRepository newInstance(AppExecutors appExecutors,
      ApiService apiService) {
    return new AnnotationRepository(appExecutors, apiService);
  }
}
