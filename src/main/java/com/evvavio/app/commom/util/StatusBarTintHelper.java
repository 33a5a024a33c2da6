package com.evvavio.app.commom.util;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Tints the system bars on KitKat (API 19-20), which cannot color them directly: the bars are
 * made translucent and a view of the bar's height, in the tint color, is laid under each of them
 * in the window's decor view. From Lollipop on callers color the status bar through the window.
 */
public class StatusBarTintHelper {

    private final Activity activity;
    private View statusBarTintView;
    private View navigationBarTintView;

    public StatusBarTintHelper(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        setTranslucentFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, enabled);
        if (statusBarTintView == null) {
            statusBarTintView = addTintView(getBarHeight("status_bar_height"), Gravity.TOP);
        }
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        setTranslucentFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, enabled);
        if (navigationBarTintView == null) {
            navigationBarTintView = addTintView(getBarHeight("navigation_bar_height"), Gravity.BOTTOM);
        }
        navigationBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * @param colorRes a color resource id
     */
    public void setStatusBarTintResource(int colorRes) {
        if (statusBarTintView != null) {
            statusBarTintView.setBackgroundColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    /**
     * @param colorRes a color resource id
     */
    public void setNavigationBarTintResource(int colorRes) {
        if (navigationBarTintView != null) {
            navigationBarTintView.setBackgroundColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    private void setTranslucentFlag(int flag, boolean on) {
        Window window = activity.getWindow();
        if (on) {
            window.addFlags(flag);
        } else {
            window.clearFlags(flag);
        }
    }

    private View addTintView(int height, int gravity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View view = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, height);
        params.gravity = gravity;
        view.setLayoutParams(params);
        view.setVisibility(View.GONE);
        decorView.addView(view);
        return view;
    }

    private int getBarHeight(String dimenName) {
        Resources res = activity.getResources();
        int id = res.getIdentifier(dimenName, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
