/*
 * Hands Dagger the CategoryBookAudioViewModel key string through a single shared factory object.
 * The holder class builds that object lazily on the first create() call.
 */
package com.zentaro.shengjing.ui.audio.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryBookAudioViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CategoryBookAudioViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check never fails here, since KeyModule returns a constant string literal.
    return Preconditions.checkNotNullFromProvides(CategoryBookAudioViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CategoryBookAudioViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CategoryBookAudioViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
