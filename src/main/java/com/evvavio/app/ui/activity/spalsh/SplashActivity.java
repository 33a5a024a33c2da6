/*
 * Splash screen that goes full screen with a transparent status bar, prepares account-related
 * services on each resume and then asks its presenter to run the startup checks. The presenter
 * calls back into the view methods below. They leave the splash for an announcement, an upgrade
 * dialog, the guide, an ad page or the next screen. For logged-in users, a startup log and a push
 * registration are started on plain threads before the checks.
 */
package com.evvavio.app.ui.activity.spalsh;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.umeng.analytics.MobclickAgent;
import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.mvp.BasePresenter;
import com.evvavio.app.commom.util.StatusBarTintHelper;
import com.evvavio.app.ui.activity.AdPageActivity;
import com.evvavio.app.ui.activity.AfficheActivity;
import com.evvavio.app.ui.activity.GuideActivity;
import com.evvavio.app.ui.entities.AccountDao;
import com.evvavio.app.ui.entities.Affiche;
import com.evvavio.app.ui.entities.UpgradeDao;
import com.evvavio.app.ui.services.AccountServiceManager;
import com.evvavio.app.ui.services.AppPreferences;
import com.evvavio.app.ui.services.LaunchRouter;
import com.evvavio.app.ui.view.dialogfragment.callback.ConfirmListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.exception.BusinessException;

public class SplashActivity extends SplashContract.View {

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        // The base class receives the presenter built by newPresenter, which a subclass may
        // override to supply another SplashContract.Presenter.
        return newPresenter();
    }

    @NonNull
    protected SplashContract.Presenter newPresenter() {
        return new SplashPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_layout;
    }

    @Override
    protected void onViewsBound() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void configureWindow() {
        // The transparent color goes through the override below before the full-screen flag is
        // set.
        setStatusBarColor(android.R.color.transparent);
        // 隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void setStatusBarColor(int colorResource) {
        // On Lollipop and later, content is laid out behind the status bar and the bar is painted
        // the given color. On KitKat, a tint helper colors both the status and navigation bars.
        // Earlier versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Clear the translucent status flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Draw the app content behind the status bar
            window.getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // Let the window draw the status bar background in the given color
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, colorResource));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarTintHelper helper = new StatusBarTintHelper(this);
            helper.setStatusBarTintEnabled(true);
            helper.setNavigationBarTintEnabled(true);
            helper.setStatusBarTintResource(colorResource);
            helper.setNavigationBarTintResource(colorResource);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back to this screen repeats the
        // account setup and restarts all checks.
        this.init();
        ((SplashContract.Presenter) presenter).startChecks();
    }

    private void init() {
        AccountDao account = AppPreferences.loadAccount();
        if (account != null) {
            // The crash-report key named userId holds the mobile number, while the analytics
            // sign-in uses the user id and happens only when that id is non-empty.
            Crashlytics.setString("userId", account.getMobileNo());
            if (!TextUtils.isEmpty(account.getUserId())) {
                MobclickAgent.onProfileSignIn(account.getUserId());
            }
        }

        AccountServiceManager.getInstance().refreshIfStale();

        EvvavioApplication.getInstance().setInitialized();

        if (EvvavioApplication.getInstance().isLoggedIn()) {
            this.startPreload();
            String pushSetting = AppPreferences.getPushSetting();
            // Only logged-in users get here, and push registration is skipped when the saved
            // setting is empty or the literal text "null".
            if (!TextUtils.isEmpty(pushSetting) && !"null".equals(pushSetting)) {
                final String token = pushSetting;
                final String userId = EvvavioApplication.getInstance().getLoginUserId();
                this.loadAdInfo(token, userId);
            }
        }
    }

    private void startPreload() {
        // Each background job gets its own short-lived thread, so it is not tracked by the
        // presenter's disposables and keeps running after the splash finishes; a BusinessException
        // from the log call is only printed.
        new Thread() {
            @Override
            public void run() {
                try {
                    appStateManager.recordStartupLog();
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    private void loadAdInfo(final String pushSeting, final String userId) {
        new Thread() {
            @Override
            public void run() {
                appStateManager.registerPush(pushSeting, userId);
            }
        }.start();
    }

    ///////////////////// !--------View-------!  □\(≧▽≦)/□  ////////////////
    @Override
    void showAffiche(Affiche affiche) {
        // The announcement screen replaces the splash, which finishes right after launching it.
        Bundle bundle = new Bundle();
        bundle.putParcelable("affiche", affiche);
        ActivityLauncher.startActivityWithBundle(this, bundle, AfficheActivity.class);
        finish();
    }

    @Override
    void showUpgrade(UpgradeDao upgradeDao, final String adUrl) {
        // Routing waits for the user to confirm the dialog: guide first if due, then the ad page
        // if the URL is non-empty, else the next screen. Unlike the presenter's null check, an
        // empty ad URL here leads to the main page.
        DialogLauncher.showUpgradeWithListener(
                activity.getSupportFragmentManager(), upgradeDao, new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (EvvavioApplication.getInstance().shouldShowGuide()) {
                            openGuide();
                        } else {
                            if (!TextUtils.isEmpty(adUrl)) {
                                openAdPage(adUrl);
                            } else {
                                openMainPage();
                            }
                        }
                    }
                });
    }

    @Override
    void openAdPage(String adPageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("imageurl", adPageUrl);
        // Opened with transition 4 (ActivityLauncher.ANIM_NONE).
        ActivityLauncher.launchActivity(activity, bundle, AdPageActivity.class, true, ActivityLauncher.ANIM_NONE);
    }

    @Override
    void openGuide() {
        ActivityLauncher.startActivityWithFinish(this, GuideActivity.class, true);
    }

    @Override
    void openMainPage() {
        // Which screen comes next is decided by LaunchRouter, not here.
        LaunchRouter.launchNext(this);
    }


}
