/*
 * Registers CategoryBookAudioViewModel with Hilt. BindsModule adds the view model to a
 * string-keyed ViewModel map. KeyModule adds the same key string to a string set, so the two
 * modules share one key.
 */
package com.zentaro.shengjing.ui.audio.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CategoryBookAudioViewModel_HiltModules {
  private CategoryBookAudioViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the KeyModule literal both spell the full class name. Update both together on a
     * rename or move.
     */
    @Binds
    @IntoMap
    @StringKey("com.zentaro.shengjing.ui.audio.model.CategoryBookAudioViewModel")
    public abstract ViewModel binds(CategoryBookAudioViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.zentaro.shengjing.ui.audio.model.CategoryBookAudioViewModel";
    }
  }
}
