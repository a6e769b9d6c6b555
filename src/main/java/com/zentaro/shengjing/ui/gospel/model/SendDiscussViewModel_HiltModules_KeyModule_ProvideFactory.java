/*
 * Exposes KeyModule.provide as a stateless Dagger Factory of the SendDiscussViewModel key string,
 * shared through one lazily created instance.
 */
package com.zentaro.shengjing.ui.gospel.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SendDiscussViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SendDiscussViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with NullPointerException if provide ever returned null.
    return Preconditions.checkNotNullFromProvides(SendDiscussViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Class initialization builds this once, on the first create call.
     */
    private static final SendDiscussViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SendDiscussViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
