/*
 * Declares the single method through which a PlayerNewAndOldFragment receives its injected
 * members.
 */
package com.zentaro.shengjing.player.fragment;

public interface PlayerNewAndOldFragment_GeneratedInjector {
  void injectPlayerNewAndOldFragment(PlayerNewAndOldFragment playerNewAndOldFragment);
}
