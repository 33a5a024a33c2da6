/*
 * Base RxJava observer that sends results to onSuccess and sorts errors. A NetException code
 * decides between forcing a new login, showing an upgrade dialog, or passing the message to
 * showError or the overridable handleNetException. Any other throwable shows the generic
 * net_failure text, and subclasses supply showError and onSuccess.
 */
package com.evvavio.app.commom.net2;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.util.DateTimeUtil;
import com.evvavio.app.commom.util.LogUtil;
import com.evvavio.app.ui.activity.login.LoginActivity;
import com.evvavio.app.ui.entities.UpgradeDao;
import com.evvavio.app.ui.services.AppPreferences;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.util.ToastUtil;

import io.reactivex.observers.DisposableObserver;

/**
 * 服务器响应验码 提示重新登录  版本升级
 */

public abstract class ResponseObserver<Body> extends DisposableObserver<Body> {

    @Override
    protected void onStart() {
        // Runs at subscription, so when offline, showError receives the -6 message before any
        // result arrives.
        if (!DateTimeUtil.isNetworkAvailable(EvvavioApplication.getInstance())) {
            NetException e = new NetException("-6",
                    EvvavioApplication.getInstance().getString(R.string.net_tip));

            onError(e);
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(Body body) {
        onSuccess(body);

    }

    /**
     * 统一处理服务器返回的错误码和网络异常
     */
    @Override
    public void onError(Throwable e) {
        LogUtil.logWarning("net_Throwable", Log.getStackTraceString(e));

        if (e instanceof NetException) {
            NetException exception = (NetException) e;
            String errorcode = exception.getErrorcode();
            // 需要重新登录
            if("11111".equals(errorcode)){


                // For a stored login user, saveShoushiPassword is called with that account and an
                // empty string before logout.
                if(AppPreferences.loadLoginUser() != null){
                    AppPreferences.saveShoushiPassword(AppPreferences.loadLoginUser().getAccount(),"");
                }
                EvvavioApplication.getInstance().logout();

                LogUtil.logWarning("onReceive", "LOGIN_ACTION");
                Bundle bundle = new Bundle();
                // LoginActivity receives src.key 7, and FLAG_ACTIVITY_NEW_TASK is needed because
                // the start comes from the application context, not an activity.
                bundle.putInt("src.key", 7);
                Intent intent = new Intent(EvvavioApplication.getInstance(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle);
                EvvavioApplication.getInstance().startActivity(intent);

            } else if("22222".equals(errorcode)) {

                // Expects an exception built from an ApiResponse, since getHttpResult is null
                // after the string constructor, and needs currentActivity to be set for the
                // dialog.
                if (exception.getHttpResult().getUpgradeInfo() != null) {
                    UpgradeDao upgradeDao = exception.getHttpResult().getUpgradeInfo();
                    DialogLauncher.showUpgrade(EvvavioApplication.getInstance().currentActivity.getSupportFragmentManager(),upgradeDao);

                } else {
                    ToastUtil.showLong(EvvavioApplication.getInstance().currentActivity,"更新数据异常，请稍后再试～");
                }

            } else if ("0".equals(errorcode)) {
                // Codes 0 and -6 go straight to showError and bypass handleNetException, so
                // subclasses cannot change how they are handled.
                showError(((NetException) e).getErrormsg());

            } else if ("-6".equals(errorcode)) {
                showError(((NetException) e).getErrormsg());

            } else {
                // Every other code, including server business errors, goes through the overridable
                // handleNetException.
                handleNetException((NetException) e);
            }
        }else{
            showError(EvvavioApplication.getInstance().getString(R.string.net_failure));
        }
    }

    /**
     * 处理除服务器成功以外的各种异常，子类可以重新，然后根据自己业务的需要进行处理
     */
    protected void handleNetException(NetException e) {
        // By default this only shows the server's message; subclasses override it to react to
        // specific codes.
        showError(e.getErrormsg());
    }

    /**
     * 弹出错误信息，由调用转自实现
     */
    protected abstract void showError(String msg);

    /**
     * 处理成功的业务
     * @param body 成功时，获取到的业务数据
     */
    protected abstract void onSuccess(Body body);
}
