package com.evvavio.app.commom.mvp;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evvavio.app.ui.activity.BaseActivity;

/**
 * An activity with a presenter: createPresenter() runs before the layout and initData, so the
 * presenter is ready for them.
 */
public abstract class BaseMVPActivity<P extends BasePresenter> extends BaseActivity {

    protected P presenter;

    @NonNull
    protected abstract BasePresenter createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = (P) createPresenter();
        presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
