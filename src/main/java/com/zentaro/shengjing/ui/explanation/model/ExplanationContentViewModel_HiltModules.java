/*
 * Registers ExplanationContentViewModel with Hilt through two Dagger modules. BindsModule binds it
 * into a ViewModel map keyed by its class name, and KeyModule adds that same name to a string set.
 */
package com.zentaro.shengjing.ui.explanation.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ExplanationContentViewModel_HiltModules {
  private ExplanationContentViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentaro.shengjing.ui.explanation.model.ExplanationContentViewModel")
    public abstract ViewModel binds(ExplanationContentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay equal to the StringKey in BindsModule.
      return "com.zentaro.shengjing.ui.explanation.model.ExplanationContentViewModel";
    }
  }
}
