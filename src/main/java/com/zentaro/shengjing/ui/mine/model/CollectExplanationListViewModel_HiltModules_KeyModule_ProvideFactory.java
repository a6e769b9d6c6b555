/*
 * Serves the CollectExplanationListViewModel key through a Factory<String>; get() and the static
 * provide() both return the KeyModule string after a null check.
 */
package com.zentaro.shengjing.ui.mine.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollectExplanationListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CollectExplanationListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same instance on every call, since the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide would throw NullPointerException here rather than enter the
    // set.
    return Preconditions.checkNotNullFromProvides(CollectExplanationListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CollectExplanationListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CollectExplanationListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
