/*
 * Adds CollectExplanationListViewModel to Dagger multibindings: BindsModule contributes the
 * instance into a String-keyed ViewModel map, and KeyModule contributes the matching key into a
 * String set.
 */
package com.zentaro.shengjing.ui.mine.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CollectExplanationListViewModel_HiltModules {
  private CollectExplanationListViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentaro.shengjing.ui.mine.model.CollectExplanationListViewModel")
    public abstract ViewModel binds(CollectExplanationListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to match the StringKey literal in BindsModule; a rename must update both strings
      // together.
      return "com.zentaro.shengjing.ui.mine.model.CollectExplanationListViewModel";
    }
  }
}
