/*
 * Hilt components implement this to fill the injected fields of a ContentFeedbackDialog.
 */
package com.zentaro.shengjing.ui.home.dialog;

public interface ContentFeedbackDialog_GeneratedInjector {
  void injectContentFeedbackDialog(ContentFeedbackDialog contentFeedbackDialog);
}
