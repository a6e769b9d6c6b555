/*
 * Provides the GospelViewModel key string as a lazily created singleton Factory; both get() and
 * the static provide() return KeyModule.provide's value after a null check.
 */
package com.zentaro.shengjing.ui.gospel.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GospelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the shared instance instead of allocating a new one, since the factory holds no state.
   */
  public static GospelViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GospelViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GospelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GospelViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
