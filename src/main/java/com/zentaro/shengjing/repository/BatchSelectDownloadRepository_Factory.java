/*
 * Builds BatchSelectDownloadRepository objects from three providers captured at construction:
 * executors, the API service and the audio chapter DAO. Each get resolves all three in that order
 * and passes them to newInstance, which calls the repository constructor. create is the static way
 * to obtain this factory, and newInstance serves callers that already hold the dependencies.
 */
package com.zentaro.shengjing.repository;

import com.zentaro.shengjing.api.ApiService;
import com.zentaro.shengjing.api.AppExecutors;
import com.zentaro.shengjing.db.dao.AudioChapterDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatchSelectDownloadRepository_Factory implements Factory<BatchSelectDownloadRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AudioChapterDao> audioChapterDaoProvider;

  public BatchSelectDownloadRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<AudioChapterDao> audioChapterDaoProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.audioChapterDaoProvider = audioChapterDaoProvider;
  }

  @Override
  public BatchSelectDownloadRepository get() {
    // A new repository is built per call, while the providers decide whether the executors,
    // service and DAO are shared.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get(), audioChapterDaoProvider.get());
  }

  public static BatchSelectDownloadRepository_Factory create(
      Provider<AppExecutors> appExecutorsProvider, Provider<ApiService> apiServiceProvider,
      Provider<AudioChapterDao> audioChapterDaoProvider) {
    return new BatchSelectDownloadRepository_Factory(appExecutorsProvider, apiServiceProvider, audioChapterDaoProvider);
  }

  /**
   * Parameter order must mirror the repository constructor: executors, then API service, then DAO.
   */
  public static BatchSelectDownloadRepository newInstance(AppExecutors appExecutors,
      ApiService apiService, AudioChapterDao audioChapterDao) {
    return new BatchSelectDownloadRepository(appExecutors, apiService, audioChapterDao);
  }
}
