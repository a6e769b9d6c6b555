/*
 * Declares the one method that injects dependencies into a SendIdeaDialog instance.
 */
package com.zentaro.shengjing.ui.gospel.dialog;

public interface SendIdeaDialog_GeneratedInjector {
  void injectSendIdeaDialog(SendIdeaDialog sendIdeaDialog);
}
