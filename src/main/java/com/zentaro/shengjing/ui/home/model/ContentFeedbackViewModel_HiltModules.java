/*
 * Registers ContentFeedbackViewModel with Hilt through two Dagger modules that share one fully
 * qualified class name. BindsModule puts the view model into a string-keyed map of ViewModel.
 * KeyModule adds that same string to a set of keys.
 */
package com.zentaro.shengjing.ui.home.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContentFeedbackViewModel_HiltModules {
  private ContentFeedbackViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zentaro.shengjing.ui.home.model.ContentFeedbackViewModel")
    public abstract ViewModel binds(ContentFeedbackViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns the same text that binds uses as its StringKey, so the set entry and the map entry
     * carry one key.
     */
    @Provides
    @IntoSet
    @SuppressWarnings({
        "",
        "deprecation"
    })
    public static String provide() {
      return "com.zentaro.shengjing.ui.home.model.ContentFeedbackViewModel";
    }
  }
}
