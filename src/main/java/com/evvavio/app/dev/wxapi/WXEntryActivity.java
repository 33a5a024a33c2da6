/*
 * Reuses the Umeng WeChat callback activity as is, adding no behaviour of its own.
 */
package com.evvavio.app.dev.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
