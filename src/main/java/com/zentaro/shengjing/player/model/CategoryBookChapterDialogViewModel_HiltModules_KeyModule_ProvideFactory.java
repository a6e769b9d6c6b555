/*
 * Supplies CategoryBookChapterDialogViewModel's key string through one lazily created shared
 * factory. Both get and provide route through KeyModule.provide and reject a null result with a
 * not-null check.
 */
package com.zentaro.shengjing.player.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryBookChapterDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CategoryBookChapterDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CategoryBookChapterDialogViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder is initialized only when create first reads INSTANCE, so at most one factory object
   * exists.
   */
  private static final class InstanceHolder {
    private static final CategoryBookChapterDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CategoryBookChapterDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
