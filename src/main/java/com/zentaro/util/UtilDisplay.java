package com.zentaro.util;

import android.content.Context;

public class UtilDisplay {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The status bar height, used as the top margin of screens drawn under it.
     */
    public static int getBarHeight(Context context) {
        return UtilStatusBar.getStatusBarHeight(context);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
