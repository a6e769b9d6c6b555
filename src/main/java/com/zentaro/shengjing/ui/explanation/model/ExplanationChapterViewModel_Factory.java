/*
 * Creates ExplanationChapterViewModel for Dagger. The factory keeps an ExplanationRepository
 * provider, and get asks it for a repository on each call and passes that to newInstance; create
 * is the static way to build the factory.
 */
package com.zentaro.shengjing.ui.explanation.model;

import com.zentaro.shengjing.repository.ExplanationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExplanationChapterViewModel_Factory implements Factory<ExplanationChapterViewModel> {
  private final Provider<ExplanationRepository> repositoryProvider;

  public ExplanationChapterViewModel_Factory(
      Provider<ExplanationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ExplanationChapterViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static ExplanationChapterViewModel_Factory create(
      Provider<ExplanationRepository> repositoryProvider) {
    return new ExplanationChapterViewModel_Factory(repositoryProvider);
  }

  /**
   * Lets callers build the view model from a repository they already hold, without going through
   * the provider.
   */
  public static ExplanationChapterViewModel newInstance(ExplanationRepository repository) {
    return new ExplanationChapterViewModel(repository);
  }
}
