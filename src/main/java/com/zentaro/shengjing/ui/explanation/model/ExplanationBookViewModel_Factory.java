/*
 * Builds ExplanationBookViewModel for Dagger from an ExplanationRepository provider. create wraps
 * the provider, and get resolves it on each call and hands the repository to newInstance, which
 * runs the constructor.
 */
package com.zentaro.shengjing.ui.explanation.model;

import com.zentaro.shengjing.repository.ExplanationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExplanationBookViewModel_Factory implements Factory<ExplanationBookViewModel> {
  private final Provider<ExplanationRepository> repositoryProvider;

  public ExplanationBookViewModel_Factory(Provider<ExplanationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ExplanationBookViewModel get() {
    // Nothing is cached, so every get call yields a separate view model instance.
    return newInstance(repositoryProvider.get());
  }

  public static ExplanationBookViewModel_Factory create(
      Provider<ExplanationRepository> repositoryProvider) {
    return new ExplanationBookViewModel_Factory(repositoryProvider);
  }

  public static ExplanationBookViewModel newInstance(ExplanationRepository repository) {
    return new ExplanationBookViewModel(repository);
  }
}
