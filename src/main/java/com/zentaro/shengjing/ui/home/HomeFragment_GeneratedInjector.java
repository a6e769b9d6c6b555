/*
 * Interface with one method that takes a HomeFragment for member injection.
 */
package com.zentaro.shengjing.ui.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
