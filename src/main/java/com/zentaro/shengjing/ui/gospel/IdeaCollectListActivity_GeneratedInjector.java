/*
 * Declares the one method that injects dependencies into an IdeaCollectListActivity instance.
 */
package com.zentaro.shengjing.ui.gospel;

public interface IdeaCollectListActivity_GeneratedInjector {
  void injectIdeaCollectListActivity(IdeaCollectListActivity ideaCollectListActivity);
}
