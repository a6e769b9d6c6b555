/*
 * Declares the one method that injects dependencies into an EditIdeaDialog instance.
 */
package com.zentaro.shengjing.ui.gospel.dialog;

public interface EditIdeaDialog_GeneratedInjector {
  void injectEditIdeaDialog(EditIdeaDialog editIdeaDialog);
}
