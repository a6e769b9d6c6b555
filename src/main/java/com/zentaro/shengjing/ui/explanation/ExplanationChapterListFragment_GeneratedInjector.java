/*
 * Declares the Dagger hook that injects members into ExplanationChapterListFragment.
 */
package com.zentaro.shengjing.ui.explanation;

public interface ExplanationChapterListFragment_GeneratedInjector {
  void injectExplanationChapterListFragment(ExplanationChapterListFragment fragment);
}
