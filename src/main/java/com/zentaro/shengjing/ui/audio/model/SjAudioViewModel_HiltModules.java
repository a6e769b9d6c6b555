/*
 * Registers SjAudioViewModel with Hilt. BindsModule binds it into a ViewModel map under its full
 * class name, and KeyModule contributes that same name to a string set.
 */
package com.zentaro.shengjing.ui.audio.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SjAudioViewModel_HiltModules {
  private SjAudioViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentaro.shengjing.ui.audio.model.SjAudioViewModel")
    public abstract ViewModel binds(SjAudioViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey in BindsModule, so the set entry and the map key name the
      // same class.
      return "com.zentaro.shengjing.ui.audio.model.SjAudioViewModel";
    }
  }
}
