package com.zentaro.shengjing.base;

/**
 * Entry point through which Hilt fills the injected fields of AppApplication.
 */
public interface AppApplication_GeneratedInjector {
  void injectAppApplication(AppApplication appApplication);
}
