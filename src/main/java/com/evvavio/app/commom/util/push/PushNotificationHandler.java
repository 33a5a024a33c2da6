/*
 * Builds the system notification shown for an incoming Umeng push message. A message whose
 * builder_id is 1 gets a custom auto-cancelling notification with the app's small and large icons,
 * accent color, ticker and the message title and text; every other builder_id falls through to the
 * library's default notification.
 */
package com.evvavio.app.commom.util.push;

import android.app.Notification;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.evvavio.app.R;

/**
 * 设置友盟推送普通通知
 */
public class PushNotificationHandler extends UmengMessageHandler {

    @Override
    public Notification getNotification(Context context, UMessage msg) {
        // Only builder_id 1 takes the custom layout; for example, a message with builder_id 0 goes
        // to super.getNotification unchanged.
        if (msg.builder_id == 1) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

            // 设置系统通知的标题和内容
            builder.setContentTitle(msg.title)
                    .setContentText(msg.text)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.umeng_push_notification_default_small_icon)
                    .setColor(ContextCompat.getColor(context, R.color.color_4))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.umeng_push_notification_default_large_icon))
                    .setAutoCancel(true)
                    .setTicker(context.getString(R.string.push_ticker));
            Notification notification;
            // From API 16 the text is wrapped in BigTextStyle so a long message can be expanded;
            // older releases get the plain single-line builder result.
            if (Build.VERSION.SDK_INT >= 16) {
                notification = new NotificationCompat.BigTextStyle(builder).bigText(msg.text).build();
            } else {
                notification = builder.build();
            }
            return notification;
        } else {
            return super.getNotification(context, msg);
        }
    }
}
