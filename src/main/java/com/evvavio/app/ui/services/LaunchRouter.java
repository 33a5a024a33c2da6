/*
 * Chooses the first screen after launch from a stored jump flag, the login state and per-account
 * gesture settings, and opens it. The stored flag wins over everything else, a logged-in account
 * with gestures enabled goes to the gesture lock with an extra, and a first login goes there
 * without one. Other logged-in users reach MainActivity through NavigationHelper.openMainOnTop,
 * which runs the guide check first. Logged-out users open MainActivity directly.
 */
package com.evvavio.app.ui.services;

import android.os.Bundle;

import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.util.SpUtil;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.activity.gesture.GesturePasswordActivity;
import com.evvavio.app.ui.activity.login.LoginActivity;
import com.evvavio.app.ui.entities.AccountDao;
import com.evvavio.base.util.ActivityLauncher;

public class LaunchRouter {

    public static void launchNext(BaseActivity activity) {
        // Checked before login state, so a set flag sends even a logged-in user to the login
        // screen.
        if (SpUtil.getBoolean("isjumplogin", false)) {
            openLogin(activity);
        } else if (EvvavioApplication.getInstance().isLoggedIn()) {
            AccountDao account = EvvavioApplication.getInstance().getAccount();
            // The gesture check comes before the first-login check, so an account that matches
            // both opens the locked variant with its extra.
            if (account != null && AppPreferences.hasShoushiEnabled(account.getMobileNo())) {
                openGestureLock(activity);
            } else if (account != null && AppPreferences.isFirstLoginFor(account.getMobileNo())) {
                openGestureLockPlain(activity);
            } else {
                NavigationHelper.openMainOnTop(activity);
            }
        } else {
            openMain(activity);
        }
    }

    private static void openLogin(BaseActivity activity) {
        Bundle bundle = new Bundle();
        // Tags the launch with the value 3 under "src.key" so the login screen can tell where it
        // was opened from.
        bundle.putInt("src.key", 3);
        ActivityLauncher.startActivityWithBundle(activity, bundle, LoginActivity.class, true);
    }

    private static void openGestureLock(BaseActivity activity) {
        Bundle bundle = new Bundle();
        bundle.putInt("fromtype", 4);
        ActivityLauncher.startActivityWithBundle(activity, bundle, GesturePasswordActivity.class, true);
    }

    private static void openGestureLockPlain(BaseActivity activity) {
        // Same activity as openGestureLock but with no Bundle, so no fromtype extra is set.
        ActivityLauncher.startActivityWithFinish(activity, GesturePasswordActivity.class, true);
    }

    private static void openMain(BaseActivity activity) {
        ActivityLauncher.startActivityWithFinish(activity, MainActivity.class, true);
    }
}
