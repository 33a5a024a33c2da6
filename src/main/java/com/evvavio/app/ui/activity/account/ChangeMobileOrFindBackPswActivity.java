/*
 * Drives one screen in two modes chosen by the EXTRA_FROM_PAGE intent extra: changing the bound
 * mobile number, or starting password recovery. initData sets the title, hint and button text for
 * the mode, creates the 60-second resend timer, and attaches one TextWatcher to both inputs so the
 * submit button is enabled only when both fields have text. onClick validates the number;
 * sendVerifyCode then requests an SMS code and starts the timer once the request succeeds. Submit
 * calls submitChangeMobile or submitFindBackCode. Recovery stores resetToken from the server, and
 * when the server asks for an ID-card check, verifyCardId sends that token with the entered digits
 * before SetPasswordActivity opens.
 */
package com.evvavio.app.ui.activity.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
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
import com.evvavio.app.ui.entities.FindBackPswVarifyCodeDao;
import com.evvavio.app.ui.view.AutoCompleteClearEditText;
import com.evvavio.app.ui.view.dialogfragment.callback.TextViewsListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.StringUtil;
import com.evvavio.base.util.ToastUtil;

/**
 *
 * 更换手机号或找回密码页面
 *
 */
public class ChangeMobileOrFindBackPswActivity extends BaseActivity {
    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;//标题左边按钮
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;//标题
    @BindView(R.id.et_mobile)
    AutoCompleteClearEditText etMobile;//手机号
    @BindView(R.id.et_verificationCode)
    EditText etVerificationCode;//验证码
    @BindView(R.id.tv_sendCode)
    TextView tvSendCode;//发送验证码
    @BindView(R.id.btn_change)
    Button btnChange;//提交按钮
    @BindView(R.id.tv_tips)
    TextView tvTips;//提示



    /**
     * Intent extra key read in initData. When the extra is absent the value is 0, which is
     * FROM_PAGE_CHANGE.
     */
    public static final String EXTRA_FROM_PAGE = "frompage";//来源页面
    public static final int FROM_PAGE_CHANGE = 0; //更换手机号页面

    public static final int FROM_PAGE_FIND_BACK = 1; //找回密码页面

    private int fromPage;
    /**
     * Set only in change mode, from the "mobile" extra, and compared with the typed number so the
     * new number cannot equal the current one. In recovery mode it stays null, and every equals
     * check on it is also gated on fromPage.
     */
    private String originalMobile;//原有手机号

    /**
     * Server error code checked in verifyCardId: the ID-card boxes are cleared, the dialog stays
     * open and the result line shakes.
     */
    public static final String ERROR_CODE_WRONG_VERIFY_CODE = "40103";
    /**
     * Server error code for which verifyCardId closes the ID-card dialog and shows a timeout
     * toast.
     */
    public static final String ERROR_CODE_VERIFY_EXPIRED = "40010";

    private CaptchaCountDownTimer sendCodeTimer;//发送短信获取验证码的计时器
    /**
     * Card number built by verifyCardId from the dialog's text views. It is rebuilt from empty on
     * every attempt.
     */
    private String cardId;
    /**
     * Token returned by verifyFindBackCode. verifyCardId sends it with the card number, and it is
     * passed to SetPasswordActivity. It is null until submitFindBackCode succeeds.
     */
    private String resetToken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changemobile;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The default of 0 treats an intent without the extra as change mode. Any value other than
        // 0 or 1 keeps the layout's own texts but still gets the timer and the watchers.
        fromPage = getIntent().getIntExtra(EXTRA_FROM_PAGE, 0);
        if(fromPage == FROM_PAGE_CHANGE) {
            tvMainTopTitle.setText("更换手机号");
            etMobile.setHint("请输入新手机号");
            btnChange.setText("确认更换");
            tvTips.setVisibility(View.GONE);
            // Read only here, so originalMobile is never set in recovery mode.
            originalMobile = getIntent().getStringExtra("mobile");
        }else if(fromPage == FROM_PAGE_FIND_BACK){
            tvMainTopTitle.setText("找回密码");
            etMobile.setHint("请输入手机号");
            btnChange.setText("下一步");
            tvTips.setVisibility(View.VISIBLE);

        }
        // 60 * 1000 ms in total with a 1000 ms tick gives 60 ticks on tvSendCode. The timer is
        // cancelled in onDestroy.
        sendCodeTimer = new CaptchaCountDownTimer(tvSendCode, 60 * 1000, 1000);

