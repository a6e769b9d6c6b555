/*
 * Hilt components implement this to fill the injected fields of an AnnotationDialog.
 */
package com.zentaro.shengjing.ui.home.dialog;

public interface AnnotationDialog_GeneratedInjector {
  void injectAnnotationDialog(AnnotationDialog annotationDialog);
}
