/*
 * Provides Dagger with the CategoryAudioBookListViewModel key string from one stateless, shared
 * factory object. The holder class creates that object when create() is first called.
 */
package com.zentaro.shengjing.ui.audio.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryAudioBookListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CategoryAudioBookListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Because KeyModule returns a string literal, this non-null check always passes and every call
    // gives the same string.
    return Preconditions.checkNotNullFromProvides(CategoryAudioBookListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CategoryAudioBookListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CategoryAudioBookListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
