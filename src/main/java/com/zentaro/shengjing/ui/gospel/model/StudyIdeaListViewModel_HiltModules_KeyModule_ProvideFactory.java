/*
 * Turns KeyModule.provide into a stateless Dagger Factory of the StudyIdeaListViewModel key
 * string, shared through one lazily created instance.
 */
package com.zentaro.shengjing.ui.gospel.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StudyIdeaListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StudyIdeaListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with NullPointerException if provide ever returned null.
    return Preconditions.checkNotNullFromProvides(StudyIdeaListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built once by class initialization, on the first create call.
     */
    private static final StudyIdeaListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StudyIdeaListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
