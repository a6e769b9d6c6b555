/*
 * Declares one void method that receives a SjAudioVersionListFragment for injection.
 */
package com.zentaro.shengjing.ui.audio.fragment;

public interface SjAudioVersionListFragment_GeneratedInjector {
  void injectSjAudioVersionListFragment(SjAudioVersionListFragment sjAudioVersionListFragment);
}
