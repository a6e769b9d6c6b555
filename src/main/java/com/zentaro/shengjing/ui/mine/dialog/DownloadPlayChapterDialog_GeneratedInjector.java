/*
 * Declares one method that injects dependencies into a given DownloadPlayChapterDialog.
 */
package com.zentaro.shengjing.ui.mine.dialog;

public interface DownloadPlayChapterDialog_GeneratedInjector {
  void injectDownloadPlayChapterDialog(DownloadPlayChapterDialog downloadPlayChapterDialog);
}
