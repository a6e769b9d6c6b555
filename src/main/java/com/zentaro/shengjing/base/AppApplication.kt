/*
 * Application entry point, with Hilt enabled, that runs once each time the process starts. It
 * first stores the app-specific download and picture directories in AppSetting. It then restores
 * the saved playback speed type and background choice from preferences. Last, it configures Umeng
 * analytics and the WeChat and QQ share platforms.
 */
package com.zentaro.shengjing.base

import android.os.Build
import android.os.Environment

import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.zentaro.shengjing.common.AppSetting
import com.zentaro.util.UtilSPutil

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class AppApplication : Hilt_AppApplication() {
    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Each path ends with a slash, so callers can append a file name directly.
            AppSetting.PATH = this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath +"/"
            AppSetting.IMAGE_PATH = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath + "/"
        } else {
            AppSetting.PATH = this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath + "/"
            AppSetting.IMAGE_PATH = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath + "/"
        }
        // Saved preference values win over the defaults; with nothing saved, speedType is 2 and bg
        // is 1.
        AppSetting.speedType = UtilSPutil.getInstance(this).getInt("speedType", 2)
        AppSetting.bg = UtilSPutil.getInstance(this).getInt("bg", 1)

        // preInit is called before init, with the same key and channel.
        UMConfigure.preInit(this,"YOUR_UMENG_APP_KEY","Umeng")
        //友盟统计
        UMConfigure.init(
            this, "YOUR_UMENG_APP_KEY", "Umeng",
            UMConfigure.DEVICE_TYPE_PHONE, null
        );
        // AUTO mode lets the analytics SDK record page views without manual page calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);


        // Share credentials, plus the file provider authority used when WeChat or QQ receive
        // shared files.
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
        PlatformConfig.setWXFileProvider("com.zentaro.shengjing.fileProvider");
        PlatformConfig.setQQZone(
            "YOUR_QQ_APP_ID",
            "YOUR_QQ_APP_KEY"
        )
        PlatformConfig.setQQFileProvider("com.zentaro.shengjing.fileProvider");


    }
}
