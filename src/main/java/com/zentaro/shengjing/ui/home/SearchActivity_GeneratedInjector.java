/*
 * Interface with one method that takes a SearchActivity for member injection.
 */
package com.zentaro.shengjing.ui.home;

public interface SearchActivity_GeneratedInjector {
  void injectSearchActivity(SearchActivity searchActivity);
}
