/*
 * Registers CategoryAudioBookListViewModel with Hilt through two Dagger modules. One binds the
 * view model into a string-keyed ViewModel map. The other adds that identical key string to a
 * string set.
 */
package com.zentaro.shengjing.ui.audio.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CategoryAudioBookListViewModel_HiltModules {
  private CategoryAudioBookListViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key equal to the KeyModule literal and to the class's full name, or the two
     * entries stop matching.
     */
    @Binds
    @IntoMap
    @StringKey("com.zentaro.shengjing.ui.audio.model.CategoryAudioBookListViewModel")
    public abstract ViewModel binds(CategoryAudioBookListViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.zentaro.shengjing.ui.audio.model.CategoryAudioBookListViewModel";
    }
  }
}
