/*
 * Broadcast receiver for connectivity changes. It asks DateTimeUtil whether the network is
 * available and then tells the listener either the network type or a disconnect. Until setListener
 * supplies a listener, broadcasts are ignored.
 */
package com.evvavio.app.commom.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * @Description 网络状态监听
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

    private ConnectionStateListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Broadcasts with any other action are ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            if (listener != null) {
                // The network type is looked up only after the availability check passes.
                if (DateTimeUtil.isNetworkAvailable(context)) {
                    // 已经连接到网络
                    listener.onNetworkConnected(DateTimeUtil.getNetworkType(context));
                } else {
                    // 已经连接断开
                    listener.onNetworkDisconnected();
                }
            }
        }
    }

    /**
     * 设置网络状态监听
     */
    public ConnectionChangeReceiver setListener(ConnectionStateListener listener) {
        this.listener = listener;
        // Returns this so it can be chained at creation, e.g. new
        // ConnectionChangeReceiver().setListener(l).
        return this;
    }

    public interface ConnectionStateListener {
        /**
         * 网络连接
         *
         * @param networkType 网络类型
         */
        void onNetworkConnected(int networkType);

        /**
         * 网络断开
         */
        void onNetworkDisconnected();
    }
}
