/*
 * Declares one void method that receives a BatchDownloadActivity for injection.
 */
package com.zentaro.shengjing.ui.audio;

public interface BatchDownloadActivity_GeneratedInjector {
  void injectBatchDownloadActivity(BatchDownloadActivity batchDownloadActivity);
}
