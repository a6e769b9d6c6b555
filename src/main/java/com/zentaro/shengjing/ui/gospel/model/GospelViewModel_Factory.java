/*
 * Creates GospelViewModel objects by resolving a GospelRepository from the stored provider in
 * get() and passing it to newInstance, which invokes the constructor.
 */
package com.zentaro.shengjing.ui.gospel.model;

import com.zentaro.shengjing.repository.GospelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GospelViewModel_Factory implements Factory<GospelViewModel> {
  private final Provider<GospelRepository> repositoryProvider;

  public GospelViewModel_Factory(Provider<GospelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Every call yields a new GospelViewModel.
   */
  @Override
  public GospelViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Each call builds a separate factory around the same provider argument.
   */
  public static GospelViewModel_Factory create(Provider<GospelRepository> repositoryProvider) {
    return new GospelViewModel_Factory(repositoryProvider);
  }

  public static GospelViewModel newInstance(GospelRepository repository) {
    return new GospelViewModel(repository);
  }
}
