/*
 * Makes the presenter and attaches this fragment as its view before the base fragment's onCreate
 * runs, and detaches it before the base onDestroy.
 */
package com.evvavio.app.commom.mvp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.evvavio.app.ui.fragment.BaseFragment;

/**
 * A fragment with a presenter, made in onCreate and detached in onDestroy.
 */
public abstract class BaseMVPFragment<P extends BasePresenter> extends BaseFragment {

    protected P presenter;

    @NonNull
    protected abstract BasePresenter createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs ahead of super.onCreate, so presenter and getView() are both set while
        // BaseFragment's onCreate runs.
        presenter = (P) createPresenter();
        presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // detachView also clears the presenter's subscriptions, so none outlives the fragment;
        // getView() is null afterwards.
        presenter.detachView();
        super.onDestroy();
    }
}
