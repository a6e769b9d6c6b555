/*
 * Hands Dagger the SjContentViewModel key string: get() and provide() both read KeyModule.provide
 * and reject a null through checkNotNullFromProvides.
 */
package com.zentaro.shengjing.ui.home.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SjContentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SjContentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SjContentViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Built when this holder class is first loaded, so every create() call returns the same
   * instance.
   */
  private static final class InstanceHolder {
    private static final SjContentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SjContentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
