/*
 * Supplies, as a Dagger Factory of String, the class-name key that
 * SjAudioNewAndOldViewModel_HiltModules.KeyModule contributes; get delegates to the static
 * provide.
 */
package com.zentaro.shengjing.ui.audio.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SjAudioNewAndOldViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SjAudioNewAndOldViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the one shared instance, which the holder class builds on first use; the factory
    // keeps no state.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SjAudioNewAndOldViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SjAudioNewAndOldViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SjAudioNewAndOldViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
