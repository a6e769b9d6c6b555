/*
 * Registers ExplanationViewModel with Hilt. BindsModule binds it into a ViewModel map under its
 * class name, and KeyModule adds that name to a string set.
 */
package com.zentaro.shengjing.ui.explanation.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ExplanationViewModel_HiltModules {
  private ExplanationViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentaro.shengjing.ui.explanation.model.ExplanationViewModel")
    public abstract ViewModel binds(ExplanationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey above, so both entries name the same class.
      return "com.zentaro.shengjing.ui.explanation.model.ExplanationViewModel";
    }
  }
}
