/*
 * Declares the one method that injects dependencies into a StudyIdeaActivity instance.
 */
package com.zentaro.shengjing.ui.gospel;

public interface StudyIdeaActivity_GeneratedInjector {
  void injectStudyIdeaActivity(StudyIdeaActivity studyIdeaActivity);
}
