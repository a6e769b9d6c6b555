/*
 * Declares one void method that receives a CategoryBookAudioActivity for injection.
 */
package com.zentaro.shengjing.ui.audio;

public interface CategoryBookAudioActivity_GeneratedInjector {
  void injectCategoryBookAudioActivity(CategoryBookAudioActivity categoryBookAudioActivity);
}
