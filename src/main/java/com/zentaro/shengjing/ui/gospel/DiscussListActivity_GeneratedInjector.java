/*
 * Declares the one method that injects dependencies into a DiscussListActivity instance.
 */
package com.zentaro.shengjing.ui.gospel;

public interface DiscussListActivity_GeneratedInjector {
  void injectDiscussListActivity(DiscussListActivity discussListActivity);
}
