/*
 * Registers FeedBackViewModel with Dagger: BindsModule files it into a ViewModel map keyed by its
 * qualified class name, and KeyModule adds that name to a set of strings.
 */
package com.zentaro.shengjing.ui.mine.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FeedBackViewModel_HiltModules {
  private FeedBackViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentaro.shengjing.ui.mine.model.FeedBackViewModel")
    public abstract ViewModel binds(FeedBackViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the StringKey above; keep the two literals in step when renaming.
      return "com.zentaro.shengjing.ui.mine.model.FeedBackViewModel";
    }
  }
}
