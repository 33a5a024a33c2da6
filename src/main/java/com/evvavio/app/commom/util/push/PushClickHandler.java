package com.evvavio.app.commom.util.push;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.evvavio.app.commom.util.LogUtil;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;

/**
 * 处理友盟消息点击后的逻辑
 */
public class PushClickHandler extends UmengNotificationClickHandler {

    /**
     * Tapping a notification with a custom action opens EvvavioH5Activity with msg.custom and
     * msg.title, after logging and toasting the same pair.
     */
    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        LogUtil.logError("push_log", msg.title + ";" + msg.custom);

        Toast.makeText(context, msg.title + ";" + msg.custom, Toast.LENGTH_LONG).show();

        EvvavioH5Activity.launchWithTitle(context, msg.custom, msg.title);
    }
}
