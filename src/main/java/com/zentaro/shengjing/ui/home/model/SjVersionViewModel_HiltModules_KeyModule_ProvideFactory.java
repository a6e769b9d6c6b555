/*
 * Hands Dagger the SjVersionViewModel key string: get() and provide() both read KeyModule.provide
 * and reject a null through checkNotNullFromProvides.
 */
package com.zentaro.shengjing.ui.home.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SjVersionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SjVersionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SjVersionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Built when this holder class is first loaded, so every create() call returns the same
   * instance.
   */
  private static final class InstanceHolder {
    private static final SjVersionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SjVersionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
