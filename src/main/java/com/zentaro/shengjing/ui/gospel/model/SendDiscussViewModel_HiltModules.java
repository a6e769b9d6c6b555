/*
 * Registers SendDiscussViewModel with Dagger under its fully qualified class name. BindsModule
 * places the instance in a ViewModel map keyed by that string, and KeyModule adds the same string
 * to a set of keys.
 */
package com.zentaro.shengjing.ui.gospel.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SendDiscussViewModel_HiltModules {
  private SendDiscussViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentaro.shengjing.ui.gospel.model.SendDiscussViewModel")
    public abstract ViewModel binds(SendDiscussViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on BindsModule.binds character for character.
      return "com.zentaro.shengjing.ui.gospel.model.SendDiscussViewModel";
    }
  }
}
