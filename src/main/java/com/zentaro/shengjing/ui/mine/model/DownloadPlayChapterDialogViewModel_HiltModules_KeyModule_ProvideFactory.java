/*
 * Provides the DownloadPlayChapterDialogViewModel key string as a Dagger Factory<String>; get()
 * defers to the static provide(), which reads KeyModule.provide and rejects null.
 */
package com.zentaro.shengjing.ui.mine.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadPlayChapterDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DownloadPlayChapterDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always hands back the one holder instance, since the factory has no fields.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null key causes NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(DownloadPlayChapterDialogViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created on first access to InstanceHolder, not when the outer class loads.
     */
    private static final DownloadPlayChapterDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DownloadPlayChapterDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
