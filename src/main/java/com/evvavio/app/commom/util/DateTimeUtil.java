package com.evvavio.app.commom.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evvavio.app.commom.net.NetworkHelper;

/**
 * Network state checks used by screens, services and the connectivity receiver.
 */
public class DateTimeUtil {

    /**
     * No connected network.
     */
    public static final int NETWORK_NONE = -1;

    public static boolean isNetworkAvailable(Context context) {
        return NetworkHelper.isNetworkAvailable(context);
    }

    /**
     * The type of the connected network as ConnectivityManager numbers it:
     * TYPE_MOBILE (0), TYPE_WIFI (1) and so on, or NETWORK_NONE (-1) when none is connected.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return NETWORK_NONE;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType();
    }
}
