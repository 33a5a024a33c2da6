/*
 * Takes all WeChat callback handling unchanged from the Umeng base activity.
 */
package com.evvavio.app.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
