package com.zentaro.shengjing.lrc;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Fetches .lrc files and turns their text into timed lines.
 */
public class LrcUtil {

    /**
     * A time tag: [mm:ss], [mm:ss.x], [mm:ss.xx] or [mm:ss.xxx]; ':' may stand for '.'.
     */
    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?]");

    private static OkHttpClient client;

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /**
     * Downloads url in the background; the callback runs on an OkHttp thread.
     */
    public static void getNetWorkData(String url, Callback callback) {
        getClient().newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    /**
     * Every line that starts with one or more time tags gives one entry per tag, e.g.
     * "[00:12.50][01:02.00]text" gives 12500 and 62000. Tag lines such as [ti:...] and lines
     * without text are skipped. The entries come sorted by time; null for empty text.
     */
    public static List<LrcEntry> parseLrc(String lrcText) {
        if (TextUtils.isEmpty(lrcText)) {
            return null;
        }
        List<LrcEntry> entries = new ArrayList<>();
        for (String line : lrcText.split("\\r?\\n|\\r")) {
            Matcher matcher = TIME_TAG.matcher(line.trim());
            List<Long> times = new ArrayList<>();
            int end = 0;
            while (matcher.find() && matcher.start() == end) {
                long min = Long.parseLong(matcher.group(1));
                long sec = Long.parseLong(matcher.group(2));
                String fraction = matcher.group(3);
                long mil = 0;
                if (fraction != null) {
                    // ".5" is 500 ms, ".50" 500 ms, ".500" 500 ms.
                    mil = Long.parseLong(fraction);
                    for (int i = fraction.length(); i < 3; i++) {
                        mil *= 10;
                    }
                }
                times.add(min * 60_000 + sec * 1000 + mil);
                end = matcher.end();
            }
            String text = line.trim().substring(end).trim();
            if (times.isEmpty() || text.isEmpty()) {
                continue;
            }
            for (long time : times) {
                entries.add(new LrcEntry(time, text));
            }
        }
        Collections.sort(entries);
        return entries;
    }
}
