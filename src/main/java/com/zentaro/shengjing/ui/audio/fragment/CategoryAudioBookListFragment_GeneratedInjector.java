/*
 * Declares one void method that receives a CategoryAudioBookListFragment for injection.
 */
package com.zentaro.shengjing.ui.audio.fragment;

public interface CategoryAudioBookListFragment_GeneratedInjector {
  void injectCategoryAudioBookListFragment(CategoryAudioBookListFragment categoryAudioBookListFragment);
}
