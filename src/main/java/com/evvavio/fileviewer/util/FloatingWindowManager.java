/*
 * Shows a small floating button in an overlay window while screens outside the viewer package are
 * started, and opens the file picker when it is tapped. A single instance, set up by init, hears
 * activity lifecycle callbacks and screen on/off broadcasts, and both paths decide whether to
 * create, show, hide or remove the one overlay view. The inFileViewer and screenOn flags carry
 * state between the callbacks and the receiver. Dragging the button moves its window instead of
 * clicking it.
 */
package com.evvavio.fileviewer.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;

import com.evvavio.base.util.ActivityStackManager;
import com.evvavio.fileviewer.R;
import com.evvavio.fileviewer.activity.FileSelectActivity;

import java.util.List;

public class FloatingWindowManager implements Application.ActivityLifecycleCallbacks {

    private static FloatingWindowManager instance = new FloatingWindowManager();
    /**
     * Null whenever no overlay is attached: show creates and adds it, hide removes it and clears
     * the field.
     */
    public ImageView floatingView;
    private Application application;
    private ActivityManager activityManager;
    private int touchSlop;
    private ScreenStateReceiver screenReceiver;
    private boolean screenOn = true;
    /**
     * Set on each activity start; the screen-on receiver reads it so the button is not brought
     * back over a viewer screen.
     */
    private boolean inFileViewer;

    private FloatingWindowManager() {

    }

    public static FloatingWindowManager getInstance() {
        return instance;
    }

    /**
     * Must run before the button can be shown or hidden, since it stores the Application used to
     * create and remove the overlay; it also registers the screen receiver and the lifecycle
     * callbacks.
     */
    public void init(Application application) {
        this.application = application;
        activityManager = (ActivityManager)this.application.getSystemService(Context.ACTIVITY_SERVICE);
        screenReceiver = new ScreenStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        this.application.registerReceiver(screenReceiver, intentFilter);
        application.registerActivityLifecycleCallbacks(this);
        touchSlop = ViewConfiguration.get(this.application).getScaledTouchSlop();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        ComponentName componentName = activity.getComponentName();
        String className = componentName.getClassName();
        // The floating button is hidden while one of the viewer's own screens is shown
        inFileViewer = className.startsWith("com.evvavio.fileviewer");

        // Outside the viewer an existing button is just made visible again; only when none exists
        // is a new window added.
        if (!inFileViewer) {
            if (floatingView == null) {
                showFloatingView();
            } else {
                floatingView.setVisibility(View.VISIBLE);
            }
        } else {
            if (floatingView != null) {
                // GONE keeps the window attached, so starting a non-viewer screen later reveals it
                // without adding it again.
                floatingView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The window is removed only when ActivityStackManager reports no active activities;
        // otherwise stopping one screen leaves it in place.
        if (floatingView != null) {
            if (!ActivityStackManager.hasActiveActivities()) {
                hideFloatingView();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public void showFloatingView() {
        if (floatingView != null)
            return;

        floatingView = new ImageView(application);

        floatingView.setImageResource(R.drawable.ic_open_filer);

        final WindowManager windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        // NOT_TOUCH_MODAL passes touches outside the button to windows behind it, and
        // NOT_FOCUSABLE keeps key events away from it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // 30 dp converted to pixels; at a density of 3.0 this gives a 90 by 90 pixel button.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, application.getResources().getDisplayMetrics());
        params.width = size;
        params.height = size;
        params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

        floatingView.setOnTouchListener(new View.OnTouchListener() {
            // Raw finger position and window offset captured at ACTION_DOWN; each move is measured
            // from these, not from the previous move.
            int downX;
            int downY;
            int startX;
            int startY;
            boolean dragged;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();
                        startX = params.x;
                        startY = params.y;
                        dragged = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int offsetX = (int) event.getRawX() - downX;
                        int offsetY = (int) event.getRawY() - downY;
                        // Example: a move of 6 px right and 8 px down gives distance 10; with a
                        // touch slop of 8 the window follows, with 16 it stays put.
                        int distance = (int)Math.hypot(offsetX, offsetY);
                        if (distance >= touchSlop) {
                            dragged = true;
                            params.x  = startX + offsetX;
                            params.y = startY + offsetY;
                            windowManager.updateViewLayout(floatingView, params);
                        }

                        break;

                }
                // Returning false lets the view's own handling run, which is what fires the click
                // listener; once the button has been dragged the events are consumed instead.
                return dragged;
            }
        });
        floatingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NEW_TASK is needed because the activity is started from the Application context
                // rather than from an activity.
                Intent intent = new Intent(application, FileSelectActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                application.startActivity(intent);
            }
        });
        windowManager.addView(floatingView, params);
    }

    public void hideFloatingView() {
        if (floatingView == null)
            return;

        WindowManager windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        windowManager.removeView(floatingView);
        floatingView = null;
    }

    /**
     * Takes the first running process whose name contains this package name and reports foreground
     * only for IMPORTANCE_FOREGROUND or IMPORTANCE_VISIBLE while the screen is on; a null list or
     * no match gives false.
     */
    public boolean isAppForeground() {

        List<ActivityManager.RunningAppProcessInfo> al = activityManager.getRunningAppProcesses();
        if (al == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : al) {
            if(runningAppProcessInfo.processName.contains(application.getPackageName())) {
                if (!screenOn) {
                    return false;
                }
                if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        || runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    return true;
                } else {
                    return false;
                }



            }
        }

        return false;
    }


    private class ScreenStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("intent.getAction() = " + intent.getAction());
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
              screenOn = true;
              // On screen on the button returns only if some activity is active and the last
              // started one was not a viewer screen.
              if (ActivityStackManager.hasActiveActivities() && !inFileViewer) {
                  showFloatingView();
              }
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                screenOn = false;
                // Screen off removes the window entirely rather than hiding it, so screen on has
                // to rebuild it.
                hideFloatingView();
            }
        }
    }
}
