/*
 * Registers SjAudioCategoryViewModel with Hilt through two Dagger modules. BindsModule maps the
 * view model under a string key in a ViewModel map. KeyModule puts the same key string in a set.
 */
package com.zentaro.shengjing.ui.audio.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SjAudioCategoryViewModel_HiltModules {
  private SjAudioCategoryViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The string key here must match the KeyModule literal, and both equal the full class name.
     */
    @Binds
    @IntoMap
    @StringKey("com.zentaro.shengjing.ui.audio.model.SjAudioCategoryViewModel")
    public abstract ViewModel binds(SjAudioCategoryViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.zentaro.shengjing.ui.audio.model.SjAudioCategoryViewModel";
    }
  }
}
