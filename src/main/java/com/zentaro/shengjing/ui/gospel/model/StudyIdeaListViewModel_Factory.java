/*
 * Creates StudyIdeaListViewModel objects on demand from a stored StudyIdeaListRepository provider.
 * create wraps the provider in a new factory, and get fetches the repository and hands it to
 * newInstance.
 */
package com.zentaro.shengjing.ui.gospel.model;

import com.zentaro.shengjing.repository.StudyIdeaListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudyIdeaListViewModel_Factory implements Factory<StudyIdeaListViewModel> {
  private final Provider<StudyIdeaListRepository> repositoryProvider;

  public StudyIdeaListViewModel_Factory(Provider<StudyIdeaListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StudyIdeaListViewModel get() {
    // Every call builds a fresh ViewModel; whether the repository is shared is decided by the
    // provider's scope.
    return newInstance(repositoryProvider.get());
  }

  public static StudyIdeaListViewModel_Factory create(
      Provider<StudyIdeaListRepository> repositoryProvider) {
    return new StudyIdeaListViewModel_Factory(repositoryProvider);
  }

  public static StudyIdeaListViewModel newInstance(StudyIdeaListRepository repository) {
    return new StudyIdeaListViewModel(repository);
  }
}
