/*
 * Builds BookAndChapterViewModel instances for Dagger from two repositories. get asks each stored
 * provider for its dependency and passes both to newInstance, so each call constructs a new view
 * model. The static create and newInstance give direct entry points for building the factory or
 * the view model.
 */
package com.zentaro.shengjing.ui.home.model;

import com.zentaro.shengjing.repository.BookAndChapterRepository;
import com.zentaro.shengjing.repository.ContentHistoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BookAndChapterViewModel_Factory implements Factory<BookAndChapterViewModel> {
  private final Provider<BookAndChapterRepository> sjBookRepositoryProvider;

  // Supplies the ContentHistoryRepository that becomes the second constructor argument.
  private final Provider<ContentHistoryRepository> dbRepositoryProvider;

  public BookAndChapterViewModel_Factory(
      Provider<BookAndChapterRepository> sjBookRepositoryProvider,
      Provider<ContentHistoryRepository> dbRepositoryProvider) {
    this.sjBookRepositoryProvider = sjBookRepositoryProvider;
    this.dbRepositoryProvider = dbRepositoryProvider;
  }

  @Override
  public BookAndChapterViewModel get() {
    return newInstance(sjBookRepositoryProvider.get(), dbRepositoryProvider.get());
  }

  public static BookAndChapterViewModel_Factory create(
      Provider<BookAndChapterRepository> sjBookRepositoryProvider,
      Provider<ContentHistoryRepository> dbRepositoryProvider) {
    return new BookAndChapterViewModel_Factory(sjBookRepositoryProvider, dbRepositoryProvider);
  }

  // Order matters: the BookAndChapterRepository goes first and the ContentHistoryRepository
  // second, matching the view model constructor.
  public static BookAndChapterViewModel newInstance(BookAndChapterRepository sjBookRepository,
      ContentHistoryRepository dbRepository) {
    return new BookAndChapterViewModel(sjBookRepository, dbRepository);
  }
}
