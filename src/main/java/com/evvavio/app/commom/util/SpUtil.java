/*
 * Stores string, boolean and long values in one private SharedPreferences file, which is looked up
 * through the application instance on every call. Each put uses apply, so a following get sees the
 * new value at once while the disk write happens later.
 */
package com.evvavio.app.commom.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvavio.app.EvvavioApplication;

/**
 * The app's key-value store: one SharedPreferences file of the application context.
 */
public class SpUtil {

    /**
     * Renaming this starts a new empty file, and values saved under the old name are no longer
     * read.
     */
    private static final String PREFS_NAME = "evvavio_sp";

    public static SharedPreferences getSharedPreferences() {
        return EvvavioApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getSharedPreferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSharedPreferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return getSharedPreferences().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        getSharedPreferences().edit().putLong(key, value).apply();
    }
}
