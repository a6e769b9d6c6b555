/*
 * Declares the one method that injects dependencies into a GospelFragment instance.
 */
package com.zentaro.shengjing.ui.gospel;

public interface GospelFragment_GeneratedInjector {
  void injectGospelFragment(GospelFragment gospelFragment);
}
