package com.umeng.weixin.callback;

/*
 * Stand-in for the Umeng share SDK's WeChat callback screen
 * com.umeng.weixin.callback.WXCallbackActivity, which no registry serves. WeChat opens it to
 * return a share or sign-in answer; with no WeChat client behind the share stand-in there is no
 * answer to pass on, so the screen closes at once.
 */

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        finish();
    }
}
