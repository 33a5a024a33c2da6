/*
 * Base screen that fixes the setup order for subclasses: set the layout, read the intent, find
 * views, then load data. For an intent delivered to an existing instance it repeats the last three
 * steps. It also tracks whether the screen is resumed, and it offers null-safe helpers for the
 * shared title and back views.
 */
package com.evvavio.fileviewer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvavio.fileviewer.R;

/**
 * BaseActivity
 */
public abstract class BaseActivity extends com.evvavio.base.ui.BaseActivity {

    protected ImageView backButton;
    protected TextView titleView;
    private boolean resumed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews, which looks up views in it.
        setContentView(getLayoutId());

        parseIntent(getIntent(), savedInstanceState);
        initViews();
        initData();
    }

    protected abstract int getLayoutId();

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // No saved state is passed for a new intent, and views and data are set up again, so a
        // subclass's initViews and initData must cope with running twice.
        parseIntent(intent, null);
        initViews();
        initData();
    }

    protected void parseIntent(Intent intent, Bundle savedInstanceState) {
    }

    protected void initViews() {
        // Either view may be null when the layout lacks the id; the helpers below check for that.
        titleView = findView(R.id.tv_title);
        backButton = findView(R.id.iv_back);
    }

    protected <V extends View> V findView(int id) {
        // Unchecked cast: a wrong target type fails with ClassCastException where the result is
        // assigned.
        return (V) findViewById(id);
    }

    protected abstract void initData();

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public boolean isAttached() {
        // True only between onResume and onPause.
        return resumed;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void setLoading(boolean loading) {
    }

    @Override
    public void handleMessage(Message msg) {
    }

    protected void setTitleRes(int resId) {
        if (titleView != null) {
            titleView.setText(resId);
        }

    }

    protected void setTitleText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    protected void setupBackButton() {
        if (backButton != null) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
