/*
 * Produces ExplanationContentViewModel for Dagger from an ExplanationRepository provider. create
 * stores the provider in a new factory, get resolves the repository when called, and newInstance
 * passes it to the view model constructor.
 */
package com.zentaro.shengjing.ui.explanation.model;

import com.zentaro.shengjing.repository.ExplanationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExplanationContentViewModel_Factory implements Factory<ExplanationContentViewModel> {
  private final Provider<ExplanationRepository> repositoryProvider;

  public ExplanationContentViewModel_Factory(
      Provider<ExplanationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ExplanationContentViewModel get() {
    // Resolving here rather than in the constructor defers the repository lookup until a view
    // model is requested.
    return newInstance(repositoryProvider.get());
  }

  public static ExplanationContentViewModel_Factory create(
      Provider<ExplanationRepository> repositoryProvider) {
    return new ExplanationContentViewModel_Factory(repositoryProvider);
  }

  public static ExplanationContentViewModel newInstance(ExplanationRepository repository) {
    return new ExplanationContentViewModel(repository);
  }
}
