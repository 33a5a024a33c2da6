package com.evvavio.app.commom.util;

import android.util.Log;

/**
 * Log output through android.util.Log. A null message is logged as "null".
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logWarning(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void logPlain(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
