/*
 * Starts Activities from a Context, Activity or Fragment, optionally with a Bundle of extras, a
 * request code or by finishing the caller, and then applies one of five window transitions through
 * overridePendingTransition. The plain and Bundle overloads all lead into launchActivity. The
 * for-result overloads build their own Intent and end with slideInRight. openNamedActivity first
 * resolves a class from its name and then takes the Bundle path.
 */
package com.evvavio.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evvavio.base.R;

/**
 * Activity 跳转工具，提供多种启动方式和过渡动画。
 */
public class ActivityLauncher {

    // 过渡动画类型
    public static final int ANIM_RIGHT_IN = 0;
    public static final int ANIM_LEFT_IN = 1;
    public static final int ANIM_BOTTOM_OUT = 2;
    public static final int ANIM_BOTTOM_IN = 3;
    public static final int ANIM_NONE = 4;

    // ============ Public API ============

    /**
     * 仅 start 新 Activity
     */
    public static void startActivity(Context context, Class clazz) {
        // Passing false keeps the caller on the back stack; the chain ends in launchActivity with
        // ANIM_RIGHT_IN.
        ActivityLauncher.startActivityWithFinish(context, clazz, false);
    }

    /**
     * start 新 Activity，指定过渡动画
     */
    public static void startActivityWithTransition(Context context, Class clazz, int transitionAnim) {
        launchActivity(context, null, clazz, false, transitionAnim);
    }

    /**
     * start 新 Activity，可选 finish 当前
     */
    public static void startActivityWithFinish(Context context, Class clazz, boolean finishCurrent) {
        ActivityLauncher.startActivityWithBundle(context, null, clazz, finishCurrent);
    }

    /**
     * Activity 请求跳转（带 requestCode）
     */
    public static void startActivityForResult(Activity activity, Class clazz, int requestCode) {
        startActivityForResult(activity, clazz, null, requestCode);
    }

    /**
     * Activity 请求跳转 + Bundle（带 requestCode）
     */
    public static void startActivityForResult(Activity activity, Class clazz, Bundle extras, int requestCode) {
        // The caller Activity is both the Intent's context and the one animated, and the result
        // comes back to its onActivityResult under requestCode.
        Intent intent = new Intent(activity, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivityForResult(intent, requestCode);
        slideInRight(activity);
    }

    /**
     * Fragment 请求跳转（Activity + Bundle + requestCode）
     */
    public static void startActivityForResult(Activity activity, Fragment fragment, Class clazz, Bundle extras, int requestCode) {
        Intent intent = new Intent(activity, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The Fragment, not the Activity, starts the Intent, so the result arrives in the
        // Fragment's onActivityResult; activity only supplies the Intent context and the
        // transition.
        fragment.startActivityForResult(intent, requestCode);
        slideInRight(activity);
    }

    /**
     * 根据 Class 的 hashCode 计算 requestCode（取值小于 65536）
     */
    public static int requestCodeOf(Class clazz) {
        // Moves the hash one step toward zero, then takes Integer.MAX_VALUE modulo its absolute
        // value and again modulo 65536, so a returned code is never negative and at most 65535.
        // Example: a hashCode of 100 becomes 99, 2147483647 % 99 is 1, and 1 % 65536 returns 1.
        // Class does not override hashCode, so the value need not match across app runs.
        int hash = clazz.hashCode();
        if (hash < 0) {
            hash++;
        } else {
            hash--;
        }
        return Integer.MAX_VALUE % Math.abs(hash) % 65536;
    }

    /**
     * Fragment 请求跳转（Fragment + Activity + Bundle + requestCode）
     */
    public static void startActivityForResult(Fragment fragment, Activity activity, Class clazz, Bundle extras, int requestCode) {
        Intent intent = new Intent(activity, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        fragment.startActivityForResult(intent, requestCode);
        slideInRight(activity);
    }

    /**
     * start 新 Activity + Bundle，不 finish 当前
     */
    public static void startActivityWithBundle(Context context, Bundle extras, Class clazz) {
        launchActivity(context, extras, clazz, false, ANIM_RIGHT_IN);
    }

    /**
     * start 新 Activity + Bundle
     */
    public static void startActivityWithBundle(Context context, Bundle extras, Class clazz, boolean finishCurrent) {
        launchActivity(context, extras, clazz, finishCurrent, ANIM_RIGHT_IN);
    }

    /**
     * 核心启动方法：创建 Intent、start、可选 finish、应用过渡动画。
     */
    public static void launchActivity(Context context, Bundle extras, Class clazz, boolean finishCurrent, int transitionAnim) {
        try {
            // Every exception is caught and printed. This includes the ClassCastException when
            // context is not an Activity but finishCurrent or an animation needs one, so the new
            // Activity may already be started when the cast fails.
            Intent intent = new Intent(context, clazz);
            if (extras != null) {
                intent.putExtras(extras);
            }
            context.startActivity(intent);
            // overridePendingTransition is called right after startActivity and finish, which is
            // when Android applies it to the switch just requested.
            if (finishCurrent) {
                ((Activity) context).finish();
            }
            // Values other than the five ANIM_ constants match no case, so no override is made and
            // the system default transition stays.
            switch (transitionAnim) {
                case ANIM_RIGHT_IN:
                    slideInRight((Activity) context);
                    break;
                case ANIM_LEFT_IN:
                    slideInLeft((Activity) context);
                    break;
                case ANIM_BOTTOM_OUT:
                    slideOutBottom((Activity) context);
                    break;
                case ANIM_BOTTOM_IN:
                    slideInBottom((Activity) context);
                    break;
                case ANIM_NONE:
                    noTransition((Activity) context);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过类名字符串反射启动 Activity，带 Bundle 参数，找不到类时使用兜底类。
     */
    public static void openNamedActivity(Activity activity, String className, String title, int requestCode, boolean finishCurrent, Class fallbackClass) {
        // The fallback is assigned first so it stays in place when the name cannot be resolved;
        // only ClassNotFoundException is caught, and trimming stops surrounding whitespace from
        // breaking the lookup.
        Class targetClass = fallbackClass;
        try {
            targetClass = Class.forName(className.trim());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        Bundle extras = new Bundle();
        extras.putString("title", title);
        // requestCode travels only as the "position" extra; the launch goes through
        // startActivityWithBundle, not startActivityForResult, and uses the right-in slide.
        extras.putInt("position", requestCode);
        startActivityWithBundle(activity, extras, targetClass, finishCurrent);
    }

    // ============ Transition Animations ============

    /**
     * 从右侧滑入
     */
    public static void slideInRight(Activity activity) {
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    /**
     * 从左侧滑入
     */
    public static void slideInLeft(Activity activity) {
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

    /**
     * 从底部滑入
     */
    public static void slideInBottom(Activity activity) {
        activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.anim_no);
    }

    /**
     * 向底部滑出
     */
    public static void slideOutBottom(Activity activity) {
        // An enter animation of 0 means the incoming Activity appears without animation; only the
        // outgoing one slides down.
        activity.overridePendingTransition(0, R.anim.push_bottom_out);
    }

    /**
     * 无过渡动画
     */
    public static void noTransition(Activity activity) {
        activity.overridePendingTransition(0, 0);
    }
}
