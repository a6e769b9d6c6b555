/*
 * Hilt components implement this to fill the injected fields of a SelectChapterFragment.
 */
package com.zentaro.shengjing.ui.home.fragment;

public interface SelectChapterFragment_GeneratedInjector {
  void injectSelectChapterFragment(SelectChapterFragment selectChapterFragment);
}
