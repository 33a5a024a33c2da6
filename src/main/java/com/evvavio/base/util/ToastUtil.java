/*
 * Shows a short or long message as a centered Toast when the app's notifications are enabled, or
 * otherwise as a Snackbar on an Activity's decor view, and drops repeats of the same text.
 * recentMessages maps each shown text to its SystemClock.elapsedRealtime timestamp. showMessage
 * checks the map before showing and writes to it afterward, and the Toast's detach listener or the
 * Snackbar's dismiss callback removes the entry. Every public method ends in showMessage and, like
 * the unsynchronized map, expects the main thread.
 */
package com.evvavio.base.util;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

/**
 * Toast/Snackbar 封装，带重复消息去重。
 * 通知权限开启时使用 Toast；关闭且 context 为 Activity 时改用 Snackbar。
 * 去重：相同消息在上次显示时长再加 500ms 内不重复弹出。
 */
public class ToastUtil {

    private static final long DEDUP_INTERVAL = 500;

    /**
     * Pairs each platform duration constant with the display time in milliseconds that the repeat
     * check assumes for it.
     */
    enum DurationMillis {
        TOAST_SHORT(Toast.LENGTH_SHORT, 2000),
        TOAST_LONG(Toast.LENGTH_LONG, 3500),
        SNACKBAR_SHORT(Snackbar.LENGTH_SHORT, 1500),
        SNACKBAR_LONG(Snackbar.LENGTH_LONG, 2750);

        int type;
        long length;

        DurationMillis(int type, long length) {
            this.type = type;
            this.length = length;
        }
    }

    /**
     * Callers pick SHORT or LONG once, and showMessage reads the Toast or Snackbar half depending
     * on which one it uses.
     */
    enum Duration {
        SHORT(DurationMillis.TOAST_SHORT, DurationMillis.SNACKBAR_SHORT),
        LONG(DurationMillis.TOAST_LONG, DurationMillis.SNACKBAR_LONG);

        DurationMillis toast;
        DurationMillis snackbar;

        Duration(DurationMillis toast, DurationMillis snackbar) {
            this.toast = toast;
            this.snackbar = snackbar;
        }

        public int getToastType() {
            return toast.type;
        }

        public long getToastLength() {
            return toast.length;
        }

        public int getSnackbarType() {
            return snackbar.type;
        }

        public long getSnackbarLength() {
            return snackbar.length;
        }
    }

    /**
     * Created on first use; an entry lives from the show until its Toast view detaches or its
     * Snackbar is dismissed.
     */
    private static HashMap<String, Long> recentMessages;

    // ============ Public API ============

    @MainThread
    public static void showShort(Context context, String msg) {
        showMessage(context, msg, Duration.SHORT);
    }

    @MainThread
    public static void showShortRes(Context context, @StringRes int resId) {
        showResMessage(context, resId, Duration.SHORT);
    }

    @MainThread
    public static void showLong(Context context, String msg) {
        showMessage(context, msg, Duration.LONG);
    }

    @MainThread
    public static void showLongRes(Context context, @StringRes int resId) {
        showResMessage(context, resId, Duration.LONG);
    }

    // ============ Internal ============

    @MainThread
    private static void showResMessage(Context context, @StringRes int resId, Duration duration) {
        showMessage(context, context.getString(resId), duration);
    }

    @MainThread
    private static void showMessage(Context context, final String msg, @NonNull Duration duration) {

        if (TextUtils.isEmpty(msg)) {
            Log.e("ToastUtil", "msg is empty");
            return;
        }

        if (recentMessages == null) {
            recentMessages = new HashMap<>();
        }

        // 通知权限是否开启 — 决定使用 Toast 还是 Snackbar
        boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        // When notifications are off and context is not an Activity, neither branch runs and
        // nothing is shown, but the timestamp is still stored afterward.
        if (enabled) {
            // 检查是否已在短时间内弹出
            if (recentMessages.containsKey(msg)) {
                long elapsed = SystemClock.elapsedRealtime() - recentMessages.get(msg);
                // A repeat is skipped while the elapsed time is under the display length plus
                // DEDUP_INTERVAL. For SHORT that is 2000 + 500, so a repeat after 1800 ms is
                // dropped and one after 2600 ms is shown. A skipped call returns before the store,
                // so the old timestamp stays. Once the earlier Toast detaches, its entry is gone
                // and the next call shows at once.
                if (elapsed - duration.getToastLength() < DEDUP_INTERVAL) {
                    return; // 重复，跳过
                }
            }

            // The application context keeps the Toast from holding a reference to an Activity.
            final Toast toast = Toast.makeText(context.getApplicationContext(), msg, duration.getToastType());
            ToastUtil.centerToast(toast);

            toast.getView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (recentMessages != null) {
                        recentMessages.remove(msg);
                    }
                }
            });

            toast.show();

        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;

            // 检查是否已在短时间内弹出
            if (recentMessages.containsKey(msg)) {
                long elapsed = SystemClock.elapsedRealtime() - recentMessages.get(msg);
                if (elapsed - duration.getSnackbarLength() < DEDUP_INTERVAL) {
                    return; // 重复，跳过
                }
            }

            final Snackbar snackbar = Snackbar.make(
                    activity.getWindow().getDecorView(), msg, duration.getSnackbarType());
            snackbar.setCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar transientBottomBar, int event) {
                    if (recentMessages != null) {
                        recentMessages.remove(msg);
                    }
                }

                @Override
                public void onShown(Snackbar sb) {
                }
            });
            snackbar.show();

        }

        // 记录本次消息及时间戳用于去重
        recentMessages.put(msg, SystemClock.elapsedRealtime());
    }

    private static void centerToast(Toast toast) {
        if (toast != null) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
    }
}
