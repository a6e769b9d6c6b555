/*
 * Produces EditStudyIdeaViewModel objects: the factory keeps a provider of
 * EditStudyIdeaRepository, and get() resolves it and passes the result to the static newInstance
 * constructor wrapper.
 */
package com.zentaro.shengjing.ui.gospel.model;

import com.zentaro.shengjing.repository.EditStudyIdeaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditStudyIdeaViewModel_Factory implements Factory<EditStudyIdeaViewModel> {
  private final Provider<EditStudyIdeaRepository> repositoryProvider;

  public EditStudyIdeaViewModel_Factory(Provider<EditStudyIdeaRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EditStudyIdeaViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Wraps the provider in a new factory; newInstance below takes a repository directly instead.
   */
  public static EditStudyIdeaViewModel_Factory create(
      Provider<EditStudyIdeaRepository> repositoryProvider) {
    return new EditStudyIdeaViewModel_Factory(repositoryProvider);
  }

  public static EditStudyIdeaViewModel newInstance(EditStudyIdeaRepository repository) {
    return new EditStudyIdeaViewModel(repository);
  }
}
