/*
 * Builds ExplanationViewModel for Dagger. create wraps an ExplanationRepository provider, and get
 * resolves it on each call and passes the repository to newInstance, which invokes the
 * constructor.
 */
package com.zentaro.shengjing.ui.explanation.model;

import com.zentaro.shengjing.repository.ExplanationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExplanationViewModel_Factory implements Factory<ExplanationViewModel> {
  private final Provider<ExplanationRepository> repositoryProvider;

  public ExplanationViewModel_Factory(Provider<ExplanationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ExplanationViewModel get() {
    // A new view model comes back on each call, so any sharing is up to the caller.
    return newInstance(repositoryProvider.get());
  }

  public static ExplanationViewModel_Factory create(
      Provider<ExplanationRepository> repositoryProvider) {
    return new ExplanationViewModel_Factory(repositoryProvider);
  }

  public static ExplanationViewModel newInstance(ExplanationRepository repository) {
    return new ExplanationViewModel(repository);
  }
}
