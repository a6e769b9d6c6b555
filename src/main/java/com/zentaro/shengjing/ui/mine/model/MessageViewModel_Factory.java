/*
 * Builds MessageViewModel for Dagger: an ApiService provider is stored, and each get() takes an
 * ApiService and passes it to newInstance, which calls the constructor.
 */
package com.zentaro.shengjing.ui.mine.model;

import com.zentaro.shengjing.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageViewModel_Factory implements Factory<MessageViewModel> {
  /**
   * Queried on each get(), so no ApiService is obtained until a ViewModel is built.
   */
  private final Provider<ApiService> apiServiceProvider;

  public MessageViewModel_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MessageViewModel get() {
    // Every call produces a separate ViewModel.
    return newInstance(apiServiceProvider.get());
  }

  public static MessageViewModel_Factory create(Provider<ApiService> apiServiceProvider) {
    return new MessageViewModel_Factory(apiServiceProvider);
  }

  public static MessageViewModel newInstance(ApiService apiService) {
    return new MessageViewModel(apiService);
  }
}
