/*
 * Registers DownloadCategoryChapterModel with Dagger: BindsModule maps its qualified class name to
 * the instance in a ViewModel map, and KeyModule puts the same name into a String set.
 */
package com.zentaro.shengjing.ui.mine.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DownloadCategoryChapterModel_HiltModules {
  private DownloadCategoryChapterModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentaro.shengjing.ui.mine.model.DownloadCategoryChapterModel")
    public abstract ViewModel binds(DownloadCategoryChapterModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same literal as the StringKey above; the two must stay identical for the key and map entry
      // to line up.
      return "com.zentaro.shengjing.ui.mine.model.DownloadCategoryChapterModel";
    }
  }
}
