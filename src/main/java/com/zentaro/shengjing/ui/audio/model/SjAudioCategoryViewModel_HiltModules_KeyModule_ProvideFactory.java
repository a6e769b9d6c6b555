/*
 * Supplies, as a Dagger Factory of String, the key that
 * SjAudioCategoryViewModel_HiltModules.KeyModule contributes; get and the static provide return
 * the same value.
 */
package com.zentaro.shengjing.ui.audio.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SjAudioCategoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SjAudioCategoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the one shared instance, which the holder class builds on first use; the factory has
    // no fields, so one object is enough.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SjAudioCategoryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SjAudioCategoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SjAudioCategoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
