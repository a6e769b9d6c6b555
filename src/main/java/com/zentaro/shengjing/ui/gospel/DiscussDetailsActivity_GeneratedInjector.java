/*
 * Declares the one method that injects dependencies into a DiscussDetailsActivity instance.
 */
package com.zentaro.shengjing.ui.gospel;

public interface DiscussDetailsActivity_GeneratedInjector {
  void injectDiscussDetailsActivity(DiscussDetailsActivity discussDetailsActivity);
}
