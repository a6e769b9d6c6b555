/*
 * Delivers the IdeaCollectListViewModel key string from one shared, stateless Factory instance;
 * get() calls the static provide(), which null-checks KeyModule.provide, and create() returns the
 * holder's instance.
 */
package com.zentaro.shengjing.ui.gospel.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IdeaCollectListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static IdeaCollectListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(IdeaCollectListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder keeps INSTANCE unbuilt until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final IdeaCollectListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IdeaCollectListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
