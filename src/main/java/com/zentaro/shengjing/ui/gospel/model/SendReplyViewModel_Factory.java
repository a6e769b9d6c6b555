/*
 * Creates SendReplyViewModel objects on demand from a stored SendReplyRepository provider. create
 * wraps the provider, and get resolves the repository and passes it to newInstance.
 */
package com.zentaro.shengjing.ui.gospel.model;

import com.zentaro.shengjing.repository.SendReplyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendReplyViewModel_Factory implements Factory<SendReplyViewModel> {
  private final Provider<SendReplyRepository> repositoryProvider;

  public SendReplyViewModel_Factory(Provider<SendReplyRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SendReplyViewModel get() {
    // A new ViewModel results from every call; repository sharing is decided by the provider's
    // scope, not here.
    return newInstance(repositoryProvider.get());
  }

  public static SendReplyViewModel_Factory create(
      Provider<SendReplyRepository> repositoryProvider) {
    return new SendReplyViewModel_Factory(repositoryProvider);
  }

  public static SendReplyViewModel newInstance(SendReplyRepository repository) {
    return new SendReplyViewModel(repository);
  }
}
