/*
 * Declares one method that injects dependencies into a given MessageActivity.
 */
package com.zentaro.shengjing.ui.mine;

public interface MessageActivity_GeneratedInjector {
  void injectMessageActivity(MessageActivity messageActivity);
}
