/*
 * Declares the single method through which an SjBookChapterDialog receives its injected members.
 */
package com.zentaro.shengjing.player.dialog;

public interface SjBookChapterDialog_GeneratedInjector {
  void injectSjBookChapterDialog(SjBookChapterDialog sjBookChapterDialog);
}
