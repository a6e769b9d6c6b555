/*
 * Interface with one method that takes a DirectoryActivity for member injection.
 */
package com.zentaro.shengjing.ui.home;

public interface DirectoryActivity_GeneratedInjector {
  void injectDirectoryActivity(DirectoryActivity directoryActivity);
}
