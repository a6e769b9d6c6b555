/*
 * Supplies the SjAudioViewModel class-name key from SjAudioViewModel_HiltModules.KeyModule as a
 * Dagger Factory of String; get and the static provide return the same value.
 */
package com.zentaro.shengjing.ui.audio.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SjAudioViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SjAudioViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides rejects a null module result, but the module returns a fixed
    // literal.
    return Preconditions.checkNotNullFromProvides(SjAudioViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SjAudioViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SjAudioViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
