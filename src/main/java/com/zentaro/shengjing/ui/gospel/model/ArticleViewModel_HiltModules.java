/*
 * Registers ArticleViewModel twice under one string key: BindsModule puts it into a map of
 * ViewModel bindings keyed by that string, and KeyModule adds the same string to a set of keys.
 */
package com.zentaro.shengjing.ui.gospel.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

// 它包含了 KeyModule 和 BindsModule
// ArticleViewModel 类会被注册到依赖注入系统中
public final class ArticleViewModel_HiltModules {
  private ArticleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey must equal the string provide() returns so that the set key and the map entry
     * match.
     */
    @Binds
    @IntoMap
    @StringKey("com.zentaro.shengjing.ui.gospel.model.ArticleViewModel")
    public abstract ViewModel binds(ArticleViewModel vm);
  }

  // 声明一个名为 KeyModule 的模块类
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    // 用于实现依赖注入的方法，其返回值为一个 String 类型
    // 这个字符串的值，通常是注册到依赖注入系统中使用的名字
    @Provides
    @IntoSet
    public static String provide() {
      return "com.zentaro.shengjing.ui.gospel.model.ArticleViewModel";
    }
  }
}
