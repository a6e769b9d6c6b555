/*
 * Supplies SjAudioRepository instances to Dagger from seven providers: executors, the API service
 * and five audio-related DAOs. The constructor only stores the providers; get() resolves all seven
 * in field order and newInstance passes them positionally to the SjAudioRepository constructor.
 * AudioCategoryBookDao and SjAudioVersionDao are also supplied to PlayRepository_Factory, so the
 * two repositories see the same DAO only if the providers given to both return it.
 */
package com.zentaro.shengjing.repository;

import com.zentaro.shengjing.api.ApiService;
import com.zentaro.shengjing.api.AppExecutors;
import com.zentaro.shengjing.db.dao.AudioCategoryBookDao;
import com.zentaro.shengjing.db.dao.AudioChapterDao;
import com.zentaro.shengjing.db.dao.AudioSjBookListDao;
import com.zentaro.shengjing.db.dao.CategoryTabDao;
import com.zentaro.shengjing.db.dao.SjAudioVersionDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SjAudioRepository_Factory implements Factory<SjAudioRepository> {
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<CategoryTabDao> categoryTabDaoProvider;

  private final Provider<SjAudioVersionDao> sjAudioVersionDaoProvider;

  private final Provider<AudioCategoryBookDao> audioCategoryBookDaoProvider;

  private final Provider<AudioChapterDao> audioChapterDaoProvider;

  private final Provider<AudioSjBookListDao> audioSjBookListDaoProvider;

  // The seven parameters have distinct types, so reordering them here or in create() without
  // matching the field assignments fails to compile rather than miswiring a DAO.
  public SjAudioRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider, Provider<CategoryTabDao> categoryTabDaoProvider,
      Provider<SjAudioVersionDao> sjAudioVersionDaoProvider,
      Provider<AudioCategoryBookDao> audioCategoryBookDaoProvider,
      Provider<AudioChapterDao> audioChapterDaoProvider,
      Provider<AudioSjBookListDao> audioSjBookListDaoProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.categoryTabDaoProvider = categoryTabDaoProvider;
    this.sjAudioVersionDaoProvider = sjAudioVersionDaoProvider;
    this.audioCategoryBookDaoProvider = audioCategoryBookDaoProvider;
    this.audioChapterDaoProvider = audioChapterDaoProvider;
    this.audioSjBookListDaoProvider = audioSjBookListDaoProvider;
  }

  @Override
  public SjAudioRepository get() {
    // Providers are asked left to right: executors, API service, then the category tab, audio
    // version, category book, chapter and book list DAOs. If any one throws, those after it are
    // not called and no repository is built.
    return newInstance(appExecutorsProvider.get(), apiServiceProvider.get(), categoryTabDaoProvider.get(), sjAudioVersionDaoProvider.get(), audioCategoryBookDaoProvider.get(), audioChapterDaoProvider.get(), audioSjBookListDaoProvider.get());
  }

  public static SjAudioRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<ApiService> apiServiceProvider, Provider<CategoryTabDao> categoryTabDaoProvider,
      Provider<SjAudioVersionDao> sjAudioVersionDaoProvider,
      Provider<AudioCategoryBookDao> audioCategoryBookDaoProvider,
      Provider<AudioChapterDao> audioChapterDaoProvider,
      Provider<AudioSjBookListDao> audioSjBookListDaoProvider) {
    return new SjAudioRepository_Factory(appExecutorsProvider, apiServiceProvider, categoryTabDaoProvider, sjAudioVersionDaoProvider, audioCategoryBookDaoProvider, audioChapterDaoProvider, audioSjBookListDaoProvider);
  }

  // Argument order must match the SjAudioRepository constructor exactly; callers that already hold
  // all seven objects can use this without any providers.
  public static SjAudioRepository newInstance(AppExecutors appExecutors, ApiService apiService,
      CategoryTabDao categoryTabDao, SjAudioVersionDao sjAudioVersionDao,
      AudioCategoryBookDao audioCategoryBookDao, AudioChapterDao audioChapterDao,
      AudioSjBookListDao audioSjBookListDao) {
    return new SjAudioRepository(appExecutors, apiService, categoryTabDao, sjAudioVersionDao, audioCategoryBookDao, audioChapterDao, audioSjBookListDao);
  }
}
