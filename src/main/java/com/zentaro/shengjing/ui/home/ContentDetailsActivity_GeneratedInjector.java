/*
 * Interface with one method that takes a ContentDetailsActivity for member injection.
 */
package com.zentaro.shengjing.ui.home;

public interface ContentDetailsActivity_GeneratedInjector {
  void injectContentDetailsActivity(ContentDetailsActivity contentDetailsActivity);
}
