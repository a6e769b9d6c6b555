/*
 * Declares one void method that receives a SjAudioNewAndOldFragment for injection.
 */
package com.zentaro.shengjing.ui.audio.fragment;

public interface SjAudioNewAndOldFragment_GeneratedInjector {
  void injectSjAudioNewAndOldFragment(SjAudioNewAndOldFragment sjAudioNewAndOldFragment);
}
