/*
 * Hilt components implement this to fill the injected fields of a BookAndChapterFragment.
 */
package com.zentaro.shengjing.ui.home.fragment;

public interface BookAndChapterFragment_GeneratedInjector {
  void injectBookAndChapterFragment(BookAndChapterFragment bookAndChapterFragment);
}
