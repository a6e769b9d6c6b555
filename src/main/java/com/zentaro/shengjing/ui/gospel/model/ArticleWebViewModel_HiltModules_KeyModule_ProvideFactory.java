/*
 * Hands Dagger the ArticleWebViewModel key string; create() always returns the same lazily built
 * instance, and get() defers to the static provide().
 */
package com.zentaro.shengjing.ui.gospel.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArticleWebViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ArticleWebViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides throws if the module returns null; the literal here is never null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ArticleWebViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ArticleWebViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ArticleWebViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
