/*
 * Declares one method that injects dependencies into a given LoginActivity.
 */
package com.zentaro.shengjing.ui.mine;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
