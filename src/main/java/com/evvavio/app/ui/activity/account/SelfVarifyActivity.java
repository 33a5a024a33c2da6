/*
 * The first step of changing the bound mobile number: the user enters the SMS code sent to the
 * number given in the "mobile" extra. The 60-second countdown on the send-code view starts as soon
 * as the screen opens, and the hint text says a code has already been sent. Tapping send-code asks
 * for a new code and restarts the countdown only on success. Next accepts only six characters,
 * sends them to the server, and on success opens ChangeMobileOrFindBackPswActivity with the mobile
 * and frompage 0. Both requests show a loading dialog, close it on every outcome, and are
 * registered through addDisposable.
 */
package com.evvavio.app.ui.activity.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.jsbridge.CaptchaCountDownTimer;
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
 * 自助修改手机 第一步身份验证界面
 */

public class SelfVarifyActivity extends BaseActivity {
    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @BindView(R.id.tv_hint_varifycodesend)
    TextView tvHintVarifycodesend;
    @BindView(R.id.et_register_verificationCode)
    EditText etRegisterVerificationCode;
    @BindView(R.id.tv_sendCode)
    TextView tvSendCode;
    @BindView(R.id.btn_next)
    Button btnNext;


    /**
     * Drives the send-code view's countdown and is cancelled in onDestroy.
     */
    private CaptchaCountDownTimer countDownTimer;
    /**
     * Shown masked in the hint and sent unchanged in both the send and verify requests.
     */
    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selfvarify;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvMainTopTitle.setText("身份验证");

        // 60000 ms in total with 1000 ms ticks, which gives 60 ticks.
        countDownTimer = new CaptchaCountDownTimer(tvSendCode, 60000L, 1000L);
        countDownTimer.start();

        mobile=getIntent().getStringExtra("mobile");
        tvHintVarifycodesend.setText("验证码已发送至您的手机 "+StringUtil.maskPhoneMiddle(mobile)+"，请注意查收！");
        // The watcher enables Next as soon as the field is non-empty; the six-character check only
        // happens on click.
        etRegisterVerificationCode.addTextChangedListener(verifyCodeWatcher);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating a view after the screen is destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * 向当前手机号发送验证码
     */
    private void sendVerifyCode() {
        showLoading();
        // The same mobile and "1" arguments are used again in verifySmsCode below.
        addDisposable(RxRequests.subscribeResponse(ApiClient.getApiService().sendSmsCode(mobile, "1"),
                new ResponseObserver<ApiResponse>() {
                    @Override
                    protected void onSuccess(ApiResponse response) {
                        dismissAllDialogs();
                        // The countdown restarts only when the server accepts the send; a failure
                        // leaves the view as it was and shows a toast.
                        countDownTimer.start();
                    }

                    @Override
                    protected void showError(String msg) {
                        dismissAllDialogs();
                        ToastUtil.showLong(activity, msg);
                    }

                    @Override
                    protected void handleNetException(NetException e) {
                        dismissAllDialogs();
                        // Falls back to a fixed message when the exception carries no error text.
                        ToastUtil.showLong(activity, TextUtils.isEmpty(e.getErrormsg()) ? "发送验证码失败！" : e.getErrormsg());
                    }
                }));
    }

    @OnClick({R.id.main_top_left, R.id.tv_sendCode, R.id.btn_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_top_left:
                onBackPressed();
                break;
            case R.id.tv_sendCode:
                sendVerifyCode();
                break;
            case R.id.btn_next:
                StatEvents.onEvent(activity, "c_3_6_0_user_info_mobile_next");
                String verifyCode = etRegisterVerificationCode.getText().toString();
                // Only the length is checked: "12345" is refused with a toast, while any six
                // characters, digits or not, go to the server.
                if (verifyCode.length() != 6) {
                    ToastUtil.showShort(activity, "请输入正确的验证码");
                    return;
                }
                submitVerifyCode(verifyCode);
                break;
        }
    }


    /**
     * 向服务器提交验证码
     */
    private void submitVerifyCode(String verifyCode) {
        showLoading();
        addDisposable(RxRequests.subscribeResponse(ApiClient.getApiService().verifySmsCode(mobile,"1", verifyCode),
                new ResponseObserver<ApiResponse>() {
                    @Override
                    protected void onSuccess(ApiResponse response) {
                        dismissAllDialogs();
                        //跳转到修改手机绑定的界面
                        Bundle bundle=new Bundle();
                        // Passes the same mobile and frompage 0 on to the next screen.
                        bundle.putString("mobile",mobile);
                        bundle.putInt("frompage",0);
                        ActivityLauncher.startActivityWithBundle(activity,bundle,ChangeMobileOrFindBackPswActivity.class,true);
                    }

                    @Override
                    protected void showError(String msg) {
                        dismissAllDialogs();
                        ToastUtil.showLong(activity, msg);
                    }

                    @Override
                    protected void handleNetException(NetException e) {
                        dismissAllDialogs();
                        // On a network error, shows the exception's text or a fixed fallback when
                        // it is empty.
                        ToastUtil.showLong(activity,TextUtils.isEmpty(e.getErrormsg()) ? "验证码验证失败！" : e.getErrormsg());
                    }
                }));

    }

    /**
     * Toggles Next after every edit: an empty field disables it and any text enables it.
     */
    private TextWatcher verifyCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field itself rather than s; both hold the same text at this point.
            if (!TextUtils.isEmpty(etRegisterVerificationCode.getText().toString())) {
                btnNext.setEnabled(true);
            } else {
                btnNext.setEnabled(false);
            }

        }
    };
}
