/*
 * Registers AudioCategoryViewModel with Hilt through two Dagger modules. BindsModule puts the view
 * model into a string-keyed ViewModel map. KeyModule adds the same key string to a string set.
 */
package com.zentaro.shengjing.ui.audio.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AudioCategoryViewModel_HiltModules {
  private AudioCategoryViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key here and the literal in KeyModule are both the class's full name. Change them
     * together if the class is renamed or moved.
     */
    @Binds
    @IntoMap
    @StringKey("com.zentaro.shengjing.ui.audio.model.AudioCategoryViewModel")
    public abstract ViewModel binds(AudioCategoryViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.zentaro.shengjing.ui.audio.model.AudioCategoryViewModel";
    }
  }
}
