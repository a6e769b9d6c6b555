/*
 * Adds DiscussListViewModel to the string-keyed ViewModel map through BindsModule and adds its
 * class name to the key set through KeyModule, using one identical string in both.
 */
package com.zentaro.shengjing.ui.gospel.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DiscussListViewModel_HiltModules {
  private DiscussListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentaro.shengjing.ui.gospel.model.DiscussListViewModel")
    public abstract ViewModel binds(DiscussListViewModel vm);
  }

  /**
   * The private constructor blocks instances, and Dagger can call the static provide without one.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.zentaro.shengjing.ui.gospel.model.DiscussListViewModel";
    }
  }
}
