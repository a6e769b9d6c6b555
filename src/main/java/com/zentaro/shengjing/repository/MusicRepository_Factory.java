/*
 * Dagger factory for the music repository, built from the API service and four DAOs covering play
 * history, audio chapters and two kinds of downloaded chapters. get() asks all five providers for
 * values in constructor order and constructs a new repository each time. create wraps the
 * providers into a factory, and newInstance builds one directly from values already in hand.
 * Unlike most repository factories here, it takes no executors.
 */
package com.zentaro.shengjing.repository;

import com.zentaro.shengjing.api.ApiService;
import com.zentaro.shengjing.db.dao.AudioChapterDao;
import com.zentaro.shengjing.db.dao.DownloadCategoryBookChapterDao;
import com.zentaro.shengjing.db.dao.DownloadSjBookChapterDao;
import com.zentaro.shengjing.db.dao.PlayHistoryDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MusicRepository_Factory implements Factory<MusicRepository> {
  // Fields hold providers rather than values, so a DAO is not resolved until get() runs.
  private final Provider<ApiService> apiProvider;

  private final Provider<PlayHistoryDao> playHistoryDaoProvider;

  private final Provider<AudioChapterDao> audioChapterDaoProvider;

  private final Provider<DownloadSjBookChapterDao> downloadSjBookChapterDaoProvider;

  private final Provider<DownloadCategoryBookChapterDao> downloadCategoryBookChapterDaoProvider;

  public MusicRepository_Factory(Provider<ApiService> apiProvider,
      Provider<PlayHistoryDao> playHistoryDaoProvider,
      Provider<AudioChapterDao> audioChapterDaoProvider,
      Provider<DownloadSjBookChapterDao> downloadSjBookChapterDaoProvider,
      Provider<DownloadCategoryBookChapterDao> downloadCategoryBookChapterDaoProvider) {
    this.apiProvider = apiProvider;
    this.playHistoryDaoProvider = playHistoryDaoProvider;
    this.audioChapterDaoProvider = audioChapterDaoProvider;
    this.downloadSjBookChapterDaoProvider = downloadSjBookChapterDaoProvider;
    this.downloadCategoryBookChapterDaoProvider = downloadCategoryBookChapterDaoProvider;
  }

  @Override
  public MusicRepository get() {
    // The five provider calls are evaluated left to right, matching the order of the constructor
    // parameters.
    return newInstance(apiProvider.get(), playHistoryDaoProvider.get(), audioChapterDaoProvider.get(), downloadSjBookChapterDaoProvider.get(), downloadCategoryBookChapterDaoProvider.get());
  }

  // The parameter order must line up with the constructor, because each provider is passed on by
  // position.
  public static MusicRepository_Factory create(Provider<ApiService> apiProvider,
      Provider<PlayHistoryDao> playHistoryDaoProvider,
      Provider<AudioChapterDao> audioChapterDaoProvider,
      Provider<DownloadSjBookChapterDao> downloadSjBookChapterDaoProvider,
      Provider<DownloadCategoryBookChapterDao> downloadCategoryBookChapterDaoProvider) {
    return new MusicRepository_Factory(apiProvider, playHistoryDaoProvider, audioChapterDaoProvider, downloadSjBookChapterDaoProvider, downloadCategoryBookChapterDaoProvider);
  }

  // Lets callers that already have the API service and all four DAOs build the repository without
  // providers.
  public static MusicRepository newInstance(ApiService api, PlayHistoryDao playHistoryDao, AudioChapterDao audioChapterDao, DownloadSjBookChapterDao downloadSjBookChapterDao, DownloadCategoryBookChapterDao downloadCategoryBookChapterDao) {
    return new MusicRepository(api, playHistoryDao, audioChapterDao, downloadSjBookChapterDao, downloadCategoryBookChapterDao);
  }
}
