/*
 * Hilt components implement this to fill the injected fields of a PlaySjAudioDialog.
 */
package com.zentaro.shengjing.ui.home.dialog;

public interface PlaySjAudioDialog_GeneratedInjector {
  void injectPlaySjAudioDialog(PlaySjAudioDialog playSjAudioDialog);
}
