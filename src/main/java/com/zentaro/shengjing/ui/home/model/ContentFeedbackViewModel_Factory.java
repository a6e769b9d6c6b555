/*
 * Builds ContentFeedbackViewModel instances for Dagger. get asks the stored provider for a
 * ContentFeedbackRepository and hands it to newInstance, so every call constructs a new view
 * model. The static create and newInstance let callers build the factory or the view model
 * directly.
 */
package com.zentaro.shengjing.ui.home.model;

import com.zentaro.shengjing.repository.ContentFeedbackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContentFeedbackViewModel_Factory implements Factory<ContentFeedbackViewModel> {
  private final Provider<ContentFeedbackRepository> repositoryProvider;

  public ContentFeedbackViewModel_Factory(
      Provider<ContentFeedbackRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ContentFeedbackViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static ContentFeedbackViewModel_Factory create(
      Provider<ContentFeedbackRepository> repositoryProvider) {
    return new ContentFeedbackViewModel_Factory(repositoryProvider);
  }

  // Takes the repository as given and passes it straight to the constructor.
  public static ContentFeedbackViewModel newInstance(ContentFeedbackRepository repository) {
    return new ContentFeedbackViewModel(repository);
  }
}
