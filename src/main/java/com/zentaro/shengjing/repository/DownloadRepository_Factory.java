/*
 * Dagger factory for the download repository, holding providers for three chapter DAOs. get() asks
 * each provider for a value in constructor order and builds a new repository on every call, so
 * whether the DAOs are shared depends on what their providers return. create wraps the providers;
 * newInstance builds directly from DAOs already in hand.
 */
package com.zentaro.shengjing.repository;

import com.zentaro.shengjing.db.dao.DownloadCategoryBookChapterDao;
import com.zentaro.shengjing.db.dao.DownloadSjBookChapterDao;
import com.zentaro.shengjing.db.dao.DownloadTempAudioChapterDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DownloadRepository_Factory implements Factory<DownloadRepository> {
  // Only providers are kept, so no DAO is resolved until get() runs.
  private final Provider<DownloadSjBookChapterDao> downloadSjBookChapterDaoProvider;

  private final Provider<DownloadCategoryBookChapterDao> downloadCategoryBookChapterDaoProvider;

  private final Provider<DownloadTempAudioChapterDao> downloadTempAudioChapterDaoProvider;

  public DownloadRepository_Factory(Provider<DownloadSjBookChapterDao> downloadSjBookChapterDaoProvider,
      Provider<DownloadCategoryBookChapterDao> downloadCategoryBookChapterDaoProvider,
      Provider<DownloadTempAudioChapterDao> downloadTempAudioChapterDaoProvider) {
    this.downloadSjBookChapterDaoProvider = downloadSjBookChapterDaoProvider;
    this.downloadCategoryBookChapterDaoProvider = downloadCategoryBookChapterDaoProvider;
    this.downloadTempAudioChapterDaoProvider = downloadTempAudioChapterDaoProvider;
  }

  @Override
  public DownloadRepository get() {
    // Java evaluates the three provider calls left to right, in the same order as the
    // constructor's parameters.
    return newInstance(downloadSjBookChapterDaoProvider.get(), downloadCategoryBookChapterDaoProvider.get(), downloadTempAudioChapterDaoProvider.get());
  }

  public static DownloadRepository_Factory create(Provider<DownloadSjBookChapterDao> downloadSjBookChapterDaoProvider,
      Provider<DownloadCategoryBookChapterDao> downloadCategoryBookChapterDaoProvider,
      Provider<DownloadTempAudioChapterDao> downloadTempAudioChapterDaoProvider) {
    return new DownloadRepository_Factory(downloadSjBookChapterDaoProvider, downloadCategoryBookChapterDaoProvider, downloadTempAudioChapterDaoProvider);
  }

  // Lets callers that already hold the three DAOs build the repository without going through
  // providers.
  public static DownloadRepository newInstance(DownloadSjBookChapterDao downloadSjBookChapterDao, DownloadCategoryBookChapterDao downloadCategoryBookChapterDao, DownloadTempAudioChapterDao downloadTempAudioChapterDao) {
    return new DownloadRepository(downloadSjBookChapterDao, downloadCategoryBookChapterDao, downloadTempAudioChapterDao);
  }
}
