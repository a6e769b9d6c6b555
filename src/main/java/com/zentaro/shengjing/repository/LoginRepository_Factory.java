/*
 * Dagger factory for the login repository. get() resolves its two providers, executors first, and
 * builds a fresh repository each call. create wraps the providers, and newInstance uses ready
 * values.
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
public final class LoginRepository_Factory implements Factory<LoginRepository> {
  // The providers stay unresolved until get() is called.
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public LoginRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LoginRepository get() {
    // Each call constructs a new repository; sharing, if any, comes from the providers' own
    // values.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static LoginRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider) {
    return new LoginRepository_Factory(appExecutorsProvider, apiServiceProvider);
  }

  public static LoginRepository newInstance(AppExecutors appExecutors, ApiService apiService) {
    return new LoginRepository(appExecutors, apiService);
  }
}
