/*
 * Registers MineViewModel for Hilt's view model lookup. BindsModule adds the injected
 * MineViewModel to a map of ViewModels under its full class name, and KeyModule adds the same name
 * to a set of keys.
 */
package com.zentaro.shengjing.ui.mine.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MineViewModel_HiltModules {
  private MineViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentaro.shengjing.ui.mine.model.MineViewModel")
    public abstract ViewModel binds(MineViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class name to Hilt's set of view model keys.
     */
    @Provides
    @IntoSet
    public static String provide() {
      // This literal and the StringKey above must stay equal, or the key no longer finds the map
      // entry.
      return "com.zentaro.shengjing.ui.mine.model.MineViewModel";
    }
  }
}
