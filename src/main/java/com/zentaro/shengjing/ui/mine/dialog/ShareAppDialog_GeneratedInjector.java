/*
 * Declares one method that injects dependencies into a given ShareAppDialog.
 */
package com.zentaro.shengjing.ui.mine.dialog;

public interface ShareAppDialog_GeneratedInjector {
  void injectShareAppDialog(ShareAppDialog shareAppDialog);
}
