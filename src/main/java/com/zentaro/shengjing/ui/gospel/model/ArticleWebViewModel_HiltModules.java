/*
 * Ties ArticleWebViewModel to its fully qualified class name: BindsModule adds the ViewModel to a
 * string-keyed map, and KeyModule adds the same name to a set of strings.
 */
package com.zentaro.shengjing.ui.gospel.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ArticleWebViewModel_HiltModules {
  private ArticleWebViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentaro.shengjing.ui.gospel.model.ArticleWebViewModel")
    public abstract ViewModel binds(ArticleWebViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on BindsModule.binds exactly, character for character.
      return "com.zentaro.shengjing.ui.gospel.model.ArticleWebViewModel";
    }
  }
}
