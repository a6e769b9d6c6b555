/*
 * Declares one void method that receives an AudioCategoryFragment for injection.
 */
package com.zentaro.shengjing.ui.audio;

public interface AudioCategoryFragment_GeneratedInjector {
  void injectAudioCategoryFragment(AudioCategoryFragment audioCategoryFragment);
}
