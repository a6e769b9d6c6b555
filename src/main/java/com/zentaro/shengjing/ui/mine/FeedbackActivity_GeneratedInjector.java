/*
 * Declares one method that injects dependencies into a given FeedbackActivity.
 */
package com.zentaro.shengjing.ui.mine;

public interface FeedbackActivity_GeneratedInjector {
  void injectFeedbackActivity(FeedbackActivity feedbackActivity);
}
