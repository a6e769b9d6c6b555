package com.zentaro.shengjing.common.dialog;

/**
 * Entry point through which Hilt fills the injected fields of NoticeDialog.
 */
public interface NoticeDialog_GeneratedInjector {
  void injectNoticeDialog(NoticeDialog noticeDialog);
}
