/*
 * Adapts ApiModule.provideBaseUrl to Dagger's Factory. Each get() calls the module again, so the
 * system property is read anew each time.
 */
package com.zentaro.shengjing.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the base URL String. It needs nothing but the module.
 */
public final class ApiModule_ProvideBaseUrlFactory implements Factory<String> {
  private final ApiModule module;

  public ApiModule_ProvideBaseUrlFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideBaseUrl(module);
  }

  public static ApiModule_ProvideBaseUrlFactory create(ApiModule module) {
    return new ApiModule_ProvideBaseUrlFactory(module);
  }

  public static String provideBaseUrl(ApiModule instance) {
    // Throws on null, but getProperty with a default never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideBaseUrl());
  }
}
