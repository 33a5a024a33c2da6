/*
 * Starts WeChat's launcher activity by explicit component in a new task, and shows a toast when
 * that activity cannot be found.
 */
package com.evvavio.base.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;

/**
 * Opens the WeChat app at its start screen.
 */
public class WeChatUtil {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String WECHAT_LAUNCHER = "com.tencent.mm.ui.LauncherUI";

    /**
     * Without WeChat installed a toast says so.
     */
    public static void openWeChat(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(WECHAT_PACKAGE, WECHAT_LAUNCHER));
        // NEW_TASK puts WeChat in its own task instead of the caller's.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShort(activity, "未安装微信");
        }
    }
}
