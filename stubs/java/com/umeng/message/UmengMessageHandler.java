package com.umeng.message;

/*
 * Stand-in for the Umeng push SDK's com.umeng.message.UmengMessageHandler, which no registry
 * serves: builds the notification that shows a received push message. The app subclasses it;
 * PushAgent.deliverMessage calls it.
 */

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    /**
     * The default notification: the message's title and text under the app's icon.
     */
    public Notification getNotification(Context context, UMessage msg) {
        return new Notification.Builder(context)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .build();
    }
}
