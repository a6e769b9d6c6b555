/*
 * Builds ContentViewModel instances for Dagger from a book repository and a history repository.
 * get asks each stored provider for its dependency and passes both to newInstance, so each call
 * constructs a new view model. The static create and newInstance give direct entry points for
 * building the factory or the view model.
 */
package com.zentaro.shengjing.ui.home.model;

import com.zentaro.shengjing.repository.ContentHistoryRepository;
import com.zentaro.shengjing.repository.SjBookRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContentViewModel_Factory implements Factory<ContentViewModel> {
  // Supplies the SjBookRepository that becomes the first constructor argument.
  private final Provider<SjBookRepository> sjBookRepositoryProvider;

  // Supplies the ContentHistoryRepository that becomes the second constructor argument.
  private final Provider<ContentHistoryRepository> repositoryProvider;

  public ContentViewModel_Factory(Provider<SjBookRepository> sjBookRepositoryProvider,
      Provider<ContentHistoryRepository> repositoryProvider) {
    this.sjBookRepositoryProvider = sjBookRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ContentViewModel get() {
    return newInstance(sjBookRepositoryProvider.get(), repositoryProvider.get());
  }

  public static ContentViewModel_Factory create(
      Provider<SjBookRepository> sjBookRepositoryProvider,
      Provider<ContentHistoryRepository> repositoryProvider) {
    return new ContentViewModel_Factory(sjBookRepositoryProvider, repositoryProvider);
  }

  // Order matters: the SjBookRepository goes first and the ContentHistoryRepository second,
  // matching the view model constructor.
  public static ContentViewModel newInstance(SjBookRepository sjBookRepository,
      ContentHistoryRepository repository) {
    return new ContentViewModel(sjBookRepository, repository);
  }
}
