/*
 * Registers ExplanationBookViewModel with Hilt through two Dagger modules. BindsModule maps the
 * class name to the view model in a ViewModel map, and KeyModule adds that name to a string set.
 */
package com.zentaro.shengjing.ui.explanation.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ExplanationBookViewModel_HiltModules {
  private ExplanationBookViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentaro.shengjing.ui.explanation.model.ExplanationBookViewModel")
    public abstract ViewModel binds(ExplanationBookViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to match the StringKey in BindsModule exactly.
      return "com.zentaro.shengjing.ui.explanation.model.ExplanationBookViewModel";
    }
  }
}
