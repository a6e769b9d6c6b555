/*
 * Creates PlayerViewModel instances from a stored PlayRepository provider. Each get asks the
 * provider again and passes the result to newInstance.
 */
package com.zentaro.shengjing.player;

import com.zentaro.shengjing.repository.PlayRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerViewModel_Factory implements Factory<PlayerViewModel> {
  private final Provider<PlayRepository> playRepositoryProvider;

  public PlayerViewModel_Factory(Provider<PlayRepository> playRepositoryProvider) {
    this.playRepositoryProvider = playRepositoryProvider;
  }

  @Override
  public PlayerViewModel get() {
    return newInstance(playRepositoryProvider.get());
  }

  public static PlayerViewModel_Factory create(
      Provider<PlayRepository> playRepositoryProvider) {
    return new PlayerViewModel_Factory(playRepositoryProvider);
  }

  /**
   * Lets a caller that already holds a repository build the view model without a provider.
   */
  public static PlayerViewModel newInstance(PlayRepository playRepository) {
    return new PlayerViewModel(playRepository);
  }
}
