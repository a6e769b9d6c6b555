package com.zentaro.util;

import java.util.Locale;

public class UtilNumber {

    /**
     * A size in bytes as megabytes, e.g. 3407872 gives "3.25M", or as kilobytes under 1 MB.
     */
    public static String getChapterSize(int size) {
        if (size >= 1024 * 1024) {
            return String.format(Locale.US, "%.2fM", size / (1024f * 1024f));
        }
        return String.format(Locale.US, "%.2fK", size / 1024f);
    }
}
