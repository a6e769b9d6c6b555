/*
 * Declares one method that injects dependencies into a given DownloadActivity.
 */
package com.zentaro.shengjing.ui.mine;

public interface DownloadActivity_GeneratedInjector {
  void injectDownloadActivity(DownloadActivity downloadActivity);
}
