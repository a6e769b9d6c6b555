/*
 * Declares the single method through which a CategoryBookChapterDialog receives its injected
 * members.
 */
package com.zentaro.shengjing.player.dialog;

public interface CategoryBookChapterDialog_GeneratedInjector {
  void injectCategoryBookChapterDialog(
      CategoryBookChapterDialog categoryBookChapterDialog);
}
