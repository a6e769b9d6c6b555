/*
 * Creates CollectExplanationListRepository objects from a single API service provider. Unlike
 * several sibling factories, it uses no executors. Each get resolves the provider and passes the
 * service to newInstance.
 */
package com.zentaro.shengjing.repository;

import com.zentaro.shengjing.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectExplanationListRepository_Factory implements Factory<CollectExplanationListRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public CollectExplanationListRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CollectExplanationListRepository get() {
    // Asking the provider per call leaves sharing of the service to that provider's scoping.
    return newInstance(apiServiceProvider.get());
  }

  public static CollectExplanationListRepository_Factory create(
      Provider<ApiService> apiServiceProvider) {
    return new CollectExplanationListRepository_Factory(apiServiceProvider);
  }

  public static CollectExplanationListRepository newInstance(ApiService apiService) {
    return new CollectExplanationListRepository(apiService);
  }
}
