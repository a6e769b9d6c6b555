/*
 * Registers DownloadSjListViewModel with Dagger: BindsModule puts it into a ViewModel map under
 * its qualified class name, and KeyModule adds that name to a String set.
 */
package com.zentaro.shengjing.ui.mine.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DownloadSjListViewModel_HiltModules {
  private DownloadSjListViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentaro.shengjing.ui.mine.model.DownloadSjListViewModel")
    public abstract ViewModel binds(DownloadSjListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Identical to the StringKey in BindsModule; both literals must change together if the class
      // moves or is renamed.
      return "com.zentaro.shengjing.ui.mine.model.DownloadSjListViewModel";
    }
  }
}
