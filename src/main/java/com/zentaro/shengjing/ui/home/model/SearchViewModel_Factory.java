/*
 * Builds SearchViewModel instances for Dagger from a search repository and a history repository.
 * get asks each stored provider for its dependency and passes both to newInstance, so each call
 * constructs a new view model. The static create and newInstance give direct entry points for
 * building the factory or the view model.
 */
package com.zentaro.shengjing.ui.home.model;

import com.zentaro.shengjing.repository.ContentHistoryRepository;
import com.zentaro.shengjing.repository.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  // Supplies the SearchRepository that becomes the first constructor argument.
  private final Provider<SearchRepository> repositoryProvider;

  // Supplies the ContentHistoryRepository that becomes the second constructor argument.
  private final Provider<ContentHistoryRepository> historyRepositoryProvider;

  public SearchViewModel_Factory(Provider<SearchRepository> repositoryProvider,
      Provider<ContentHistoryRepository> historyRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  @Override
  public SearchViewModel get() {
    return newInstance(repositoryProvider.get(), historyRepositoryProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<SearchRepository> repositoryProvider,
      Provider<ContentHistoryRepository> historyRepositoryProvider) {
    return new SearchViewModel_Factory(repositoryProvider, historyRepositoryProvider);
  }

  // Order matters: the SearchRepository goes first and the ContentHistoryRepository second,
  // matching the view model constructor.
  public static SearchViewModel newInstance(SearchRepository repository,
      ContentHistoryRepository historyRepository) {
    return new SearchViewModel(repository, historyRepository);
  }
}
