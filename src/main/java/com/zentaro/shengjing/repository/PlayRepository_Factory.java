/*
 * Supplies PlayRepository instances to Dagger's dependency graph. The constructor keeps four
 * javax.inject Providers, and get() pulls one value from each and hands them to newInstance, which
 * runs the PlayRepository constructor. create() builds the factory from the same four providers.
 * Nothing is cached, so every get() yields a new repository around whatever DAO, executor and API
 * objects the providers return.
 */
package com.zentaro.shengjing.repository;

import com.zentaro.shengjing.api.ApiService;
import com.zentaro.shengjing.api.AppExecutors;
import com.zentaro.shengjing.db.dao.AudioCategoryBookDao;
import com.zentaro.shengjing.db.dao.SjAudioVersionDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlayRepository_Factory implements Factory<PlayRepository> {
  private final Provider<AudioCategoryBookDao> daoProvider;

  private final Provider<SjAudioVersionDao> sjAudioVersionDaoProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  public PlayRepository_Factory(Provider<AudioCategoryBookDao> daoProvider,
      Provider<SjAudioVersionDao> sjAudioVersionDaoProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<ApiService> apiServiceProvider) {
    // Providers are stored as given, with no null check, so a null provider only fails with a
    // NullPointerException once get() runs.
    this.daoProvider = daoProvider;
    this.sjAudioVersionDaoProvider = sjAudioVersionDaoProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PlayRepository get() {
    // Java evaluates arguments left to right, so the two DAO providers are asked first; if one
    // throws, the later providers are never called.
    return newInstance(daoProvider.get(), sjAudioVersionDaoProvider.get(), appExecutorsProvider.get(), apiServiceProvider.get());
  }

  public static PlayRepository_Factory create(Provider<AudioCategoryBookDao> daoProvider,
      Provider<SjAudioVersionDao> sjAudioVersionDaoProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<ApiService> apiServiceProvider) {
    return new PlayRepository_Factory(daoProvider, sjAudioVersionDaoProvider, appExecutorsProvider, apiServiceProvider);
  }

  public static PlayRepository newInstance(AudioCategoryBookDao dao,
      SjAudioVersionDao sjAudioVersionDao, AppExecutors appExecutors, ApiService apiService) {
    return new PlayRepository(dao, sjAudioVersionDao, appExecutors, apiService);
  }
}
