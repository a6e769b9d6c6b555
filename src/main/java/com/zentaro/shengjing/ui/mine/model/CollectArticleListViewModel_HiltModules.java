/*
 * Registers CollectArticleListViewModel with Dagger multibindings: BindsModule puts the instance
 * into a ViewModel map keyed by its qualified class name, and KeyModule adds that name to a string
 * set.
 */
package com.zentaro.shengjing.ui.mine.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CollectArticleListViewModel_HiltModules {
  /**
   * Private constructor, since the class only groups the two nested modules.
   */
  private CollectArticleListViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentaro.shengjing.ui.mine.model.CollectArticleListViewModel")
    public abstract ViewModel binds(CollectArticleListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey in BindsModule exactly, or the set entry points at no map entry.
      return "com.zentaro.shengjing.ui.mine.model.CollectArticleListViewModel";
    }
  }
}
