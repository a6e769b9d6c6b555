/*
 * Creates SendDiscussViewModel objects on demand from a stored SendDiscussRepository provider.
 * create builds the factory, and get resolves the repository before delegating to newInstance.
 */
package com.zentaro.shengjing.ui.gospel.model;

import com.zentaro.shengjing.repository.SendDiscussRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendDiscussViewModel_Factory implements Factory<SendDiscussViewModel> {
  private final Provider<SendDiscussRepository> repositoryProvider;

  public SendDiscussViewModel_Factory(Provider<SendDiscussRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SendDiscussViewModel get() {
    // Each call constructs a new ViewModel; whether the repository instance is shared across calls
    // depends on the provider's scope.
    return newInstance(repositoryProvider.get());
  }

  public static SendDiscussViewModel_Factory create(
      Provider<SendDiscussRepository> repositoryProvider) {
    return new SendDiscussViewModel_Factory(repositoryProvider);
  }

  public static SendDiscussViewModel newInstance(SendDiscussRepository repository) {
    return new SendDiscussViewModel(repository);
  }
}
