/*
 * Declares the single method through which a PlayerActivity receives its injected members.
 */
package com.zentaro.shengjing.player;

public interface PlayerActivity_GeneratedInjector {
  void injectPlayerActivity(PlayerActivity playerActivity);
}
