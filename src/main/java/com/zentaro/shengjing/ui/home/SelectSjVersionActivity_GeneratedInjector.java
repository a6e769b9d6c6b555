/*
 * Interface with one method that takes a SelectSjVersionActivity for member injection.
 */
package com.zentaro.shengjing.ui.home;

public interface SelectSjVersionActivity_GeneratedInjector {
  void injectSelectSjVersionActivity(SelectSjVersionActivity selectSjVersionActivity);
}
