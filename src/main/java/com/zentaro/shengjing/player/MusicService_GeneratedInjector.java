/*
 * Declares the single method through which a MusicService receives its injected members.
 */
package com.zentaro.shengjing.player;

public interface MusicService_GeneratedInjector {
  void injectMusicService(MusicService musicService);
}
