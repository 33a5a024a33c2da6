package com.umeng.message;

/*
 * Stand-in for the Umeng push SDK's com.umeng.message.UmengNotificationClickHandler, which no
 * registry serves: handles a click on a push notification whose action is the app's own. The app
 * subclasses it; PushAgent.clickNotification calls it.
 */

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
