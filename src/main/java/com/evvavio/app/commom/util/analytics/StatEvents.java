package com.evvavio.app.commom.util.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Sends the app's analytics events to the Umeng analytics agent. Event ids are the strings the
 * callers pass; getEventName builds the version prefix they start with.
 */
public class StatEvents {

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * The event with a label, as onEventWithLabel.
     */
    public static void onEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }

    /**
     * One event with a label, for example the share channel or the clicked product.
     */
    public static void onEventWithLabel(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }

    /**
     * One event labelled with the target the click leads to (notice, banner or product).
     */
    public static void onEventTo(Context context, String eventId, String target) {
        MobclickAgent.onEvent(context, eventId, target);
    }

    /**
     * The event once per parameter, each parameter as its label.
     */
    public static void onEventWithParams(Context context, String eventId, String[] params) {
        for (String param : params) {
            MobclickAgent.onEvent(context, eventId, param);
        }
    }

    /**
     * The event-id prefix of an app version given as its digits: 200 gives "c_2_0_0_", 320 gives
     * "c_3_2_0_".
     */
    public static String getEventName(int version) {
        StringBuilder name = new StringBuilder("c_");
        String digits = String.valueOf(version);
        for (int i = 0; i < digits.length(); i++) {
            name.append(digits.charAt(i)).append('_');
        }
        return name.toString();
    }
}
