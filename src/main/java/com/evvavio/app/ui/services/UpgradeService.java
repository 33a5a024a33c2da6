/*
 * Checks on a worker thread whether the server offers a newer version code than the running app.
 * If it does, the upgrade is recorded on the application object and an upgrade dialog is posted to
 * the current activity. Otherwise any downloaded APK is deleted. startIfNeeded runs the check only
 * while the application's initialized flag is set and clears that flag, while start queues a check
 * unconditionally.
 */
package com.evvavio.app.ui.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.util.ApkFileUtil;
import com.evvavio.app.commom.util.DateTimeUtil;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.entities.UpgradeDao;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.util.NumberUtil;
import com.evvavio.base.util.ToastUtil;
import com.evvavio.base.util.exception.BusinessException;

/**
 * 网络请求服务
 */
public class UpgradeService extends IntentService {

    public UpgradeService() {
        super(UpgradeService.class.getSimpleName());
    }

    /**
     * 启动服务
     */
    public static void startIfNeeded(Context context) {
        if (EvvavioApplication.getInstance().isInitialized()) {
            // The flag is cleared before starting, so a second startIfNeeded call finds it unset
            // and does nothing until something sets it again.
            EvvavioApplication.getInstance().clearInitialized();

            start(context);
        }
    }

    /**
     * 启动服务
     */
    public static void start(Context context) {
        context.startService(new Intent(context, UpgradeService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (DateTimeUtil.isNetworkAvailable(this)) {
            try {
                AutoParseBaseResp<UpgradeDao> response = AccountServiceManager.getInstance().getUpgradeInfo();
                if (response.isSuccessNew()) {
                    final UpgradeDao upgrade = response.getData();
                    if (upgrade != null) {
                        // The server's version string is compared as an int with the running
                        // versionCode. For example, versionNo "105" against versionCode 104 takes
                        // the upgrade branch, while "104" takes the delete branch.
                        final int newNo = NumberUtil.parseIntSafe(upgrade.getVersionNo());
                        final int curr = EvvavioApplication.getInstance().versionCode;
                        if (newNo > curr) {
                            // The upgrade state is stored before any dialog attempt, so it stays
                            // recorded even when no activity is attached to show the dialog.
                            EvvavioApplication.getInstance().setUpgrading(true);
                            EvvavioApplication.getInstance().setUpgradeDao(upgrade);

                            // 在当前界面弹出升级弹框
                            final BaseActivity activity = EvvavioApplication.getInstance().currentActivity;
                            if (activity != null && activity.isAttached()) {
                                // The dialog must be shown on the UI thread, so it is posted
                                // through the activity's handler rather than shown from this
                                // worker thread.
                                activity.uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogLauncher.showUpgrade(activity.getSupportFragmentManager(), upgrade);
                                    }
                                });
                            }
                        } else {
                            // Reached when the server version equals or is below the installed
                            // one.
                            ApkFileUtil.deleteDownloadedApk();
                        }
                    }
                }
            } catch (BusinessException e) {
                // Business errors from getUpgradeInfo are only printed, and the upgrade state
                // stays as it was.
                e.printStackTrace();
            }
        } else {
            // The no-network toast is posted to the main looper because this method runs off the
            // main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showShort(
                            EvvavioApplication.getInstance().currentActivity,
                            getString(R.string.bad_network_toast));

                }
            });
        }
    }
}
