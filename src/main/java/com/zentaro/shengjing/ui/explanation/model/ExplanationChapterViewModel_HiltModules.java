/*
 * Registers ExplanationChapterViewModel with Hilt. BindsModule binds it into the ViewModel map
 * under its fully qualified class name, and KeyModule puts that same string into a set of keys.
 */
package com.zentaro.shengjing.ui.explanation.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ExplanationChapterViewModel_HiltModules {
  private ExplanationChapterViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentaro.shengjing.ui.explanation.model.ExplanationChapterViewModel")
    public abstract ViewModel binds(ExplanationChapterViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Any change here must be mirrored in the StringKey above.
      return "com.zentaro.shengjing.ui.explanation.model.ExplanationChapterViewModel";
    }
  }
}
