/*
 * Dagger factory that builds a temporary audio chapter repository from a single DAO provider.
 * get() resolves the DAO and constructs a new repository on each call.
 */
package com.zentaro.shengjing.repository;

import com.zentaro.shengjing.db.dao.DownloadTempAudioChapterDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DownloadTempAudioChapterRepository_Factory implements Factory<DownloadTempAudioChapterRepository> {
  private final Provider<DownloadTempAudioChapterDao> daoProvider;

  public DownloadTempAudioChapterRepository_Factory(Provider<DownloadTempAudioChapterDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public DownloadTempAudioChapterRepository get() {
    // Each call asks the provider again, so the repository gets whatever DAO the provider yields
    // at that moment.
    return newInstance(daoProvider.get());
  }

  public static DownloadTempAudioChapterRepository_Factory create(Provider<DownloadTempAudioChapterDao> daoProvider) {
    return new DownloadTempAudioChapterRepository_Factory(daoProvider);
  }

  // Builds the repository straight from a DAO the caller already holds.
  public static DownloadTempAudioChapterRepository newInstance(DownloadTempAudioChapterDao dao) {
    return new DownloadTempAudioChapterRepository(dao);
  }
}
