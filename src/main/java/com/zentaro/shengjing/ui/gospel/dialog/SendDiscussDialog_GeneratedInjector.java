/*
 * Declares the one method that injects dependencies into a SendDiscussDialog instance.
 */
package com.zentaro.shengjing.ui.gospel.dialog;

public interface SendDiscussDialog_GeneratedInjector {
  void injectSendDiscussDialog(SendDiscussDialog sendDiscussDialog);
}
