/*
 * Declares one method that injects dependencies into a given DownloadCategoryList2Activity.
 */
package com.zentaro.shengjing.ui.mine;

public interface DownloadCategoryList2Activity_GeneratedInjector {
  void injectDownloadCategoryList2Activity(
      DownloadCategoryList2Activity downloadCategoryList2Activity);
}
