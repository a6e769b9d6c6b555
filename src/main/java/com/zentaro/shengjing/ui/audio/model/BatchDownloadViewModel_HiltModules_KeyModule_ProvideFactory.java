/*
 * Hands Dagger the BatchDownloadViewModel key string through a single shared factory object. The
 * holder class builds that object lazily when create() is first called.
 */
package com.zentaro.shengjing.ui.audio.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BatchDownloadViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BatchDownloadViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The non-null check always passes here, since KeyModule.provide returns a constant string
    // literal.
    return Preconditions.checkNotNullFromProvides(BatchDownloadViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BatchDownloadViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BatchDownloadViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
