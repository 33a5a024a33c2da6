/*
 * Runs the login screen, which takes a phone number plus either a password or an SMS code, with
 * passwordLoginMode choosing which. Clicks are routed through onClick. login validates the input
 * and calls appStateManager.login on a background thread, passing uiHandler, and results come back
 * as messages to handleMessage. On success, onLoginResult chooses the next screen from src and
 * from saved per-account preferences such as the gesture password and the first-login flag; src is
 * the entry source read from the intent in configureWindow. A set-password result posted on
 * EventBus is stored in pendingLoginResult and acted on at the next onResume, so the register call
 * in initData and the unregister call in onDestroy must stay paired.
 */
package com.evvavio.app.ui.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.net2.ApiClient;
import com.evvavio.app.commom.net2.ApiResponse;
import com.evvavio.app.commom.net2.NetException;
import com.evvavio.app.commom.net2.ResponseObserver;
import com.evvavio.app.commom.net2.RxRequests;
import com.evvavio.app.commom.jsbridge.CaptchaCountDownTimer;
import com.evvavio.app.commom.util.SpUtil;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.activity.account.ChangeMobileOrFindBackPswActivity;
import com.evvavio.app.ui.activity.account.SetPasswordActivity;
import com.evvavio.app.ui.activity.gesture.GesturePasswordActivity;
import com.evvavio.app.ui.entities.UserDao;
import com.evvavio.app.ui.entities.message.LoginSuccessToMsg;
import com.evvavio.app.ui.services.AppPreferences;
import com.evvavio.app.ui.services.NavigationHelper;
import com.evvavio.app.ui.view.AutoCompleteClearEditText;
import com.evvavio.app.ui.view.dialogfragment.callback.ActionListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.StringUtil;
import com.evvavio.base.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message codes handled in handleMessage. MSG_HIDE_KEYBOARD is private because only onResume
     * posts it.
     */
    public static final int MSG_CHECK_LOGIN = 0x01;
    public static final int MSG_SHOW_NO_PASSWORD_DIALOG = 0x02;
    public static final int MSG_CLEAR_SMS_CODE = 0x03;
    private static final int MSG_HIDE_KEYBOARD = 0x04;
    public static final String ERROR_CODE_NEED_SET_PASSWORD = "70005";
    public static final String ERROR_CODE_ACCOUNT_LOCKED = "40004";
    /**
     * Intent extra that carries one of the SRC_* values. configureWindow falls back to SRC_FROM_H5
     * when it is missing.
     */
    public static final String SRC_KEY = "src.key";
    public static final int SRC_SPLASH = 1;
    public static final int SRC_FROM_H5 = 2;
    public static final int SRC_FROM_SET_PASSWORD = 3;
    public static final int SRC_FROM_GESTURE = 4;
    public static final int SRC_FROM_FORGET = 5;
    public static final int SRC_FROM_REGISTER = 6;
    public static final int SRC_FROM_MAIN = 7;
    public static final String H5_REGISTER_KEY = "reg.key.loginh5";
    /**
     * Static, so the value outlives one instance. configureWindow overwrites it on every launch
     * that has an intent, and it becomes null when the extra is absent.
     */
    public static String h5RegisterUrl = "";
    /**
     * Type strings passed to appStateManager.login to say whether a password or an SMS code is
     * sent.
     */
    public static final String LOGIN_TYPE_PASSWORD = "1";
    public static final String LOGIN_TYPE_SMS = "2";
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.et_login_account)
    AutoCompleteClearEditText etLoginAccount;
    @BindView(R.id.et_login_password)
    AutoCompleteClearEditText etLoginPassword;
    @BindView(R.id.et_login_msg)
    AutoCompleteClearEditText etLoginMsg;
    @BindView(R.id.rl_eye)
    RelativeLayout rlEye;
    @BindView(R.id.tv_sendCode)
    TextView tvSendCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @BindView(R.id.tv_msglogin)
    TextView tvMsglogin;
    // 进入登录页的来源
    private int src = SRC_FROM_H5;
    /**
     * Tracks which of the two input types the password field has. Only the eye toggle flips it.
     */
    private boolean passwordVisible = false;
    /**
     * Set when leaving for registration, so that the next onResume posts a keyboard-hide message.
     */
    private boolean needHideKeyboard = false;
    /**
     * True while the password field and eye toggle are shown; false while the code field and
     * send-code view are shown. It drives validation, the button state, the analytics event and
     * the login type.
     */
    private boolean passwordLoginMode = true;
    /**
     * Account of the saved login user. After a gesture-source login it is compared with the
     * entered account to decide whether the forget-password flag is cleared.
     */
    private String lastAccount;
    private CaptchaCountDownTimer sendCodeTimer;
    /**
     * -1 means nothing pending, 1 means a successful set-password event arrived, and 0 means an
     * event arrived without success. onResume consumes it.
     */
    private int pendingLoginResult = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_layout;
    }

    @Override
    protected void configureWindow() {
        if (getIntent() != null) {
            // initData may later override this value to SRC_FROM_GESTURE.
            src = getIntent().getIntExtra(LoginActivity.SRC_KEY, SRC_FROM_H5);
            h5RegisterUrl = getIntent().getStringExtra(LoginActivity.H5_REGISTER_KEY);
        }
        setStatusBarColor(R.color.colorNavBar);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        tvMainTopTitle.setText(R.string.login);
        mainTopLeft.setImageResource(R.drawable.icon_close);
        // Stays disabled until updateLoginButton sees the account and the current credential field
        // both filled.
        btnLogin.setEnabled(false);
        UserDao dao = AppPreferences.loadLoginUser();
        if (null != dao && !TextUtils.isEmpty(dao.getAccount())) {
            lastAccount = dao.getAccount();
            etLoginAccount.setText(dao.getAccount());
            // An account flagged as forgot-password is routed as if it came from the gesture
            // screen, unless the launch came from splash. onLoginResult can then clear that flag
            // after a login with the same account.
            if (AppPreferences.isForgetPassword(dao.getAccount()) && src != SRC_SPLASH) {
                src = SRC_FROM_GESTURE;
            }
        }
        // Counts 60000 ms in 1000 ms ticks on the send-code view. It starts only after a code is
        // sent successfully and is cancelled in onDestroy.
        sendCodeTimer = new CaptchaCountDownTimer(tvSendCode, 60000L, 1000L);
        // Runs after the account is prefilled, so that setText does not reach ButtonStateWatcher.
        bindListeners();
    }

    @Override
    protected String getPageName() {
        return "pv_2_0_0_login";
    }


    /**
     * ButterKnife wires these seven ids to onClick, and the switch tells them apart.
     */
    @OnClick(value = {R.id.btn_login, R.id.main_top_left, R.id.rl_eye, R.id.rl_register110,
            R.id.tv_forgetpsw, R.id.tv_msglogin, R.id.tv_sendCode})

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Only the analytics event depends on the mode here. login reads all three fields,
                // and validateInput checks only the ones for the current mode.
                if (passwordLoginMode) {
                    StatEvents.onEvent(activity, "c_2_0_0_login_login");
                } else {
                    StatEvents.onEvent(activity, "c_3_7_0_login_msg");
                }
                login(etLoginAccount.getText().toString(), etLoginPassword.getText().toString(), etLoginMsg.getText().toString());
                break;
            case R.id.main_top_left:
                back();
                break;
            case R.id.rl_eye:
                StatEvents.onEvent(activity, "c_2_2_0_login_hide");
                // Swaps the field between two input types to match the eye icon, then puts the
                // cursor back at the end of the text.
                if (passwordVisible) {
                    passwordVisible = false;
                    ivEye.setBackgroundResource(R.drawable.icon_invisible);
                    etLoginPassword.setInputType(129);
                    etLoginPassword.setSelection(etLoginPassword.length());
                } else {
                    passwordVisible = true;
                    ivEye.setBackgroundResource(R.drawable.icon_visible);
                    etLoginPassword.setInputType(0x91);
                    etLoginPassword.setSelection(etLoginPassword.length());
                }
                break;
            case R.id.rl_register110:
                StatEvents.onEvent(activity, "c_2_0_0_login_regist");
                // There are three routes. From splash with an H5 link, the link and source "1" are
                // passed. From the register source, source "6" is passed. Otherwise
                // RegisterActivity opens with no extras.
                if (!TextUtils.isEmpty(h5RegisterUrl) && src == SRC_SPLASH) {
                    //从引导页点击的注册，并且有h5提供过来的注册链接
                    Bundle mBundle = new Bundle();
                    mBundle.putString("reg.key.regist.h5", h5RegisterUrl);
                    mBundle.putString("reg.key.src", "1");
                    ActivityLauncher.startActivityWithBundle(this, mBundle, RegisterActivity.class, true);
                } else if (SRC_FROM_REGISTER == src) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("reg.key.src", "6");
                    ActivityLauncher.startActivityWithBundle(this, mBundle, RegisterActivity.class, true);
                } else {
                    ActivityLauncher.startActivityWithFinish(this, RegisterActivity.class, true);
                }
                // Makes the next onResume hide the soft keyboard.
                needHideKeyboard = true;
                break;
            case R.id.tv_forgetpsw:
                StatEvents.onEvent(activity, "c_3_6_0_login_forget_password");
                Bundle mBundle = new Bundle();
                mBundle.putInt("frompage", 1);
                ActivityLauncher.startActivityWithBundle(activity, mBundle, ChangeMobileOrFindBackPswActivity.class);
                break;
            // Toggles the mode. In password mode, switchToPasswordLogin moves to code entry;
            // otherwise switchToSmsLogin moves back to password entry.
            case R.id.tv_msglogin:
                if (passwordLoginMode) {
                    switchToPasswordLogin();
                } else {
                    switchToSmsLogin();
                }
                break;
            case R.id.tv_sendCode:
                // A code is requested only for a number that passes StringUtil.isPhoneNumber.
                // login repeats the check.
                if (StringUtil.isPhoneNumber(etLoginAccount.getText().toString())) {
                    requestSmsCode();
                } else {
                    ToastUtil.showShort(activity, "请输入正确的手机号");
                }
                break;
        }
    }

    @SuppressWarnings("EventBusJavaInspection")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPasswordSuccess(LoginSuccessToMsg eventBusMsg) {
        // A null event counts as failure. Only the outcome is stored here; onResume acts on it
        // once this screen is in front again.
        if (null != eventBusMsg && eventBusMsg.isSuccess) {
            pendingLoginResult = 1;
        } else {
            pendingLoginResult = 0;
        }
    }


    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_CHECK_LOGIN:
                // After a code login, an account whose saved HasPwdYn is "N" gets the set-password
                // prompt before leaving. Every other case goes straight to onLoginResult(true).
                if (!passwordLoginMode && "N".equals(AppPreferences.loadAccount().getHasPwdYn())) {
                    showSetPasswordDialog(msg);
                } else {
                    onLoginResult(true);
                }
                break;
            case MSG_SHOW_NO_PASSWORD_DIALOG:
                showSmsLoginDialog(msg);
                break;
            case MSG_CLEAR_SMS_CODE:
                // Clears the code field, which also re-evaluates the login button through the
                // watcher.
                etLoginMsg.setText("");
                break;
            case MSG_HIDE_KEYBOARD:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard using the password field's window token.
                imm.hideSoftInputFromWindow(etLoginPassword.getWindowToken(), 0);
                break;
            default:
                break;
        }
    }

    private void showSetPasswordDialog(final Message msg) {
        // msg.obj is cast to String, and a null or empty value falls back to the built-in prompt.
        String str = (String) msg.obj;
        DialogLauncher.showCancelableConfirmFull(
                getSupportFragmentManager(),
                getString(R.string.soft_tip),
                TextUtils.isEmpty(str) ? "您暂未设置登录密码，为了您的账户安全，请尽快设置登录密码！" : str,
                "立即设置",
                "下次再说",
                new ActionListener() {
                    @Override
                    public void onPositiveClick() {
                        // Opens password setup and leaves navigation pending. A LoginSuccessToMsg
                        // event received later is recorded by setPasswordSuccess and handled in
                        // onResume.
                        SetPasswordActivity.start(activity, "fromlogin", etLoginAccount.getText().toString(), "");
                    }

                    @Override
                    public void onNegativeClick() {
                        // Declining skips the source-based routing and goes straight to
                        // MainActivity.
                        onLoginResult(false);
                    }
                }
        );
    }

    private void showSmsLoginDialog(Message msg) {
        DialogLauncher.showCancelableConfirmFull(
                getSupportFragmentManager(),
                getString(R.string.soft_tip),
                TextUtils.isEmpty((String) msg.obj) ? "您暂未设置登录密码，请通过短信登录" : (String) msg.obj,
                "短信登录",
                "取消",
                new ActionListener() {
                    @Override
                    public void onPositiveClick() {
                        // Moves the form to code entry. Cancel does nothing.
                        switchToPasswordLogin();
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                }
        );
    }

    /**
     * A false isChecked opens MainActivity directly; true routes by src. For example, with src
     * SRC_FROM_GESTURE and the entered account equal to lastAccount, the first-login and forget
     * flags are cleared and GesturePasswordActivity opens. A different account goes through
     * jumpAfterAccountCheck instead.
     */
    private void onLoginResult(boolean isChecked) {
        // Runs on both paths, before any navigation.
        EvvavioApplication.getInstance().setInitialized();
        String account = etLoginAccount.getText().toString().trim();
        if (!isChecked) {
            ActivityLauncher.startActivityWithFinish(activity, MainActivity.class, true);
        } else {
            if (src == SRC_FROM_SET_PASSWORD) {
                jumpAfterAccountCheck(account);
                //2、如果是从手势密码界面push过来的忘记密码
            } else if (src == SRC_FROM_GESTURE) {
                //2.1、登录成功后，如果账号相同，则消除忘记密码标志，正常进入手势密码模块
                if (account.equals(lastAccount)) {
                    AppPreferences.setFirstLogin(account, false);
                    AppPreferences.setForgetPassword(account, false);
                    ActivityLauncher.startActivityWithFinish(activity, GesturePasswordActivity.class, true);
                } else {
                    jumpAfterAccountCheck(account);
                }
            } else if (src == SRC_FROM_FORGET) {
                jumpAfterAccountCheck(account);
            } else if (src == SRC_SPLASH) {
                NavigationHelper.resetToMain(this);
            } else {
                // For other sources, an account on its first login with no saved gesture password
                // is sent to gesture setup, with fromtype 5 when it came from register. Otherwise
                // the main source reopens tab 0, and every remaining source restarts main.
                if (TextUtils.isEmpty(AppPreferences.getShoushiPassword(account)) && AppPreferences.isFirstLoginFor(account)) {
                    AppPreferences.setFirstLogin(account, false);
                    if (SRC_FROM_REGISTER == src) {
                        Bundle mBundle = new Bundle();
                        mBundle.putInt("fromtype", 5);
                        ActivityLauncher.startActivityWithBundle(activity, mBundle, GesturePasswordActivity.class, true);
                    } else {
                        ActivityLauncher.startActivityWithFinish(activity, GesturePasswordActivity.class, true);
                    }
                } else if (src == SRC_FROM_MAIN) {
                    ActivityLauncher.startActivityWithBundle(activity, MainActivity.createTabBundle(0), MainActivity.class);
                } else {
                    NavigationHelper.restartMain(this);
                }
            }
            // Cleared only on the checked path, after any of the routes above.
            SpUtil.putBoolean("isjumplogin", false);
        }
    }

    private void switchToSmsLogin() {
        // Sets the mode before clearing the code field, because the clear fires
        // ButtonStateWatcher, which reads the mode.
        passwordLoginMode = true;
        tvMsglogin.setText("短信登录");
        etLoginPassword.setVisibility(View.VISIBLE);
        etLoginMsg.setText("");
        etLoginMsg.setVisibility(View.GONE);
        rlEye.setVisibility(View.VISIBLE);
        viewDivider.setVisibility(View.GONE);
        tvSendCode.setVisibility(View.GONE);
    }

    private void switchToPasswordLogin() {
        // Sets the mode first for the same reason. Clearing the password triggers
        // updateLoginButton under the new mode.
        passwordLoginMode = false;
        tvMsglogin.setText("密码登录");
        etLoginPassword.setText("");
        etLoginPassword.setVisibility(View.GONE);
        etLoginMsg.setVisibility(View.VISIBLE);
        rlEye.setVisibility(View.GONE);
        viewDivider.setVisibility(View.VISIBLE);
        tvSendCode.setVisibility(View.VISIBLE);
    }


    /**
     * One instance is attached to each of the three fields. Only afterTextChanged acts, and it
     * re-evaluates the login button.
     */
    private class ButtonStateWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateLoginButton();
        }
    }

    private void bindListeners() {
        etLoginAccount.addTextChangedListener(new ButtonStateWatcher());
        // Focus listeners only log analytics events when the account or password field gains
        // focus.
        etLoginAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    StatEvents.onEvent(activity, "c_2_0_0_login_account");
                }
            }
        });
        etLoginPassword.addTextChangedListener(new ButtonStateWatcher());
        etLoginPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    StatEvents.onEvent(activity, "c_2_0_0_login_password");
                }
            }
        });
        etLoginMsg.addTextChangedListener(new ButtonStateWatcher());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted after 50 ms through uiHandler, then handled by the MSG_HIDE_KEYBOARD case.
        if (needHideKeyboard) {
            uiHandler.sendEmptyMessageDelayed(MSG_HIDE_KEYBOARD, 50);
            needHideKeyboard = false;
        }
        // The value is reset to -1 before navigating, so a later resume does not repeat the
        // navigation.
        if (pendingLoginResult == 1) {
            pendingLoginResult = -1;
            onLoginResult(true);
        } else if (pendingLoginResult == 0) {
            pendingLoginResult = -1;
            onLoginResult(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != sendCodeTimer) {
            // Stops the countdown so it no longer updates tvSendCode after destroy.
            sendCodeTimer.cancel();
        }
        // Matches the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 请求短信登录的验证码
     */
    private void requestSmsCode() {
        // The loading dialog is dismissed on success, server error and network error alike. The
        // countdown starts only on success, and the subscription is tracked through addDisposable.
        showLoading();
        addDisposable(RxRequests.subscribeResponse(ApiClient.getApiService().sendLoginSmsCode(etLoginAccount.getText().toString()), new ResponseObserver() {
            @Override
            protected void onSuccess(Object result) {
                handleResponse((ApiResponse) result);
            }

            protected void handleResponse(ApiResponse response) {
                dismissAllDialogs();
                sendCodeTimer.start();
            }

            @Override
            protected void showError(String error) {
                dismissAllDialogs();
                ToastUtil.showLong(activity, error);
            }

            @Override
            protected void handleNetException(NetException exception) {
                dismissAllDialogs();
                // Falls back to a fixed message when the exception carries none.
                ToastUtil.showLong(activity, TextUtils.isEmpty(exception.getErrormsg()) ? "发送验证码失败！" : exception.getErrormsg());
            }
        }));
    }

    /***
     * 检查当前登录账户跳转到哪个页面
     */
    private void jumpAfterAccountCheck(final String account) {
        // 更新状态:不是第一次登录
        AppPreferences.setFirstLogin(account, false);
        // The first-login flag is cleared first. Then an account with a saved gesture password
        // restarts main, and one without opens gesture setup.
        if (!TextUtils.isEmpty(AppPreferences.getShoushiPassword(account))) {
            NavigationHelper.restartMain(this);
        } else {
            ActivityLauncher.startActivityWithFinish(activity, GesturePasswordActivity.class, true);
        }
    }

    /**
     * The empty body makes the system back key do nothing. The close button uses back() instead.
     */
    @Override
    public void onBackPressed() {
        // 拦截用户启动登录界面时的后退键
    }

    private void updateLoginButton() {
        // Enabled only when the trimmed account and the current mode's field are non-empty. Format
        // is checked later by validateInput.
        if (passwordLoginMode && !TextUtils.isEmpty(etLoginAccount.getText().toString().trim()) && !TextUtils.isEmpty(etLoginPassword.getText().toString())) {
            btnLogin.setEnabled(true);
        } else if (!passwordLoginMode && !TextUtils.isEmpty(etLoginAccount.getText().toString().trim()) && !TextUtils.isEmpty(etLoginMsg.getText().toString())) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast. The phone format comes
     * first, then the password length in password mode, or at least 6 code characters in code
     * mode. For example, a valid number with code "12" fails with the code message.
     */
    private boolean validateInput(String account, String password, String smsCode) {
        if (!StringUtil.isPhoneNumber(account)) {
            ToastUtil.showShort(activity, "请输入正确的手机号");
            return false;
        } else if (passwordLoginMode && !StringUtil.isLengthInRange(password)) {
            ToastUtil.showShort(activity, "请输入正确的登录密码");
            return false;
        } else if (!passwordLoginMode && smsCode.length() < 6) {
            ToastUtil.showShort(activity, "请输入正确的短信验证码");
            return false;
        }
        return true;
    }


    /**
     * 登陆
     */
    private void login(final String account, final String password, final String smsCode) {
        // After validation, appStateManager.login runs off the main thread with the trimmed
        // credential and uiHandler. The account is passed exactly as validated, untrimmed.
        if (validateInput(account, password, smsCode)) {
            showLoading();
            if (passwordLoginMode) {
                new Thread() {
                    @Override
                    public void run() {
                        appStateManager.login(account, password.trim(), LOGIN_TYPE_PASSWORD, uiHandler);
                        dismissAllDialogs();
                    }
                }.start();
            } else {
                new Thread() {
                    @Override
                    public void run() {
                        appStateManager.login(account, smsCode.trim(), LOGIN_TYPE_SMS, uiHandler);
                        dismissAllDialogs();
                    }
                }.start();
            }
        }
    }

    private void back() {
        // Splash and unknown sources just close. Set-password, forget and gesture sources clear
        // the jump flag and open MainActivity with a bottom-in animation. The main source reopens
        // tab 0.
        if (src == SRC_SPLASH) {
            closeActivity();
        } else if (src == SRC_FROM_SET_PASSWORD || src == SRC_FROM_FORGET || src == SRC_FROM_GESTURE) {
            SpUtil.putBoolean("isjumplogin", false);
            ActivityLauncher.launchActivity(this,
                    null,
                    MainActivity.class,
                    true,
                    ActivityLauncher.ANIM_BOTTOM_IN);
        } else if (src == SRC_FROM_MAIN) {
            ActivityLauncher.startActivityWithBundle(activity, MainActivity.createTabBundle(0), MainActivity.class);
        } else {
            closeActivity();
        }
    }

    private void closeActivity() {
        // Finishes the screen, then applies the slide-out-to-bottom transition.
        this.finish();
        ActivityLauncher.slideOutBottom(this);
    }

}
