/*
 * Presents the ExplanationContentViewModel key from
 * ExplanationContentViewModel_HiltModules.KeyModule as a Dagger Factory of String; get simply
 * calls the static provide.
 */
package com.zentaro.shengjing.ui.explanation.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExplanationContentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ExplanationContentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the shared instance, which the nested holder class builds on first use.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ExplanationContentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ExplanationContentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExplanationContentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
