package com.zentaro.base;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts on the application context, so they outlive the screen or service that shows them.
 */
public class CustomToast {

    public static Toast makeText(Context context, CharSequence text) {
        return Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
    }
}
