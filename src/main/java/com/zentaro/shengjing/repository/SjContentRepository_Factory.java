/*
 * Supplies SjContentRepository instances to Dagger. Unlike most repositories in this package, the
 * ContentDao sits between the executors and the API service in the parameter list, and get(),
 * create() and newInstance all keep that order. Each get() resolves the three providers and builds
 * a new repository from them.
 */
package com.zentaro.shengjing.repository;

import com.zentaro.shengjing.api.ApiService;
import com.zentaro.shengjing.api.AppExecutors;
import com.zentaro.shengjing.db.dao.ContentDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SjContentRepository_Factory implements Factory<SjContentRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ContentDao> contentDaoProvider;

  private final Provider<ApiService> apiServiceProvider;

  public SjContentRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ContentDao> contentDaoProvider, Provider<ApiService> apiServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.contentDaoProvider = contentDaoProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SjContentRepository get() {
    // The ContentDao provider is asked before the API provider, so a failure there leaves the API
    // provider untouched.
    return newInstance(appExecutorsProvider.get(), contentDaoProvider.get(), apiServiceProvider.get());
  }

  public static SjContentRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ContentDao> contentDaoProvider, Provider<ApiService> apiServiceProvider) {
    return new SjContentRepository_Factory(appExecutorsProvider, contentDaoProvider, apiServiceProvider);
  }

  public static SjContentRepository newInstance(AppExecutors appExecutors, ContentDao contentDao,
      ApiService apiService) {
    // The argument order here must mirror SjContentRepository's constructor; the three types
    // differ, so a mismatch is a compile error.
    return new SjContentRepository(appExecutors, contentDao, apiService);
  }
}
