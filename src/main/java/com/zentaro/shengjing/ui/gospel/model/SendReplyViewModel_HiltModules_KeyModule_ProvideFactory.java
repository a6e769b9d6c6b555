/*
 * Wraps KeyModule.provide in a stateless Dagger Factory of the SendReplyViewModel key string,
 * reused through one lazily built instance.
 */
package com.zentaro.shengjing.ui.gospel.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SendReplyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SendReplyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if provide returned null.
    return Preconditions.checkNotNullFromProvides(SendReplyViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * JVM class initialization creates this once, when create first runs.
     */
    private static final SendReplyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SendReplyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
