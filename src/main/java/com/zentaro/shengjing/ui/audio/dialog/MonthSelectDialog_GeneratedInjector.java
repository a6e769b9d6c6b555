/*
 * Declares one void method that receives a MonthSelectDialog for injection.
 */
package com.zentaro.shengjing.ui.audio.dialog;

public interface MonthSelectDialog_GeneratedInjector {
  void injectMonthSelectDialog(MonthSelectDialog monthSelectDialog);
}
