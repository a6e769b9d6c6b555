package com.zentaro.shengjing;

/**
 * Entry point through which Hilt fills the injected fields of MainActivity.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
