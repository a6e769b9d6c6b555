// Stand-in for Umeng socialize's PlatformConfig (the share SDK is not served; com.umeng.umsdk:common
// has no such class): keeps the app keys and file provider the app registers, nothing reads them.
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinId, weixinSecret, weixinFileProvider;
    private static String qqId, qqKey, qqFileProvider;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setWXFileProvider(String authority) {
        weixinFileProvider = authority;
    }

    public static void setQQZone(String id, String key) {
        qqId = id;
        qqKey = key;
    }

    public static void setQQFileProvider(String authority) {
        qqFileProvider = authority;
    }
}
