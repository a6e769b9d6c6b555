package com.zentaro.shengjing.common

class AppSetting {

    /**
     * Process-wide settings held in memory only; they revert to these defaults whenever the
     * process restarts.
     */
    companion object {
        var isShowAd = false // 应用是否展示广告，默认不展示

        var versionTime = 0L // 版本刷新时间

        var PATH = ""        // 文件存储路径

        var IMAGE_PATH = ""  // 图片文件存储路径

        var speedType = 1    // 播放倍速

        var screenBrightness = -1F  // 当前屏幕亮度
        var bg = 1           // 背景颜色
    }
}
