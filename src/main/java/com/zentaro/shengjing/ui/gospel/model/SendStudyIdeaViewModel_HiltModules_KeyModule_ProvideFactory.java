/*
 * Turns KeyModule.provide into a stateless Dagger Factory of the SendStudyIdeaViewModel key
 * string, shared through one lazily created instance.
 */
package com.zentaro.shengjing.ui.gospel.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SendStudyIdeaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SendStudyIdeaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with NullPointerException if provide ever returned null.
    return Preconditions.checkNotNullFromProvides(SendStudyIdeaViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built once by class initialization, on the first create call.
     */
    private static final SendStudyIdeaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SendStudyIdeaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
