package com.zentaro.util;

import android.graphics.Color;

public class UtilColor {

    /**
     * Black for text and icons on a light background colour, white on a dark one.
     */
    public static int getBlackWhiteColor(int color) {
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return luminance >= 128 ? Color.BLACK : Color.WHITE;
    }
}
