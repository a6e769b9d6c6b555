/*
 * Keeps one static wrapper around a private SharedPreferences file and offers typed get and set
 * calls by key. getInstance builds the wrapper on first use. It builds a new one when a non-null
 * caller's application context is not the one stored, so later calls read through the replacement.
 */
package com.zentaro.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, all in one SharedPreferences file.
 */
public class UtilSPutil {

    private static final String FILE_NAME = "zentaro_sp";

    private static UtilSPutil instance;

    private final Context appContext;

    private final SharedPreferences sp;

    private UtilSPutil(Context context) {
        // The application context is kept rather than the caller's, so the static instance never
        // holds an Activity; it is also what getInstance compares against.
        appContext = context.getApplicationContext();
        sp = appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null context returns the instance made before, which AppApplication creates at start.
     */
    public static synchronized UtilSPutil getInstance(Context context) {
        // Contexts are compared by identity, so any other application context object replaces the
        // instance.
        if (instance == null
                || (context != null && instance.appContext != context.getApplicationContext())) {
            instance = new UtilSPutil(context);
        }
        return instance;
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public String getString(String key) {
        return sp.getString(key, null);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void setInt(String key, int value) {
        // apply updates the in-memory values at once, so a get right after sees the new value, and
        // writes to disk later without blocking the caller.
        sp.edit().putInt(key, value).apply();
    }

    public void setLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void setString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void setBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
