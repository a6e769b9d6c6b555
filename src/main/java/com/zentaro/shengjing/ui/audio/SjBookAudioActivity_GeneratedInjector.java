/*
 * Declares one void method that receives a SjBookAudioActivity for injection.
 */
package com.zentaro.shengjing.ui.audio;

public interface SjBookAudioActivity_GeneratedInjector {
  void injectSjBookAudioActivity(SjBookAudioActivity sjBookAudioActivity);
}