        // The same watcher is on both fields, so an edit to either one re-evaluates the submit
        // button.
        etMobile.addTextChangedListener(textWatcher);
        etVerificationCode.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.main_top_left, R.id.tv_sendCode, R.id.btn_change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_top_left://返回上一页
                onBackPressed();
                break;
            case R.id.tv_sendCode://发送验证码
                String mobile = etMobile.getText().toString();
                // The format check runs first. The same-number check applies only in change mode,
                // because originalMobile is null otherwise.
                if (!StringUtil.isPhoneNumber(mobile)) {
                    ToastUtil.showShort(activity, "请输入正确的手机号");
                } else if (mobile.equals(originalMobile) && fromPage == FROM_PAGE_CHANGE) {
                    ToastUtil.showShort(activity, "更换的手机号与现绑定的手机号不能一样");
                } else {
                    // Way code for the SMS request: "3" for recovery and "2" for change. This must
                    // match the way that submitFindBackCode later sends.
                    if (fromPage == FROM_PAGE_FIND_BACK) {
                        sendVerifyCode("3");
                    } else if (fromPage == FROM_PAGE_CHANGE) {
                        sendVerifyCode("2");
                    }
                }
                break;
            case R.id.btn_change://提交更换手机号
                if(fromPage == FROM_PAGE_CHANGE){
                    // The statistics event is sent only in change mode, before validation, so
                    // rejected taps are counted too.
                    StatEvents.onEvent(activity,"c_3_6_0_user_info_mobile_confirm");
                }
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etVerificationCode.getWindowToken(), 0);
                if (!StringUtil.isPhoneNumber(etMobile.getText().toString())) {
                    ToastUtil.showShort(activity, "请输入正确的手机号");
                } else if (etVerificationCode.getText().toString().length() < 6) {
                    ToastUtil.showShort(activity, "请输入正确的验证码");
                } else {
                    if (fromPage == FROM_PAGE_CHANGE) {
                        // Checked again at submit because the number may have been edited after
                        // the code was sent.
                        if (etMobile.getText().toString().equals(originalMobile)) {
                            ToastUtil.showShort(activity, "更换的手机号与现绑定的手机号不能一样");
                        } else {
                            submitChangeMobile();
                        }
                    } else if (fromPage == FROM_PAGE_FIND_BACK) {
                        submitFindBackCode();
                    }
                }
                break;
        }
    }

    /**
     * 监听手机号,验证码框的变化
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            refreshSubmitButton();
        }
    };

    /**
     * Checks only for empty text; format and length are checked on click. Example: mobile "138"
     * with code "1" enables the button.
     */
    private void refreshSubmitButton() {
        String mobile = etMobile.getText().toString();
        String code = etVerificationCode.getText().toString();

        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(code)) {
            btnChange.setEnabled(false);
        } else {
            btnChange.setEnabled(true);
        }
    }

    /**
     * Called when the ID-card dialog reports that its input is complete. views are the
     * per-character boxes and tvResult is the dialog's error line.
     */
    private void verifyCardId(final TextView[] views, final TextView tvResult) {//核对身份证号码
        // Reset first, then each box's text is appended in array order.
        cardId = "";
        for (TextView view : views) {
            cardId += view.getText().toString();
        }
        showLoading();
        ResponseObserver<FindBackPswVarifyCodeDao> observer = new ResponseObserver<FindBackPswVarifyCodeDao>() {
            @Override
            protected void onSuccess(FindBackPswVarifyCodeDao responseBody) {
                onFindBackPswSuccess(responseBody);
            }

            protected void onFindBackPswSuccess(FindBackPswVarifyCodeDao responseBody) {//收到正确响应
                dismissAllDialogs();
                // Closes the ID-card dialog before moving on. The token passed to
                // SetPasswordActivity comes from this response, not from the stored resetToken.
                DialogLauncher.dismissSaveVerifyConfirm(getSupportFragmentManager());
                SetPasswordActivity.start(activity, "", etMobile.getText().toString(), responseBody.getResetPwdToken());
            }

            @Override
            protected void showError(String message) {
                dismissAllDialogs();
                ToastUtil.showLong(activity, message);
            }

            @Override
            protected void handleNetException(NetException e) {
                dismissAllDialogs();
                // On a wrong code, every box is cleared and its background restored so the user
                // can retype, while the dialog stays open.
                if (ERROR_CODE_WRONG_VERIFY_CODE.equals(e.getErrorcode())) {//身份验证码错误
                    for (TextView view : views) {
                        view.setText("");
                        view.setBackgroundResource(R.drawable.bg_save_varify_text);
                    }
                    tvResult.setVisibility(View.VISIBLE);
                    String errorMessage = e.getErrormsg();
                    // The server message replaces tvResult's text only when it is non-empty;
                    // otherwise the text already there remains.
                    if (!TextUtils.isEmpty(errorMessage)) {
                        tvResult.setText(errorMessage);
                    }
                    Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake);
                    tvResult.startAnimation(shakeAnimation);
                } else if (ERROR_CODE_VERIFY_EXPIRED.equals(e.getErrorcode())) {
                    //数据过期
                    DialogLauncher.dismissSaveVerifyConfirm(getSupportFragmentManager());
                    // For expired data the dialog is closed and a toast is shown, using fallback
                    // text when the server message is empty.
                    String errorMessage = e.getErrormsg();
                    ToastUtil.showShort(activity, TextUtils.isEmpty(errorMessage) ? "您的验证已超时，请重新操作" : errorMessage);
                } else {
                    // For any other code the toast uses fallback text when the message is empty,
                    // and the dialog is left as it is.
                    ToastUtil.showLong(activity, TextUtils.isEmpty(e.getErrormsg()) ? "身份证校验失败！" : e.getErrormsg());

                }
            }
        };

        // Sends the token stored by submitFindBackCode together with the assembled card number.
        addDisposable(RxRequests.subscribeBody(ApiClient.getApiService().verifyIdCard(resetToken, cardId), observer));
    }

    /**
     * Step one of recovery: the server checks the SMS code and returns the reset token, and
     * optionally a flag that asks for an ID-card check.
     */
    private void submitFindBackCode() { //找回密码提交
        String mobile = etMobile.getText().toString();
        String verifyCode = etVerificationCode.getText().toString();

        showLoading();
        ResponseObserver<FindBackPswVarifyCodeDao> observer = new ResponseObserver<FindBackPswVarifyCodeDao>() {
            @Override
            protected void onSuccess(FindBackPswVarifyCodeDao responseBody) {
                onFindBackPswSuccess(responseBody);
            }

            protected void onFindBackPswSuccess(FindBackPswVarifyCodeDao responseBody) {//获取resetToken成功.
                dismissAllDialogs();
                // Kept in the field because verifyCardId needs it after the dialog input is
                // complete.
                resetToken = responseBody.getResetPwdToken();
                String checkCard = responseBody.getCheckCard();
                // Only the exact string "1" opens the ID-card step. The isEmpty test guards null
                // before equals, so null, empty or any other value goes straight to
                // SetPasswordActivity.
                if (!TextUtils.isEmpty(checkCard) && checkCard.equals("1")) {//弹出输入身份证号码对话框
                    DialogLauncher.showSaveVerifyConfirm(getSupportFragmentManager(), false, new TextViewsListener() {
                        @Override
                        public void onTextViewsChanged(TextView edit, TextView[] views) {//输入完成
                            // edit is the dialog's result text view and becomes tvResult in
                            // verifyCardId.
                            verifyCardId(views, edit);
                        }
                    });
                } else {//跳转到设置新密码页面
                    SetPasswordActivity.start(activity, "", etMobile.getText().toString(), resetToken);
                }
            }

            @Override
            protected void showError(String message) {
                dismissAllDialogs();
                ToastUtil.showLong(activity, message);
            }

            @Override
            protected void handleNetException(NetException e) {
                dismissAllDialogs();
                ToastUtil.showLong(activity, TextUtils.isEmpty(e.getErrormsg()) ? "验证码校验失败！" : e.getErrormsg());
            }
        };

        // Way "3" matches the code that sendVerifyCode requested in recovery mode.
        addDisposable(RxRequests.subscribeBody(ApiClient.getApiService().verifyFindBackCode(mobile, "3", verifyCode), observer));
    }

    /**
     * Sends the new number with its SMS code and, on success, opens ChangeMobileSuccessActivity in
     * change mode.
     */
    private void submitChangeMobile() { //更改手机号提交，跳转到更换手机成功页面
        String mobile = etMobile.getText().toString();
        String verifyCode = etVerificationCode.getText().toString();
        showLoading();
        ResponseObserver<ApiResponse> observer = new ResponseObserver<ApiResponse>() {
            @Override
            protected void onSuccess(ApiResponse responseBody) {
               onResponse(responseBody);
            }

            protected void onResponse(ApiResponse responseBody) {//跳转到更换手机成功页面
                dismissAllDialogs();
                // Reads the field again when the response arrives instead of reusing the local
                // value captured at submit.
                String mobile = etMobile.getText().toString();
                Bundle bundle = new Bundle();
                bundle.putString("mobile", mobile);
                // Key "frompage" and value 0 match ChangeMobileSuccessActivity's EXTRA_FROM_PAGE
                // and FROM_PAGE_CHANGE, which select its re-login path.
                bundle.putInt(EXTRA_FROM_PAGE, FROM_PAGE_CHANGE);
                ActivityLauncher.startActivityWithBundle(activity, bundle, ChangeMobileSuccessActivity.class);
            }

            @Override
            protected void showError(String message) {
                dismissAllDialogs();
                ToastUtil.showLong(activity, message);
            }

            @Override
            protected void handleNetException(NetException e) {
                dismissAllDialogs();
                ToastUtil.showLong(activity, TextUtils.isEmpty(e.getErrormsg()) ? "更换手机号失败！" : e.getErrormsg());
            }
        };

        addDisposable(RxRequests.subscribeResponse(ApiClient.getApiService().changeMobile(mobile, verifyCode), observer));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown when the screen is destroyed. The null check covers a destroy that
        // happens before initData created the timer.
        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
        }
    }

    /**
     * 网络获取验证码
     */
    private void sendVerifyCode(String way) {//way：2更换手机号，3找回密码
        String mobile = etMobile.getText().toString();
        showLoading();
        ResponseObserver<ApiResponse> observer = new ResponseObserver<ApiResponse>() {
            @Override
            protected void onSuccess(ApiResponse responseBody) {
                onResponse(responseBody);
            }

            protected void onResponse(ApiResponse responseBody) {//成功发送验证码
                dismissAllDialogs();
                sendCodeTimer.start();
            }

            @Override
            protected void showError(String message) {
                dismissAllDialogs();
                ToastUtil.showLong(activity, message);
            }

            @Override
            protected void handleNetException(NetException e) {
                dismissAllDialogs();
                ToastUtil.showLong(activity, TextUtils.isEmpty(e.getErrormsg()) ? "发送验证码失败！" : e.getErrormsg());
            }
        };
        addDisposable(RxRequests.subscribeResponse(ApiClient.getApiService().sendSmsCode(mobile, way), observer));
    }
}
