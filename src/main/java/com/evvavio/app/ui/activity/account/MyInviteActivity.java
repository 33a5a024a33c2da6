/*
 * Activity whose overrides all do nothing: getLayoutId returns 0, and configureWindow and initData
 * are empty.
 */
package com.evvavio.app.ui.activity.account;

import android.os.Bundle;

import com.evvavio.app.ui.activity.BaseActivity;

/**
 * 我的邀请界面
 */
public class MyInviteActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void configureWindow() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

}
