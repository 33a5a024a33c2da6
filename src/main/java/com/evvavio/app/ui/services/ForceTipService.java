/*
 * Checks on the IntentService worker thread whether the server asks for a forced tip. When the
 * returned status is "1", it shows a tip dialog on the current activity, and the dialog's positive
 * button exits the app. The request runs synchronously on the worker thread, so the dialog is
 * posted to the activity's uiHandler and the no-network toast to a main-looper Handler. Each start
 * call queues one intent, and queued intents are handled one at a time.
 */
package com.evvavio.app.ui.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.util.DateTimeUtil;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.entities.ForceTipDao;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.view.dialogfragment.callback.ActionListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.util.ActivityStackManager;
import com.evvavio.base.util.ToastUtil;
import com.evvavio.base.util.exception.BusinessException;

/**
 * 网络请求服务
 */
public class ForceTipService extends IntentService {

    public ForceTipService() {
        // IntentService uses this name for its worker thread.
        super(ForceTipService.class.getSimpleName());
    }

    /**
     * 启动服务
     */
    public static void start(Context context) {
        context.startService(new Intent(context, ForceTipService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Without a network no request is made, and the user only sees a short toast.
        if (DateTimeUtil.isNetworkAvailable(this)) {
            try {
                AutoParseBaseResp<ForceTipDao> response = AccountServiceManager.getInstance().getForceTip();
                // Any response that isSuccessNew rejects ends the check silently.
                if (response.isSuccessNew()) {
                    final ForceTipDao forceTip = response.getData();
                    // Only status "1" triggers the dialog; null data or any other status leaves
                    // the user undisturbed.
                    if (forceTip != null && "1".equals(forceTip.getStatus())) {
                        // The activity is read once here and captured, so the posted runnable
                        // shows the dialog on the activity that was current when the response
                        // arrived.
                        final BaseActivity activity = EvvavioApplication.getInstance().currentActivity;

                        // With no attached activity the tip is dropped, not deferred, and nothing
                        // records it for later.
                        if (activity != null && activity.isAttached()) {
                            activity.uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The dialog text comes from the server message, and the
                                    // negative button is labelled "稍后再来"; the boolean argument is
                                    // passed as false.
                                    DialogLauncher.showForceTip(
                                            activity.getSupportFragmentManager(),
                                            forceTip.getMsg(),
                                            "稍后再来",
                                            false,
                                            new ActionListener() {
                                                @Override
                                                public void onPositiveClick() {
                                                    // 退出APP
                                                    ActivityStackManager.getInstance().exitApp(ForceTipService.this);
                                                }

                                                // The negative choice does nothing here, so the app
                                                // keeps running.
                                                @Override
                                                public void onNegativeClick() {
                                                }
                                            });
                                }
                            });
                        }
                    }
                }
            } catch (BusinessException e) {
                // Business errors from getForceTip are only printed; no dialog or toast follows.
                e.printStackTrace();
            }
        } else {
            // The toast must run on the main thread, so it is posted to the main looper from the
            // worker thread.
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
