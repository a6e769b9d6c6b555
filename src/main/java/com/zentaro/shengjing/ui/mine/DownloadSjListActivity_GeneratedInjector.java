/*
 * Declares one method that injects dependencies into a given DownloadSjListActivity.
 */
package com.zentaro.shengjing.ui.mine;

public interface DownloadSjListActivity_GeneratedInjector {
  void injectDownloadSjListActivity(DownloadSjListActivity downloadSjListActivity);
}
