/*
 * Hilt components implement this to fill the injected fields of a SearchSjVersionChangeDialog.
 */
package com.zentaro.shengjing.ui.home.dialog;

public interface SearchSjVersionChangeDialog_GeneratedInjector {
  void injectSearchSjVersionChangeDialog(SearchSjVersionChangeDialog searchSjVersionChangeDialog);
}
