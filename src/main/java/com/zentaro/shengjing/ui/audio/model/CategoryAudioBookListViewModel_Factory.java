/*
 * Builds CategoryAudioBookListViewModel objects for Dagger. The factory keeps a SjAudioRepository
 * provider and resolves it only inside get(). It then passes the repository to newInstance, which
 * invokes the constructor.
 */
package com.zentaro.shengjing.ui.audio.model;

import com.zentaro.shengjing.repository.SjAudioRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryAudioBookListViewModel_Factory implements Factory<CategoryAudioBookListViewModel> {
  private final Provider<SjAudioRepository> sjAudioRepositoryProvider;

  public CategoryAudioBookListViewModel_Factory(
      Provider<SjAudioRepository> sjAudioRepositoryProvider) {
    this.sjAudioRepositoryProvider = sjAudioRepositoryProvider;
  }

  @Override
  public CategoryAudioBookListViewModel get() {
    // The provider is consulted on every call, and each call builds a new view model. A null
    // provider would throw NullPointerException here.
    return newInstance(sjAudioRepositoryProvider.get());
  }

  public static CategoryAudioBookListViewModel_Factory create(
      Provider<SjAudioRepository> sjAudioRepositoryProvider) {
    return new CategoryAudioBookListViewModel_Factory(sjAudioRepositoryProvider);
  }

  public static CategoryAudioBookListViewModel newInstance(SjAudioRepository sjAudioRepository) {
    return new CategoryAudioBookListViewModel(sjAudioRepository);
  }
}
