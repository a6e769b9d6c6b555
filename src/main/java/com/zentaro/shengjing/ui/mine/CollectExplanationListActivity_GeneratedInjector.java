/*
 * Declares one method that injects dependencies into a given CollectExplanationListActivity.
 */
package com.zentaro.shengjing.ui.mine;

public interface CollectExplanationListActivity_GeneratedInjector {
  void injectCollectExplanationListActivity(
      CollectExplanationListActivity collectExplanationListActivity);
}
