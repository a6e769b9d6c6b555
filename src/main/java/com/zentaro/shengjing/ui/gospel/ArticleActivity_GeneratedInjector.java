package com.zentaro.shengjing.ui.gospel;

/**
 * The Hilt component implements this interface; changing the method signature breaks that
 * implementation.
 */
public interface ArticleActivity_GeneratedInjector {
  // injectArticleActivity 用来将依赖注入到 ArticleActivity 中的方法
  void injectArticleActivity(ArticleActivity articleActivity);
}
