/*
 * Registers PlayerViewModel with Dagger under its fully qualified class-name string in two places.
 * One registration is a map entry of type ViewModel keyed by that string, and the other is a
 * member of a string set.
 */
package com.zentaro.shengjing.player;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlayerViewModel_HiltModules {
  private PlayerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentaro.shengjing.player.PlayerViewModel")
    public abstract ViewModel binds(PlayerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns the same string that BindsModule uses as its map key.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.zentaro.shengjing.player.PlayerViewModel";
    }
  }
}
