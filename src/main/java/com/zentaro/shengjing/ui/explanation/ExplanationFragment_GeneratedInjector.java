/*
 * Declares the Dagger hook that injects members into ExplanationFragment.
 */
package com.zentaro.shengjing.ui.explanation;

public interface ExplanationFragment_GeneratedInjector {
  void injectExplanationFragment(ExplanationFragment fragment);
}
