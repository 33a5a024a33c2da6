/*
 * Shows the signed-in user's phone number with its middle masked, and offers a button to start
 * changing it. initData reads the raw number from the EXTRA_MOBILE extra. A click on
 * btn_changemobile logs an analytics event and calls verifyMobileChange, which shows a loading
 * dialog and requests an SMS code for that number with type TYPE_ONE. On success
 * SelfVarifyActivity is opened with the number; on either failure path a toast is shown. Every
 * callback first dismisses the dialogs opened by showLoading.
 */
package com.evvavio.app.ui.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.net2.ApiClient;
import com.evvavio.app.commom.net2.ApiResponse;
import com.evvavio.app.commom.net2.NetException;
import com.evvavio.app.commom.net2.ResponseObserver;
import com.evvavio.app.commom.net2.RxRequests;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.StringUtil;
import com.evvavio.base.util.ToastUtil;

/**
 * 手机号信息
 */

public class MobileInfoActivity extends BaseActivity {

    /**
     * Type value sent with sendSmsCode when a mobile change is started.
     */
    public static final String TYPE_ONE = "1";

    public static final String TYPE_TWO = "2";

    public static final String TYPE_THREE = "3";

    /**
     * Intent and bundle key for the phone number, used both to read this activity's input and to
     * pass the number on to SelfVarifyActivity.
     */
    public static final String EXTRA_MOBILE = "mobile";

    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;

    @BindView(R.id.tv_mine_mobile)
    TextView tvMineMobile;
    /**
     * Raw, unmasked number from the intent; null if the extra was not supplied.
     */
    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobileinfo;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvMainTopTitle.setText("手机号信息");
        mobile = getIntent().getStringExtra(EXTRA_MOBILE);
        // Only the masked form is displayed, while the raw value stays in mobile for the SMS
        // request.
        tvMineMobile.setText(StringUtil.maskPhoneMiddle(mobile));
    }

    @OnClick({R.id.main_top_left, R.id.btn_changemobile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_top_left:
                onBackPressed();
                break;
            case R.id.btn_changemobile:
                StatEvents.onEvent(activity, "c_3_6_0_user_info_mobile_change");
                verifyMobileChange();
                break;
            default:
                break;
        }
    }


    //验证修改手机号
    private void verifyMobileChange() {
        showLoading();
        // The subscription is handed to addDisposable so the base activity holds it.
        addDisposable(RxRequests.subscribeResponse(ApiClient.getApiService().sendSmsCode(mobile, TYPE_ONE),
                new ResponseObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        // The result is cast to ApiResponse, but its contents are not read; any
                        // success moves on to the next screen.
                        handleResponse((ApiResponse) o);
                    }

                    protected void handleResponse(ApiResponse response) {
                        dismissAllDialogs();
                        Bundle bundle = new Bundle();
                        bundle.putString(EXTRA_MOBILE, mobile);
                        ActivityLauncher.startActivityWithBundle(activity, bundle, SelfVarifyActivity.class);
                    }

                    @Override
                    protected void showError(String errormsg) {
                        dismissAllDialogs();
                        ToastUtil.showLong(activity, errormsg);
                    }

                    @Override
                    protected void handleNetException(NetException e) {
                        dismissAllDialogs();
                        // TextUtils.isEmpty is true for both null and an empty message, so either
                        // case falls back to the fixed failure text.
                        ToastUtil.showLong(activity, TextUtils.isEmpty(e.getErrormsg()) ? "发送验证码失败！" : e.getErrormsg());
                    }
                }));
    }
}
