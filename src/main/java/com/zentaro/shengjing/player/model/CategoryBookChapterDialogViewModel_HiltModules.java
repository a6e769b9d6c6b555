/*
 * Registers CategoryBookChapterDialogViewModel with Dagger under its fully qualified class-name
 * string. The map binding exposes it as a ViewModel keyed by that string, and the set binding
 * contributes the same string to a set of keys.
 */
package com.zentaro.shengjing.player.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CategoryBookChapterDialogViewModel_HiltModules {
  private CategoryBookChapterDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentaro.shengjing.player.model.CategoryBookChapterDialogViewModel")
    public abstract ViewModel binds(CategoryBookChapterDialogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Must stay identical to the StringKey above so that both registrations use the same key.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.zentaro.shengjing.player.model.CategoryBookChapterDialogViewModel";
    }
  }
}
