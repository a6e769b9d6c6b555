/*
 * Declares the one method that injects dependencies into a SendReplyDialog instance.
 */
package com.zentaro.shengjing.ui.gospel.dialog;

public interface SendReplyDialog_GeneratedInjector {
  void injectSendReplyDialog(SendReplyDialog sendReplyDialog);
}
