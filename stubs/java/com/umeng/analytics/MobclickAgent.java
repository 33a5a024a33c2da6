package com.umeng.analytics;

/*
 * Stand-in for the Umeng analytics SDK's com.umeng.analytics.MobclickAgent, which no registry
 * serves. Nothing is sent anywhere: the agent keeps in memory the events, page and session calls
 * and the signed-in profile it is given, so that a test can read them back.
 */

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    /**
     * One analytics event as the app reported it. label and params are null when the call did
     * not give them.
     */
    public static final class Event {
        public final String id;
        public final String label;
        public final Map<String, String> params;

        Event(String id, String label, Map<String, String> params) {
            this.id = id;
            this.label = label;
            this.params = params == null ? null : Collections.unmodifiableMap(new LinkedHashMap<>(params));
        }

        @Override
        public String toString() {
            return id + (label == null ? "" : ":" + label) + (params == null ? "" : params.toString());
        }
    }

    private static final List<Event> events = new ArrayList<>();
    /** Page and session calls in order, as "pageStart name", "pageEnd name", "resume Class", "pause Class", "killProcess". */
    private static final List<String> sessionLog = new ArrayList<>();
    private static String profileUserId;

    public static synchronized void onEvent(Context context, String eventId) {
        events.add(new Event(eventId, null, null));
    }

    public static synchronized void onEvent(Context context, String eventId, String label) {
        events.add(new Event(eventId, label, null));
    }

    public static synchronized void onEvent(Context context, String eventId, Map<String, String> params) {
        events.add(new Event(eventId, null, params));
    }

    public static synchronized void onProfileSignIn(String userId) {
        profileUserId = userId;
    }

    public static synchronized void onPageStart(String pageName) {
        sessionLog.add("pageStart " + pageName);
    }

    public static synchronized void onPageEnd(String pageName) {
        sessionLog.add("pageEnd " + pageName);
    }

    public static synchronized void onResume(Context context) {
        sessionLog.add("resume " + context.getClass().getName());
    }

    public static synchronized void onPause(Context context) {
        sessionLog.add("pause " + context.getClass().getName());
    }

    /**
     * Called before the app kills its own process. The stand-in holds nothing to save; the call is
     * only recorded.
     */
    public static synchronized void onKillProcess(Context context) {
        sessionLog.add("killProcess");
    }

    // ---- read back (tests) ----

    public static synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }

    public static synchronized List<String> getSessionLog() {
        return new ArrayList<>(sessionLog);
    }

    public static synchronized String getProfileUserId() {
        return profileUserId;
    }

    public static synchronized void clear() {
        events.clear();
        sessionLog.clear();
        profileUserId = null;
    }
}
