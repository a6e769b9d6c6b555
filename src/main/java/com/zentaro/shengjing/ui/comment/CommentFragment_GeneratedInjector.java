/*
 * Declares the Dagger hook that fills in CommentFragment's injected members.
 */
package com.zentaro.shengjing.ui.comment;

public interface CommentFragment_GeneratedInjector {
  void injectCommentFragment(CommentFragment fragment);
}
