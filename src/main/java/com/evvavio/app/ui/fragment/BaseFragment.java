/*
 * Base class for the app's fragments. It folds resume, pager-hint and hide/show callbacks into one
 * pair of onVisible/onInvisible hooks. Those hooks start and end MobclickAgent page tracking and
 * pass the change on to visible BaseFragment children. It keeps the view built by the subclass's
 * createView and re-binds ButterKnife to it on every onCreateView. It clears RxJava disposables in
 * onPause, and acts as a LoadingOwner whose loading flag, resumed state and handler messages feed
 * the loading helpers. The hidden flag is saved with instance state and applied again in onCreate.
 */
package com.evvavio.app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.CallSuper;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.evvavio.app.commom.util.LogUtil;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.services.AccountServiceManager;
import com.evvavio.app.ui.view.dialogfragment.callback.DialogCancelListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.util.LoadingHandler;
import com.evvavio.base.util.LoadingOwner;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public abstract class BaseFragment extends Fragment implements LoadingOwner {

    /**
     * Uses the runtime subclass's simple name, so each subclass logs under its own tag.
     */
    public final String TAG = this.getClass().getSimpleName();
    private String pageName;
    protected boolean visibleToUser;
    protected boolean isPrepared;
    /**
     * Built with this fragment as its LoadingOwner; its messages reach handleMessage, and
     * runnables posted to it are dropped in onDestroyView.
     */
    protected final LoadingHandler handler = new LoadingHandler(this);
    /**
     * Survives onDestroyView, so createView runs only for the first onCreateView and later calls
     * re-bind the same view.
     */
    protected View view;
    protected BaseActivity activity;
    /**
     * Loading flag exposed through LoadingOwner; subclasses read it through isLoading before
     * starting another load.
     */
    private boolean loading = false;
    protected AccountServiceManager dataService;

    @NonNull
    private CompositeDisposable disposables = new CompositeDisposable();

    @MainThread
    public void addDisposable(Disposable disposable) {
        Log.e(TAG,"addDisposable:" + disposable.toString());
        disposables.add(disposable);
    }

    @MainThread
    public void clearDisposables() {
        Log.e(TAG,"clearDisposables:" );
        disposables.clear();
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void setLoading(boolean isLoading) {
        loading = isLoading;
    }

    private static final String SAVE_IS_HIDDEN_KEY = "STATE_SAVE_IS_HIDDEN";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity or this cast throws ClassCastException; onCreate depends
        // on activity being set here.
        activity = (BaseActivity) context;
        LogUtil.logWarning("TAG", TAG + "-onAttach-" + isVisible());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.logWarning("TAG", TAG + "-onCreate-" + isVisible());
        // Read once per onCreate, and the same name is passed to both page start and page end.
        pageName = getPageName();
        dataService = AccountServiceManager.getInstance(activity);
        // After recreation, a new transaction applies the flag written by onSaveInstanceState, so
        // a fragment saved while hidden comes back hidden and one saved while shown is shown.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(SAVE_IS_HIDDEN_KEY);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 保存状态 记录是否被hide
        outState.putBoolean(SAVE_IS_HIDDEN_KEY, isHidden());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logWarning("TAG", TAG + "-onCreateView-" + isVisible());
        // Only the first call builds the view and sets isPrepared; binding happens on every call
        // so the fields point at the cached view again.
        if (view == null) {
            view = createView(savedInstanceState);
            isPrepared= true;
        }
        ButterKnife.bind(this ,view);
        // Hook for subclasses once fields are bound; the default does nothing.
        onViewBound();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.logWarning("TAG", TAG + "-onViewCreated-" + isVisible());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.logWarning("TAG", TAG + "-onActivityCreated-" + isVisible());
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.logWarning("TAG", TAG + "-onResume-" + isVisible());
        // Both this fragment's hint and its parent's hint must be true, so a child inside a pager
        // page that is not current stays invisible on resume.
        if (getUserVisibleHint() && (getParentFragment() == null || getParentFragment().getUserVisibleHint())) {
            // 正常onResume中调用onVisible方法
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.logWarning("TAG", TAG + "-setUserVisibleHint-" + isVisibleToUser + "-isVisible-" + isVisible());
        // Hints delivered before the fragment is added find no fragment manager and are skipped;
        // onResume covers that case instead.
        if (getFragmentManager() != null && isVisible()) {
            // 默认isVisible()等于false 当setUserVisibleHint被回调执行时,还是不可见的，
            // 故通过isVisible()的结果来判断是否处于可见状态
            if (isVisibleToUser) {// 相当于Fragment的onResume
                onVisible();
                dispatchVisibleToChildren(true);
            } else {// 相当于Fragment的onPause
                onInvisible();
                dispatchVisibleToChildren(false);
            }
        }
        return;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.logWarning("TAG", TAG + "-onHiddenChanged-" + hidden + "-isVisible-" + isVisible());
        // Hide and show transactions, including the one replayed in onCreate, go through the same
        // visible/invisible hooks.
        if (!hidden) {
            onVisible();
            dispatchVisibleToChildren(true);
        } else {
            onInvisible();
            dispatchVisibleToChildren(false);
        }
    }

    private void dispatchVisibleToChildren(boolean visible) {
        // Only children that are BaseFragments, have a true hint and are currently visible are
        // notified, so hidden or off-screen children keep their state.
        List<Fragment> childFragmentList = getChildFragmentManager().getFragments();
        if (childFragmentList != null && childFragmentList.size() > 0) {
            for (Fragment childFragment : childFragmentList) {
                if (childFragment != null && childFragment.getUserVisibleHint() && childFragment.isVisible() && childFragment instanceof BaseFragment) {
                    if (visible) {
                        ((BaseFragment) childFragment).onVisible();
                    } else {
                        ((BaseFragment) childFragment).onInvisible();
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.logWarning("TAG", TAG + "-onPause-" + isVisible());
        // Every Disposable added before this point is disposed here.
        clearDisposables(); // 离开当前画面取消订阅。
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.logWarning("TAG", TAG + "-onStop-" + isVisible());
    }

    @Override
    public void onDestroyView() {
        // Drops pending messages and posted runnables, such as a queued dialog dismissal or first
        // load, before the view goes away.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        LogUtil.logWarning("TAG", TAG + "-onDestroyView-" + isVisible());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.logWarning("TAG", TAG + "-onDestroy-" + isVisible());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil.logWarning("TAG", TAG + "-onDetach-" + isVisible());
    }

    /**
     * Overrides must call super so the visible flag and the page start stay paired with
     * onInvisible's page end.
     */
    @CallSuper
    protected void onVisible() {
        LogUtil.logWarning("TAG", TAG + "-onVisible-" + isVisible());
        visibleToUser = true;
        MobclickAgent.onPageStart(pageName);
    }

    @CallSuper
    protected void onInvisible() {
        LogUtil.logWarning("TAG", TAG + "-onInVisible-" + isVisible());
        visibleToUser = false;
        MobclickAgent.onPageEnd(pageName);
    }

    protected abstract View createView(Bundle savedInstanceState);

    protected void onViewBound() {

    }

    /**
     * The cast is unchecked: asking for the wrong view type fails with ClassCastException where
     * the result is used, and view must already exist.
     */
    protected <T extends View> T findView(int id) {
        return (T) view.findViewById(id);
    }

    /**
     * Name used for page tracking; read in onCreate.
     */
    protected String getPageName() {
        return "";
    }

    /**
     * For LoadingOwner the fragment counts as attached only while resumed, so this returns false
     * between onPause and onResume.
     */
    @Override
    public boolean isAttached() {
        return isResumed();
    }

    protected void onMessage(int what) {
    }

    /**
     * Messages delivered to this LoadingOwner are reduced to their what code and passed to
     * onMessage.
     */
    @Override
    public void handleMessage(Message msg) {
        onMessage(msg.what);
    }

    protected void showDefaultDialog() {
        showDialog(null);
    }

    /**
     * The loading dialog goes into the child fragment manager, so it belongs to this fragment
     * rather than the activity.
     */
    protected void showDialog(DialogCancelListener cancelListener) {
        DialogLauncher.showLoading(getChildFragmentManager(), cancelListener);
    }

    protected void dismissDialog(DialogCancelListener cancelListener) {
        DialogLauncher.dismissLoading(getChildFragmentManager());
    }

    /**
     * Posting delays the dismissal until the current handler work finishes; if the view is
     * destroyed first, onDestroyView removes the pending runnable.
     */
    protected void dismissAllDialogsLater() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DialogLauncher.dismissLoading(getChildFragmentManager());
            }
        });
    }
}
