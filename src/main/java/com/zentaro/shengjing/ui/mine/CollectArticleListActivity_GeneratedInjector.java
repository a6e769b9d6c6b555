/*
 * Declares one method that injects dependencies into a given CollectArticleListActivity.
 */
package com.zentaro.shengjing.ui.mine;

public interface CollectArticleListActivity_GeneratedInjector {
  void injectCollectArticleListActivity(CollectArticleListActivity collectArticleListActivity);
}
