/*
 * Abstract AppCompatActivity that also implements LoadingOwner; isTranslucent reports false unless
 * a subclass overrides it.
 */
package com.evvavio.base.ui;

import android.support.v7.app.AppCompatActivity;

import com.evvavio.base.util.LoadingOwner;

public abstract class BaseActivity extends AppCompatActivity implements LoadingOwner {
    /**
     * 沉浸式Activity使用
     */
    public boolean isTranslucent() {
        return false;
    }
}
