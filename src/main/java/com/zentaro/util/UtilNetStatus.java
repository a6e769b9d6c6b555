/*
 * Reports whether the device's active network is connected, and whether that connected network is
 * Wi-Fi, both read from the active NetworkInfo that ConnectivityManager gives.
 */
package com.zentaro.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class UtilNetStatus {

    public static boolean isHasConnection(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnection(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no ConnectivityManager this gives null, which both checks read as no connection.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
