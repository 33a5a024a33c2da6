package com.crashlytics.android;

/*
 * Stand-in for the Crashlytics SDK's com.crashlytics.android.Crashlytics, which no registry
 * serves. Nothing is reported anywhere: the keys and the logged exceptions it is given are kept
 * in memory so that a test can read them back.
 */

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Crashlytics {

    private static final Map<String, String> keys = new LinkedHashMap<>();
    private static final List<Throwable> loggedExceptions = new ArrayList<>();

    /**
     * A later value for the same key replaces the earlier one.
     */
    public static synchronized void setString(String key, String value) {
        keys.put(key, value);
    }

    public static synchronized void logException(Throwable throwable) {
        loggedExceptions.add(throwable);
    }

    // ---- read back (tests) ----

    public static synchronized Map<String, String> getKeys() {
        return new LinkedHashMap<>(keys);
    }

    public static synchronized List<Throwable> getLoggedExceptions() {
        return new ArrayList<>(loggedExceptions);
    }

    public static synchronized void clear() {
        keys.clear();
        loggedExceptions.clear();
    }
}
