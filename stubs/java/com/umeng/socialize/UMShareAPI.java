// Stand-in for Umeng socialize's UMShareAPI (the share and sign-in SDK is not served): no WeChat or QQ
// is reached. Settings (Java system properties): stubs.wechat.installed / stubs.qq.installed ("false"
// reports the client missing, default installed); stubs.<wechat|qq>.uid, .name, .iconurl, .gender name
// the signed-in account (defaults "stub-openid-1", "读者", "", "男").
// It declares the field isZyb because the served common SDK's UMConfigure takes a UMShareAPI without
// that field for an unsupported share SDK and shows a toast at the start.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    /** The action the SDK reports for a profile request. */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private static boolean isZyb;

    private UMShareConfig shareConfig = new UMShareConfig();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    static String client(SHARE_MEDIA platform) {
        return platform == SHARE_MEDIA.QQ ? "qq" : "wechat";
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return !"false".equals(System.getProperty("stubs." + client(platform) + ".installed"));
    }

    /** Hands the listener, on the main thread, the profile of the account the settings name. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String prefix = "stubs." + client(platform) + ".";
        Map<String, String> data = new HashMap<>();
        data.put("uid", System.getProperty(prefix + "uid", "stub-openid-1"));
        data.put("name", System.getProperty(prefix + "name", "读者"));
        data.put("iconurl", System.getProperty(prefix + "iconurl", ""));
        data.put("gender", System.getProperty(prefix + "gender", "男"));
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_GET_PROFILE, data);
        });
    }

    public UMShareConfig getShareConfig() {
        return shareConfig;
    }

    public void setShareConfig(UMShareConfig config) {
        shareConfig = config;
    }

    /** No share or sign-in goes through another activity here, so there is nothing to finish. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
