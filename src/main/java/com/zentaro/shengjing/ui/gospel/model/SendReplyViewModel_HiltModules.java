/*
 * Registers SendReplyViewModel under its fully qualified class name. BindsModule contributes the
 * instance to a string-keyed ViewModel map, and KeyModule contributes the identical string to a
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

public final class SendReplyViewModel_HiltModules {
  private SendReplyViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentaro.shengjing.ui.gospel.model.SendReplyViewModel")
    public abstract ViewModel binds(SendReplyViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on BindsModule.binds so both entries name the same
      // ViewModel.
      return "com.zentaro.shengjing.ui.gospel.model.SendReplyViewModel";
    }
  }
}
