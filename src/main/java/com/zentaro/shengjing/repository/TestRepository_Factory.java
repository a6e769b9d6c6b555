/*
 * Supplies TestRepository instances to Dagger from two providers, for executors and the API
 * service. get() resolves both in field order and newInstance passes them to the TestRepository
 * constructor, which can also be called directly with ready-made objects. Every get() constructs a
 * new repository.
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
public final class TestRepository_Factory implements Factory<TestRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public TestRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public TestRepository get() {
    // Values are fetched per call, so the repository receives whatever the providers return at
    // that moment.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static TestRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new TestRepository_Factory(appExecutorsProvider, apiServiceProvider);
  }

  public static TestRepository newInstance(AppExecutors appExecutors, ApiService apiService) {
    return new TestRepository(appExecutors, apiService);
  }
}
