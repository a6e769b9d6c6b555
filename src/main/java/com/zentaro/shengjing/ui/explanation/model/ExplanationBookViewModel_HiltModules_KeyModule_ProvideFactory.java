/*
 * Exposes the ExplanationBookViewModel key from ExplanationBookViewModel_HiltModules.KeyModule as
 * a Dagger Factory of String; get delegates to the static provide.
 */
package com.zentaro.shengjing.ui.explanation.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExplanationBookViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ExplanationBookViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Hands back the single holder instance, which is created on first access; the factory holds
    // no fields.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ExplanationBookViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ExplanationBookViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExplanationBookViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
