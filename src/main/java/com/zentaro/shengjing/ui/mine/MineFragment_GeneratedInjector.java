/*
 * Declares one method that injects dependencies into a given MineFragment.
 */
package com.zentaro.shengjing.ui.mine;

public interface MineFragment_GeneratedInjector {
  void injectMineFragment(MineFragment mineFragment);
}
