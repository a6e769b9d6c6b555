/*
 * Creates SendStudyIdeaViewModel objects on demand from a stored SendStudyIdeaRepository provider.
 * create wraps the provider in a new factory, and get fetches the repository and hands it to
 * newInstance.
 */
package com.zentaro.shengjing.ui.gospel.model;

import com.zentaro.shengjing.repository.SendStudyIdeaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendStudyIdeaViewModel_Factory implements Factory<SendStudyIdeaViewModel> {
  private final Provider<SendStudyIdeaRepository> repositoryProvider;

  public SendStudyIdeaViewModel_Factory(Provider<SendStudyIdeaRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SendStudyIdeaViewModel get() {
    // Every call constructs a fresh ViewModel; whether the repository is shared depends on the
    // provider's scope.
    return newInstance(repositoryProvider.get());
  }

  public static SendStudyIdeaViewModel_Factory create(
      Provider<SendStudyIdeaRepository> repositoryProvider) {
    return new SendStudyIdeaViewModel_Factory(repositoryProvider);
  }

  public static SendStudyIdeaViewModel newInstance(SendStudyIdeaRepository repository) {
    return new SendStudyIdeaViewModel(repository);
  }
}
