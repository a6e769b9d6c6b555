/*
 * Declares one void method that receives a BatchSelectDownloadActivity for injection.
 */
package com.zentaro.shengjing.ui.audio;

public interface BatchSelectDownloadActivity_GeneratedInjector {
  void injectBatchSelectDownloadActivity(BatchSelectDownloadActivity batchSelectDownloadActivity);
}
