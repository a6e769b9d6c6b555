/*
 * Registers BatchDownloadViewModel with Hilt. BindsModule contributes the view model to a
 * ViewModel map under a string key. KeyModule contributes that same string to a set of keys.
 */
package com.zentaro.shengjing.ui.audio.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BatchDownloadViewModel_HiltModules {
  private BatchDownloadViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the KeyModule literal must stay identical and equal to the class's full name.
     */
    @Binds
    @IntoMap
    @StringKey("com.zentaro.shengjing.ui.audio.model.BatchDownloadViewModel")
    public abstract ViewModel binds(BatchDownloadViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.zentaro.shengjing.ui.audio.model.BatchDownloadViewModel";
    }
  }
}
