package com.zentaro.shengjing.download;

// Exposes member injection of {@link DownLoadService} to the component.
public interface DownLoadService_GeneratedInjector {
  /**
   * Sets the injected fields of a DownLoadService that already exists.
   */
  void injectDownLoadService(DownLoadService downLoadService);
}
