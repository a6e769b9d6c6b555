/*
 * Exposes the FeedBackViewModel key as a Dagger Factory<String>; get() calls provide(), which
 * returns the KeyModule string after a null check.
 */
package com.zentaro.shengjing.ui.mine.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedBackViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FeedBackViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared stateless instance.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null key throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(FeedBackViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created on the first create() call, when InstanceHolder loads.
     */
    private static final FeedBackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeedBackViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
