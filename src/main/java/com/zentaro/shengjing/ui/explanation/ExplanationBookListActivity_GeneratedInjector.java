/*
 * Declares the Dagger hook that injects members into ExplanationBookListActivity.
 */
package com.zentaro.shengjing.ui.explanation;

public interface ExplanationBookListActivity_GeneratedInjector {
  void injectExplanationBookListActivity(ExplanationBookListActivity activity);
}
