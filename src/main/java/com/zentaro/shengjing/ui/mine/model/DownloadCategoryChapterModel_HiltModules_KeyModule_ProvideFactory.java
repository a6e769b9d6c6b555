/*
 * Wraps the DownloadCategoryChapterModel key in a Dagger Factory<String>; both get() and provide()
 * go through KeyModule.provide and a null check.
 */
package com.zentaro.shengjing.ui.mine.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadCategoryChapterModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DownloadCategoryChapterModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException on a null key instead of adding null to the set.
    return Preconditions.checkNotNullFromProvides(DownloadCategoryChapterModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Initialized when InstanceHolder first loads, which happens on the first create() call.
     */
    private static final DownloadCategoryChapterModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DownloadCategoryChapterModel_HiltModules_KeyModule_ProvideFactory();
  }
}
