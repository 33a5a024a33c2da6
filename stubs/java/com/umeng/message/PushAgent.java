package com.umeng.message;

/*
 * Stand-in for the Umeng push SDK's com.umeng.message.PushAgent, which no registry serves. There
 * is no push service behind it: it keeps the handlers the app registers and the aliases it sets,
 * and deliverMessage / clickNotification play the part of the service, handing a UMessage to the
 * registered handlers (shown as a notification, or clicked).
 */

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.LinkedHashMap;
import java.util.Map;

public class PushAgent {

    private static PushAgent instance;

    private final Context context;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();
    /** alias -> alias type */
    private final Map<String, String> aliases = new LinkedHashMap<>();
    private int appStarts;
    private int notificationId;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** One agent per application, as the SDK keeps one per process (a new Application is a new process). */
    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /**
     * Counts an app start (the SDK's daily-active statistic).
     */
    public synchronized void onAppStart() {
        appStarts++;
    }

    public synchronized void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public synchronized void setNotificationClickHandler(UmengNotificationClickHandler notificationClickHandler) {
        this.notificationClickHandler = notificationClickHandler;
    }

    public synchronized void addAlias(String alias, String aliasType) {
        aliases.put(alias, aliasType);
    }

    public void addAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        addAlias(alias, aliasType);
        if (callBack != null) {
            callBack.onMessage(true, "");
        }
    }

    public synchronized void removeAlias(String alias, String aliasType) {
        aliases.remove(alias);
    }

    /**
     * A push message arrives: the registered message handler builds its notification, which is
     * shown and returned.
     */
    public Notification deliverMessage(UMessage msg) {
        UmengMessageHandler handler;
        int id;
        synchronized (this) {
            handler = messageHandler;
            id = ++notificationId;
        }
        Notification notification = handler.getNotification(context, msg);
        if (notification != null) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.notify(id, notification);
            }
        }
        return notification;
    }

    /**
     * The user taps the notification of a message with the app's own action: the registered
     * click handler gets it.
     */
    public void clickNotification(UMessage msg) {
        UmengNotificationClickHandler handler;
        synchronized (this) {
            handler = notificationClickHandler;
        }
        handler.dealWithCustomAction(context, msg);
    }

    // ---- read back (tests) ----

    public synchronized UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public synchronized UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public synchronized Map<String, String> getAliases() {
        return new LinkedHashMap<>(aliases);
    }

    public synchronized int getAppStarts() {
        return appStarts;
    }
}
