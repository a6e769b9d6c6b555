/*
 * Carries a single integer event code; the companion constants list the codes for version
 * selection and comparison, reading background and font size, batch download, playback, login,
 * share editing and discussion refresh notices.
 */
package com.zentaro.shengjing.common

/**
 * 消息事件
 *
 */
class MessageEvent(val event: Int) {

    companion object {
        const val EVENT_SELECT_VERSION = 1// 用于通知选择版本
        const val EVENT_VERSION_COMPARE = 2 // 用于通知版本差异化比较
        const val EVENT_READ_BG_CHANGE = 3 // 用于通知文章阅读背景改变事件
        const val EVENT_FONT_SIZE_CHANGE = 4 // 用于通知阅读字号改变事件
        const val EVENT_BATCH_DOWNLOAD_EDIT = 5 // 用于通知批量下载编辑
        const val EVENT_BATCH_DOWNLOAD_COMPLETE = 6 // 用于通知批量下载结束
        /**
         * Values jump from 6 to 8 here, so 7 matches none of these constants.
         */
        const val EVENT_NOTIFY_PLAY = 8 // 用于通知“播放”事件
        const val EVENT_NOTIFY_PAUSE = 9 // 用于通知“暂停”事件
        const val EVENT_NOTIFY_STOP = 10 // 用于通知“停止”事件
        const val EVENT_LOGIN = 11 // 用于通知“登录”事件
        const val EVENT_SHARE_EDIT = 12 // 用于通知“编辑分享”事件
        const val EVENT_SHARE_EDIT_CANCEL = 13 // 用于通知“取消编辑分享”事件
        const val EVENT_REFRESH_DISCUSS = 14 //用于通知刷新讨论列表
    }
}
