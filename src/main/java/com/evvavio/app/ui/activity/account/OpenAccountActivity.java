/*
 * Activity whose hooks are all empty: no window setup, no data loading, and a layout id of 0.
 */
package com.evvavio.app.ui.activity.account;

import android.os.Bundle;

import com.evvavio.app.ui.activity.BaseActivity;

//开户页Activity
public class OpenAccountActivity extends BaseActivity {


    @Override
    protected void configureWindow() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

}
