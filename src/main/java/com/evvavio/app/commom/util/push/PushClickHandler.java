package com.evvavio.app.commom.util.push;

import android.content.Context;
import android.content.Intent;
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
     * msg.title, after logging and toasting the same pair. The context here is not an Activity,
     * so the screen is started in a new task.
     */
    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        LogUtil.logError("push_log", msg.title + ";" + msg.custom);

        Toast.makeText(context, msg.title + ";" + msg.custom, Toast.LENGTH_LONG).show();

        Intent intent = new Intent(context, EvvavioH5Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EvvavioH5Activity.EXTRA_URL, msg.custom);
        intent.putExtra(EvvavioH5Activity.EXTRA_TITLE, msg.title);
        context.startActivity(intent);
    }
}
