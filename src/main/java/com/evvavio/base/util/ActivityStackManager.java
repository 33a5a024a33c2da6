/*
 * Keeps process-wide records of Activities in two stacks, finishes them singly, by class or all at
 * once, and decides where a back action leads. Activities are registered and unregistered through
 * the add and remove methods. hasActiveActivities reads only the active stack, while navigation
 * and the class-based and finish-all methods walk only the created stack. A mode and target class
 * chosen by one of the three set methods persist for later goBack and navigateToTarget calls,
 * which launch through ActivityLauncher.
 */
package com.evvavio.base.util;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.MainThread;

import com.umeng.analytics.MobclickAgent;
import com.evvavio.base.ui.BaseActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Stack;

/**
 * Activity 栈管理。
 * 维护两份栈：
 * - createdActivities：通过 addCreatedActivity 登记的 Activity
 * - activeActivities：通过 addActiveActivity 登记的 Activity（用于 hasActiveActivities 检测）
 */
public class ActivityStackManager {

    @Retention(RetentionPolicy.SOURCE)
    public @interface ActivityMarker {
    }

    // ========== 返回目标策略 ==========
    private static final int MODE_DIRECT = 0;      // 直接打开目标 Activity
    private static final int MODE_BACK_TO_BASE = 1; // 优先打开栈中 isTranslucent() 的 BaseActivity，否则打开目标
    private static final int MODE_FINISH = 2;       // 仅 finish 当前 Activity

    private static ActivityStackManager instance = new ActivityStackManager();

    public static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    private int mode = MODE_DIRECT;
    /**
     * Null until one of the set methods runs.
     */
    private Class targetClass;

    // 用于 hasActiveActivities() 检测
    private Stack<Activity> activeActivities;

    // 通过 addCreatedActivity 登记的 Activity
    private Stack<Activity> createdActivities;

    @MainThread
    private ActivityStackManager() {
        createdActivities = new Stack<>();
        activeActivities = new Stack<>();
    }

    /**
     * Static so it can be checked without getInstance; true only while at least one Activity added
     * through addActiveActivity has not been removed.
     */
    public static boolean hasActiveActivities() {
        return instance != null
                && instance.activeActivities != null
                && !instance.activeActivities.isEmpty();
    }

    @MainThread
    public void setDirectTarget(Class targetActivity) {
        this.mode = MODE_DIRECT;
        this.targetClass = targetActivity;
    }

    @MainThread
    public void setBackToBaseTarget(Class targetActivity) {
        this.mode = MODE_BACK_TO_BASE;
        this.targetClass = targetActivity;
    }

    @MainThread
    public void setFinishTarget(Class targetActivity) {
        this.mode = MODE_FINISH;
        this.targetClass = targetActivity;
    }

    /**
     * 导航到目标 Activity 并 finish 当前。
     * MODE_DIRECT：直接打开 targetClass。
     * 其他模式：倒序遍历 createdActivities，若有 isTranslucent() 为 true 的 BaseActivity 则打开其类，否则打开 targetClass。
     */
    @MainThread
    public void navigateToTarget(Activity current) {
        // Searches from the most recently created Activity downward, and the first translucent
        // BaseActivity found has its class started. If none matches, the i == 0 step launches
        // targetClass. If createdActivities is empty the loop never runs, so nothing starts and
        // current is not finished.
        if (mode != MODE_DIRECT) {

            int count = createdActivities.size();
            for (int i = count - 1; i >= 0; i--) {

                Activity activity = createdActivities.get(i);

                if (activity instanceof BaseActivity
                        && ((BaseActivity) createdActivities.get(i)).isTranslucent()) {
                    ActivityLauncher.startActivityWithFinish(current, activity.getClass(), true);
                    return;
                }

                if (i == 0) {
                    ActivityLauncher.startActivityWithFinish(current, targetClass, true);
                }
            }
        } else {
            ActivityLauncher.startActivityWithFinish(current, targetClass, true);
        }
    }

    /**
     * 智能返回。
     * MODE_FINISH：直接 finish 当前 Activity。
     * 其他模式：调用 navigateToTarget 跳转到目标。
     */
    @MainThread
    public void goBack(Activity current) {
        if (mode == MODE_FINISH) {
            current.finish();
        } else {
            navigateToTarget(current);
        }
    }

    @MainThread
    private void finishStack(Stack<Activity> stack) {
        int count = stack.size();
        for (int n = 0; n < count; n++) {
            if (stack.get(n) != null) {
                stack.get(n).finish();
            }
        }
    }

    @MainThread
    public void addActiveActivity(Activity activity) {
        if (activeActivities == null) {
            activeActivities = new Stack<>();
        }
        activeActivities.add(activity);
    }

    @MainThread
    public void removeActiveActivity(Activity activity) {
        activeActivities.remove(activity);
    }

    @MainThread
    public void addCreatedActivity(Activity activity) {
        if (createdActivities == null) {
            createdActivities = new Stack<>();
        }
        createdActivities.add(activity);
    }

    public Activity getTopActivity() {
        // Stack inherits Vector.lastElement, which throws NoSuchElementException when nothing is
        // registered.
        return createdActivities.lastElement();
    }

    @MainThread
    public void removeCreatedActivity(Activity activity) {
        createdActivities.remove(activity);
    }

    @MainThread
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    @MainThread
    public void finishActivityOfClass(Class<?> cls) {
        // Iterates oldest first, so only the earliest registered instance of the exact class is
        // finished, and subclasses do not match. The entry stays in the stack until
        // removeCreatedActivity is called.
        for (Activity activity : createdActivities) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
                break;
            }
        }
    }

    @MainThread
    public void finishActivitiesExcept(Class<?> targetClass) {
        // Every Activity whose exact class differs is finished, so all instances of targetClass
        // survive; nothing is removed from the stack here.
        for (Activity activity : createdActivities) {
            if (!activity.getClass().equals(targetClass)) {
                finishActivity(activity);
            }
        }
    }

    @MainThread
    public void finishAllActivities() {
        int count = createdActivities.size();
        for (int m = 0; m < count; m++) {
            if (createdActivities.get(m) != null) {
                createdActivities.get(m).finish();
            }
        }
        // Clearing right after finishing leaves the stack empty even before the finished
        // Activities are destroyed.
        createdActivities.clear();
    }

    /**
     * 退出应用 — 上报 Umeng 并 finish 所有 Activity。
     */
    @MainThread
    public void exitApp(Context context) {
        try {
            // The analytics session is reported as ending before Activities are finished. Any
            // exception from either step is swallowed, so a failure in the report also skips
            // finishing.
            MobclickAgent.onKillProcess(context);
            finishAllActivities();
        } catch (Exception e) {
        }
    }
}
