/*
 * Exposes the CollectArticleListViewModel key string as a Dagger Factory<String> by delegating to
 * KeyModule.provide, with one shared stateless instance.
 */
package com.zentaro.shengjing.ui.mine.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollectArticleListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CollectArticleListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException if provide returns null.
    return Preconditions.checkNotNullFromProvides(CollectArticleListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class loads on first create(), so this single instance is created lazily under
     * JVM class-initialization rules.
     */
    private static final CollectArticleListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CollectArticleListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
