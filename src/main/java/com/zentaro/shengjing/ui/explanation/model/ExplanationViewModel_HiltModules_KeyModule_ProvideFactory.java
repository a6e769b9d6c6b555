/*
 * Supplies the ExplanationViewModel key from ExplanationViewModel_HiltModules.KeyModule as a
 * stateless Dagger Factory of String; get delegates to the static provide.
 */
package com.zentaro.shengjing.ui.explanation.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExplanationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ExplanationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The module returns a literal, so Dagger's non-null check here passes.
    return Preconditions.checkNotNullFromProvides(ExplanationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ExplanationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExplanationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
