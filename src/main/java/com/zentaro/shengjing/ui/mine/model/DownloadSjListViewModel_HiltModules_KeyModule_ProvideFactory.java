/*
 * Supplies the DownloadSjListViewModel key through a Dagger Factory<String>; get() and provide()
 * both return the KeyModule string after a null check.
 */
package com.zentaro.shengjing.ui.mine.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadSjListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DownloadSjListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // One shared instance serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the key is null.
    return Preconditions.checkNotNullFromProvides(DownloadSjListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built lazily, when create() first touches InstanceHolder.
     */
    private static final DownloadSjListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DownloadSjListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
