/*
 * Routes into MainActivity after first checking the server's guide status. Each of the three
 * public entry points registers MainActivity with the ActivityStackManager singleton under a
 * different target mode, and then calls checkGuideAndEnter. That method skips the network only
 * when the saved guide status is set and not marked as shown. Otherwise GuideCheckTask fetches a
 * CheckGuide in the background, saves its status to AppPreferences, and then opens either the H5
 * activation page, the stack manager's goBack path, or an error page when the fetch fails or is
 * cancelled.
 */
package com.evvavio.app.ui.services;

import android.content.Context;
import android.support.annotation.MainThread;

import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.util.LogUtil;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.activity.login.CheckGuideErrorActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.entities.CheckGuide;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.ActivityStackManager;
import com.evvavio.base.util.LoadingAsyncTask;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.exception.NetFailedException;

import java.lang.ref.WeakReference;

public class NavigationHelper {

    /**
     * Each entry point sets its target before the guide check runs, because the later
     * enterAppDirect call relies on that state in the stack manager.
     */
    public static void resetToMain(BaseActivity a) {
        ActivityStackManager.getInstance().setFinishTarget(MainActivity.class);
        checkGuideAndEnter(a);
    }

    public static void restartMain(BaseActivity a) {
        ActivityStackManager.getInstance().setBackToBaseTarget(MainActivity.class);
        checkGuideAndEnter(a);
    }

    public static void openMainOnTop(BaseActivity a) {
        ActivityStackManager.getInstance().setDirectTarget(MainActivity.class);
        checkGuideAndEnter(a);
    }

    public static void checkGuideAndEnter(BaseActivity a) {
        // Only a status that is stored and not yet marked shown skips the network call.
        if (AppPreferences.isGuideUnset() || AppPreferences.isGuideShown()) {
            new GuideCheckTask(a).startTask();
        } else {
            enterAppDirect(a);
        }
    }

    @MainThread
    public static void enterAppTask(BaseActivity fromView) {
        ActivityStackManager aman = ActivityStackManager.getInstance();
        aman.navigateToTarget(fromView);
    }

    @MainThread
    public static void enterAppDirect(BaseActivity fromView) {
        ActivityStackManager aman = ActivityStackManager.getInstance();
        aman.goBack(fromView);
    }

    private static class GuideCheckTask extends LoadingAsyncTask<Void, Void, CheckGuide> {
        private WeakReference<BaseActivity> activityRef;

        GuideCheckTask(BaseActivity fromView) {
            super(fromView);
            this.activityRef = new WeakReference<>(fromView);
        }

        @Override
        protected void onLoadingStart() {
            // Hides the activity's loading indicator as soon as the task starts.
            activityRef.get().hideLoading();
        }

        @Override
        protected CheckGuide runInBackground(Void[] voids) throws BlockException {
            // A network failure and an unsuccessful response both return null, which onResult
            // turns into the error page. BlockException still propagates.
            AutoParseBaseResp<CheckGuide> resp = null;
            try {
                resp = AccountServiceManager.getInstance().getCheckGuide();
                // A response that is not successful also falls through to the null return.
                if (resp.isSuccessNew()) {
                    return resp.getData();
                }
            } catch (NetFailedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onResult(CheckGuide guide) {
            // Dialogs are closed before any navigation so none stays over the next screen.
            activityRef.get().dismissAllDialogs();
            if (guide == null) {
                openErrorPage();
            } else {
                String status = guide.getGuideStatus();
                // Saved before branching, so the next checkGuideAndEnter call reads this status.
                AppPreferences.setGuideStatus(status);
                LogUtil.logWarning("GuideStatus", "status:" + status + ", url:" + guide.getUrl());
                // Status "1" or "2" opens the activation web page, which cannot be left with back;
                // any other value, including null, enters the app.
                if ("1".equals(status) || "2".equals(status)) {
                    EvvavioH5Activity.launchNoBackPress(activityRef.get(), guide.getUrl(), "激活厦门银行存管账户");
                } else {
                    NavigationHelper.enterAppDirect(activityRef.get());
                }
            }
        }

        @Override
        protected void onLoadingCancelled() {
            // A cancelled check leads to the same error page as a failed one.
            openErrorPage();
        }

        private void openErrorPage() {
            // Compares the exact class, so the error page is not stacked again when it is already
            // in front.
            if (EvvavioApplication.getInstance().currentActivity.getClass() != CheckGuideErrorActivity.class) {
                ActivityLauncher.startActivityWithFinish((Context) activityRef.get(), CheckGuideErrorActivity.class, true);
            }
        }
    }

}
