/*
 * Declares the one method that injects dependencies into an ArticleWebActivity instance.
 */
package com.zentaro.shengjing.ui.gospel;

public interface ArticleWebActivity_GeneratedInjector {
  void injectArticleWebActivity(ArticleWebActivity articleWebActivity);
}
