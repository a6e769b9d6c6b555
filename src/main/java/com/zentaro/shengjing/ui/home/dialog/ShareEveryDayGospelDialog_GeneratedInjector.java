/*
 * Hilt components implement this to fill the injected fields of a ShareEveryDayGospelDialog.
 */
package com.zentaro.shengjing.ui.home.dialog;

public interface ShareEveryDayGospelDialog_GeneratedInjector {
  void injectShareEveryDayGospelDialog(ShareEveryDayGospelDialog shareEveryDayGospelDialog);
}
