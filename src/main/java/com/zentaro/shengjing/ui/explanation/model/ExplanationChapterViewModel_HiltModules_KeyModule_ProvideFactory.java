/*
 * Wraps ExplanationChapterViewModel_HiltModules.KeyModule.provide as a stateless Dagger Factory of
 * String; get and the static provide return the same class-name key.
 */
package com.zentaro.shengjing.ui.explanation.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExplanationChapterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ExplanationChapterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check cannot fail here, because the module returns a string literal.
    return Preconditions.checkNotNullFromProvides(ExplanationChapterViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ExplanationChapterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExplanationChapterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
