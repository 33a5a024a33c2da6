/*
 * Shared activity base that fixes the setup order for subclasses and ties analytics, the push
 * agent, loading dialogs and RxJava subscriptions to the lifecycle. onCreate runs configureWindow,
 * inflates getLayoutId, binds views, then calls onViewsBound and initData. onResume and onPause
 * track visibility for isAttached and report page analytics, and disposables are cleared on every
 * pause. handleMessage forwards message codes into dispatchMessage, which subclasses override with
 * their own codes.
 */
package com.evvavio.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;
import com.evvavio.app.ui.services.AccountServiceManager;
import com.evvavio.app.ui.view.dialogfragment.callback.DialogCancelListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.LoadingHandler;
import com.evvavio.base.util.LoadingOwner;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseActivity extends com.evvavio.base.ui.BaseActivity implements LoadingOwner {
    /**
     * Computed for each instance from the runtime class, so logs name the concrete subclass.
     */
    public final String TAG = getClass().getSimpleName();

    /**
     * True between onResume and onPause; this is what isAttached returns.
     */
    private boolean resumed = false;

    public FragmentActivity activity;
    public AccountServiceManager appStateManager;

    /**
     * Handler owned by this activity; onDestroy removes its queued callbacks and messages.
     */
    public final LoadingHandler uiHandler = new LoadingHandler(this);

    /**
     * Flag behind the LoadingOwner isLoading/setLoading pair; this class never sets it itself.
     */
    private boolean loading = false;

    protected String pageName;

    /**
     * a {@link CompositeDisposable} which holds the resources of this activity.
     * These resources will be cleared on {@link #onPause}.
     */
    @NonNull
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Adds a {@link Disposable} to this activity so that it is disposed when {@link #clearDisposables} is called.
     *
     * @param disposable the disposable
     */
    @MainThread
    public void addDisposable(@NonNull Disposable disposable) {
        Log.e(TAG, "addDisposable:" + disposable.toString());

        // Subscriptions are added on the main thread and stay alive only until the next onPause.
        compositeDisposable.add(disposable);
    }

    @MainThread
    public void clearDisposables() {
        Log.e(TAG, "clearDisposables:");

        // clear disposes every held subscription but keeps the container usable, so subscriptions
        // added after a later onResume are still tracked.
        compositeDisposable.clear();
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void setLoading(boolean loading_) {
        loading = loading_;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.umeng.socialize.utils.Log.d("类名", this.getClass().getSimpleName());
        activity = this;
        //用户打开 APP
        PushAgent.getInstance(this).onAppStart();
        // getPageName is called before initData, so an override must not depend on state that
        // initData sets up.
        pageName = getPageName();
        appStateManager = AccountServiceManager.getInstance(activity);
        // Window configuration comes before setContentView, which matters for flags such as full
        // screen.
        configureWindow();
        // A layout id of 0 or less skips inflation, but ButterKnife.bind still runs.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        ButterKnife.bind(this);
        onViewsBound();
        // initData runs last, after all bound fields are set.
        initData(savedInstanceState);
    }

    public void setStatusBarColor(int colorId) {

    }

    /**
     * A new name takes effect at the next onResume or onPause analytics call, since those read
     * pageName.
     */
    protected void setPageName(String pageName_) {
        pageName = pageName_;
    }

    protected void configureWindow() {

    }

    protected void onViewsBound() {
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findChildView(View view, int id) {
        return (T) view.findViewById(id);
    }

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract int getLayoutId();

    protected String getPageName() {
        return "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this as the current activity with AccountServiceManager on every resume.
        appStateManager.setCurrentActivity(this);
        resumed = true;
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
        // Subscriptions do not survive a pause, even when the activity is only partly hidden.
        clearDisposables();
    }

    @Override
    public void onBackPressed() {
        // The default back action closes the activity with a slide-in-left transition;
        // AdPageActivity overrides this.
        finish();
        ActivityLauncher.slideInLeft(this);
    }

    @Override
    protected void onDestroy() {
        // Drops pending messages, such as countdown ticks, so nothing runs against a destroyed
        // activity.
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 收键盘的动作
     */
    protected void hideKeyboard() {
        //隐藏键盘
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).
                hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public boolean isAttached() {
        return resumed;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only the message's what code is forwarded; arg and obj values are not passed on.
        dispatchMessage(msg.what);
    }

    protected void dispatchMessage(int what) {

    }

    public void showLoading() {
        showDialog((DialogCancelListener) null);
    }

    public void hideLoading() {
        dismissDialog((DialogCancelListener) null);
    }

    protected void showDialog(DialogCancelListener listener) {
        DialogLauncher.showLoading(getSupportFragmentManager(), listener);
    }

    /**
     * The listener argument is not used when dismissing.
     */
    protected void dismissDialog(DialogCancelListener listener) {
        DialogLauncher.dismissLoading(getSupportFragmentManager());
    }

    public void dismissAllDialogs() {
        // Posting defers the dismissal to the handler's thread, after the current callback
        // returns.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                DialogLauncher.dismissLoading(getSupportFragmentManager());
            }
        });
    }

    /**
     * 需要在Activity的OnActivityResult中调用下面的方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to Umeng's share API whenever one is available; a subclass override must call
        // super to keep this.
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        if (umShareAPI != null) {
            umShareAPI.onActivityResult(requestCode, resultCode, data);
            com.umeng.socialize.utils.Log.d("result", "onActivityResult");
        }
    }

}
