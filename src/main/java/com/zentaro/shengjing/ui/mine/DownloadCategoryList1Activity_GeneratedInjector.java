/*
 * Declares one method that injects dependencies into a given DownloadCategoryList1Activity.
 */
package com.zentaro.shengjing.ui.mine;

public interface DownloadCategoryList1Activity_GeneratedInjector {
  void injectDownloadCategoryList1Activity(
      DownloadCategoryList1Activity downloadCategoryList1Activity);
}
