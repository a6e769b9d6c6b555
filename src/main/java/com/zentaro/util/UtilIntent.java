package com.zentaro.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zentaro.R;

/**
 * Screen changes with their animations: DIY slides the new screen in from the right and back out
 * to the right; BottomToTop slides it up from the bottom and back down.
 */
public class UtilIntent {

    public static void intentDIY(Activity activity, Class<?> cls) {
        intentDIY(activity, cls, null);
    }

    public static void intentDIY(Activity activity, Class<?> cls, Bundle bundle) {
        start(activity, cls, bundle);
        activity.overridePendingTransition(R.anim.base_slide_in_right, R.anim.base_slide_out_left);
    }

    public static void finishDIY(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    public static void intentDIYBottomToTop(Activity activity, Class<?> cls, Bundle bundle) {
        start(activity, cls, bundle);
        activity.overridePendingTransition(R.anim.base_slide_in_bottom, R.anim.base_hold);
    }

    public static void finishDIYBottomToTop(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(R.anim.base_hold, R.anim.base_slide_out_bottom);
    }

    private static void start(Activity activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }
}
