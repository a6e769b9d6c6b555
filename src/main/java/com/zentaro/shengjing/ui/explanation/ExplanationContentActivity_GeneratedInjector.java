/*
 * Declares the Dagger hook that injects members into ExplanationContentActivity.
 */
package com.zentaro.shengjing.ui.explanation;

public interface ExplanationContentActivity_GeneratedInjector {
  void injectExplanationContentActivity(ExplanationContentActivity activity);
}
