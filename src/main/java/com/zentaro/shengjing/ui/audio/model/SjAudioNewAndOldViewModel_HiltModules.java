/*
 * Registers SjAudioNewAndOldViewModel with Hilt through two Dagger modules. BindsModule puts the
 * view model into a map of ViewModel keyed by its full class name, and KeyModule adds that same
 * name to a string set.
 */
package com.zentaro.shengjing.ui.audio.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SjAudioNewAndOldViewModel_HiltModules {
  private SjAudioNewAndOldViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentaro.shengjing.ui.audio.model.SjAudioNewAndOldViewModel")
    public abstract ViewModel binds(SjAudioNewAndOldViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey above, character for character.
      return "com.zentaro.shengjing.ui.audio.model.SjAudioNewAndOldViewModel";
    }
  }
}
