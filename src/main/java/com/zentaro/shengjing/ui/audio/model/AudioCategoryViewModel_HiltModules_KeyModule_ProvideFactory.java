/*
 * Supplies the AudioCategoryViewModel key string to Dagger from one shared, stateless factory
 * object. The holder class creates that object the first time create() is called.
 */
package com.zentaro.shengjing.ui.audio.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AudioCategoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AudioCategoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // This null check cannot fail, because KeyModule returns a string literal, so every call
    // yields that same string.
    return Preconditions.checkNotNullFromProvides(AudioCategoryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AudioCategoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AudioCategoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
