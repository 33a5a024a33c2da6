/*
 * Handles two app-defined broadcast actions and ignores any others. On the login action it clears
 * the saved Shoushi password of the stored login user, logs out, and opens LoginActivity in a new
 * task with src.key set to 7. On the update action it shows an upgrade dialog on the application's
 * current activity, or a toast when the intent carries no upgrade data.
 */
package com.evvavio.app.ui.services.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.util.LogUtil;
import com.evvavio.app.ui.activity.login.LoginActivity;
import com.evvavio.app.ui.entities.UpgradeDao;
import com.evvavio.app.ui.services.AppPreferences;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.util.ToastUtil;

public class ForceOfflineReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        // The intent must carry an action, because a null action would throw here.
        if (action.equals("com.evvavio.app.action.LOGIN_ACTION")){
            if (null != AppPreferences.loadLoginUser()) {
                AppPreferences.saveShoushiPassword(AppPreferences.loadLoginUser().getAccount(), "");
            }
            EvvavioApplication.getInstance().logout();
            LogUtil.logWarning("onReceive", "LOGIN_ACTION");
            Bundle bundle = new Bundle();
            bundle.putInt("src.key", 7);
            Intent intent2 = new Intent(context, LoginActivity.class);
            // A receiver's context is not an Activity, so starting an activity from it requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.putExtras(bundle);
            context.startActivity(intent2);
        } else if(action.equals("com.evvavio.app.action.UPDATE_ACTION")) {
            LogUtil.logWarning("onReceive", "UPDATE_ACTION");
            UpgradeDao upgradeDao = intent.getParcelableExtra("UPDATE_ACTION");
            if (upgradeDao != null) {
                // Both branches need the application's currentActivity to be non-null when the
                // broadcast arrives.
                DialogLauncher.showUpgrade(EvvavioApplication.getInstance().currentActivity.getSupportFragmentManager(), upgradeDao);
            } else {
                ToastUtil.showLong(EvvavioApplication.getInstance().currentActivity,"更新数据异常，请稍后再试～");
            }
        }
    }
}
