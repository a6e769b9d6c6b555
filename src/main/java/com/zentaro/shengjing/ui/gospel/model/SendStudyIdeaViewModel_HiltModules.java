/*
 * Registers SendStudyIdeaViewModel with Dagger by its fully qualified class name. BindsModule puts
 * the instance into a ViewModel map keyed by that string, and KeyModule adds the same string to a
 * set of keys.
 */
package com.zentaro.shengjing.ui.gospel.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SendStudyIdeaViewModel_HiltModules {
  private SendStudyIdeaViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentaro.shengjing.ui.gospel.model.SendStudyIdeaViewModel")
    public abstract ViewModel binds(SendStudyIdeaViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep equal to the StringKey on BindsModule.binds so the set entry and the map key name the
      // same ViewModel.
      return "com.zentaro.shengjing.ui.gospel.model.SendStudyIdeaViewModel";
    }
  }
}
