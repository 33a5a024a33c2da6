/*
 * Full-screen splash that waits a fixed delay and then hands off to either the guide or the main
 * screen. initWindow makes the status bar transparent and sets full-screen mode. initData then
 * records in the application object that the splash has been shown and posts one delayed message
 * to a SplashHandler built with this activity. Which message is posted depends on whether the
 * application reports the guide as already shown.
 */
package com.evvavio.app.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.util.ActivityNavigator;
import com.evvavio.app.commom.util.StatusBarTinter;

public class SplashActivity extends BaseActivity {
    private static final int SPLASH_DELAY_MS = 2500;
    private static final int MSG_GO_GUIDE = 0x01;
    private static final int MSG_GO_MAIN = 0x02;
    public static final int MODE_COUNT = 3;

    /**
     * Created once per instance with this activity; it receives MSG_GO_MAIN or MSG_GO_GUIDE after
     * SPLASH_DELAY_MS.
     */
    private final Handler handler = new SplashHandler(this);


    @Override
    protected void initWindow() {
        setStatusBarColor(android.R.color.transparent);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        scheduleNextScreen();
    }

    @Override
    protected void initListeners() {
        //no events
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_layout;
    }

    private void scheduleNextScreen() {
        // The flag is set at once, before the 2500 ms wait, so it is already true even if the user
        // leaves during the delay.
        EvvavioApplication.getInstance().setSplashShown(true);
        if (EvvavioApplication.getInstance().isGuideShown()) {
            handler.sendEmptyMessageDelayed(MSG_GO_MAIN, SPLASH_DELAY_MS);
        } else {
            handler.sendEmptyMessageDelayed(MSG_GO_GUIDE, SPLASH_DELAY_MS);
        }
    }

    final void openMainActivity() {
        ActivityNavigator.openActivity(this, MainActivity.class, true);
    }

    final void openGuideActivity() {
        ActivityNavigator.openActivity(this, GuideActivity.class, true);
    }

    @Override
    public void setStatusBarColor(int color) {
        // On API 21 and above the status bar is painted directly: translucency is cleared, content
        // is laid out behind the bar, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for
        // setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(ContextCompat.getColor(this, color));

        } else if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 and 20, StatusBarTinter tints both the status and navigation bars with the
            // same color resource; below 19 nothing changes.
            StatusBarTinter statusBarTinter = new StatusBarTinter(this);
            statusBarTinter.setStatusBarTintEnabled(true);
            statusBarTinter.setNavigationBarTintEnabled(true);
            statusBarTinter.setStatusBarTintResource(color);
            statusBarTinter.setNavigationBarTintResource(color);
        }
    }
}
