/*
 * Builds AnnotationViewModel instances for Dagger. get asks the stored provider for an
 * AnnotationRepository and hands it to newInstance, so every call constructs a new view model. The
 * static create and newInstance let callers build the factory or the view model directly, without
 * an instance.
 */
package com.zentaro.shengjing.ui.home.model;

import com.zentaro.shengjing.repository.AnnotationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnnotationViewModel_Factory implements Factory<AnnotationViewModel> {
  private final Provider<AnnotationRepository> repositoryProvider;

  public AnnotationViewModel_Factory(Provider<AnnotationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AnnotationViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static AnnotationViewModel_Factory create(
      Provider<AnnotationRepository> repositoryProvider) {
    return new AnnotationViewModel_Factory(repositoryProvider);
  }

  public static AnnotationViewModel newInstance(AnnotationRepository repository) {
    return new AnnotationViewModel(repository);
  }
}
