/*
 * Wires DownloadPlayChapterDialogViewModel into Dagger multibindings: BindsModule maps the
 * qualified class name to the instance, and KeyModule publishes that same name in a set of
 * strings.
 */
package com.zentaro.shengjing.ui.mine.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DownloadPlayChapterDialogViewModel_HiltModules {
  private DownloadPlayChapterDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentaro.shengjing.ui.mine.model.DownloadPlayChapterDialogViewModel")
    public abstract ViewModel binds(DownloadPlayChapterDialogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay equal to the StringKey in BindsModule; a mismatch leaves the key with no map
      // entry.
      return "com.zentaro.shengjing.ui.mine.model.DownloadPlayChapterDialogViewModel";
    }
  }
}
