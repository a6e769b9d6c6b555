/*
 * Exposes the EditStudyIdeaViewModel key to Dagger as a Factory of String, shared as one instance;
 * get() forwards to provide(), which null-checks the module's string.
 */
package com.zentaro.shengjing.ui.gospel.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditStudyIdeaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EditStudyIdeaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws a NullPointerException if KeyModule.provide returns null, which this literal cannot do.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EditStudyIdeaViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EditStudyIdeaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditStudyIdeaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
