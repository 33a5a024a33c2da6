/*
 * Runs the registration screen. It collects a phone number, a password, a verification code and an
 * agreement checkbox, and keeps the register button disabled until all are filled and the box is
 * checked. On click, input is validated and the verify-code or register request runs on a new
 * background thread through appStateManager, with uiHandler passed along for replies. A source
 * code read from the launching intent goes with the register request and is also forwarded to the
 * login screen. The send-code countdown starts when WHAT_START_COUNTDOWN is dispatched and is
 * cancelled in onDestroy.
 */
package com.evvavio.app.ui.activity.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.jsbridge.CaptchaCountDownTimer;
import com.evvavio.app.commom.util.AppConfig;
import com.evvavio.app.commom.util.PhoneUtil;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.StringUtil;
import com.evvavio.base.util.ToastUtil;

public class RegisterActivity extends BaseActivity
    implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

  @BindView(R.id.tv_register_protocol) TextView tvRegisterProtocol;

  @BindView(R.id.cb_reg) CheckBox cbReg;
  @BindView(R.id.tv_main_top_title) TextView tvMainTopTitle;
  @BindView(R.id.main_top_left) ImageView mainTopLeft;

  @BindView(R.id.et_register_phone) EditText etRegisterPhone;
  /**
   * Created in initData, so it is still null before then; onDestroy checks for that case.
   */
  private CaptchaCountDownTimer sendCodeTimer;
  /**
   * Origin code from the launching intent, reset to "0" when missing or empty; it is sent with the
   * register request and parsed as an int when opening the login screen.
   */
  private String source = "0";

  public static final String EXTRA_SRC = "reg.key.src";
  public static final int WHAT_START_COUNTDOWN = 100000;
  public static final int WHAT_OTHER = 100001;
  public static final String EXTRA_REGIST_H5 = "reg.key.regist.h5";
  public static final String SRC_VALUE_TWO = "2";
  public static final String SRC_VALUE_ONE = "1";

  /**
   * Static, so each new instance overwrites it in configureWindow; getStringExtra returns null
   * when the extra is absent, so it can become null.
   */
  public static String registH5Url = "";
  @BindView(R.id.et_register_verificationCode) EditText etRegisterVerificationCode;
  @BindView(R.id.tv_sendCode) TextView tvSendCode;
  @BindView(R.id.et_register_password) EditText etRegisterPassword;
  @BindView(R.id.bt_register) Button btRegister;
  @BindView(R.id.cb_password) CheckBox cbPassword;
  @BindView(R.id.tv_reg_dial) TextView tvRegDial;

  /**
   * The base dispatch runs first for every code; only WHAT_START_COUNTDOWN additionally starts the
   * countdown.
   */
  @Override protected void dispatchMessage(int msgWhat) {
    super.dispatchMessage(msgWhat);

    switch (msgWhat) {
      case WHAT_START_COUNTDOWN:
        sendCodeTimer.start();

        break;
    }
  }

  @Override protected void configureWindow() {
    if (getIntent() != null) {
      source = getIntent().getStringExtra(EXTRA_SRC);
      registH5Url = getIntent().getStringExtra(EXTRA_REGIST_H5);
    }
    // Covers both an absent extra (null) and an empty string.
    if (TextUtils.isEmpty(source)) source = "0";
    setStatusBarColor(R.color.colorNavBar);
  }

  @Override protected void initData(Bundle b) {
    tvMainTopTitle.setText(R.string.register);
    mainTopLeft.setImageResource(R.drawable.icon_close);
    // 60000 ms in total with a tick every 1000 ms gives 60 one-second ticks shown on tvSendCode.
    sendCodeTimer = new CaptchaCountDownTimer(tvSendCode, 60000L, 1000L);

    cbPassword.setOnCheckedChangeListener(this);
    cbReg.setOnCheckedChangeListener(this);
    mainTopLeft.setOnClickListener(this);
    // Each of the three inputs gets its own InputWatcher, so any edit re-evaluates the register
    // button.
    etRegisterPhone.addTextChangedListener(new InputWatcher());
    etRegisterPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View v, boolean isFocus) {
        if (isFocus) {
          StatEvents.onEvent(activity, "c_2_0_0_regist_mobile");
        }
      }
    });
    etRegisterPassword.addTextChangedListener(new InputWatcher());
    etRegisterPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View v, boolean isFocus) {
        if (isFocus) {
          StatEvents.onEvent(activity, "c_2_0_0_regist_password");
        }
      }
    });
    // The filters apply in order: the first drops an insertion that is exactly one space or one
    // newline, and the second caps the password at 20 characters.
    etRegisterPassword.setFilters(new InputFilter[] {
        new InputFilter() {
          @Override
          public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                     int dstart, int dend) {
            if (source.toString().equals(" ") || source.toString().contentEquals("\n")) { // 判断是否为空格输入
              // An empty return discards the inserted text, and the null return below keeps it
              // unchanged.
              return "";
            }
            return null;
          }
        }, new InputFilter.LengthFilter(20),
    });
    etRegisterVerificationCode.addTextChangedListener(new InputWatcher());
    etRegisterVerificationCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View v, boolean isFocus) {
        if (isFocus) {
          StatEvents.onEvent(activity, "c_2_0_0_regist_verify");
        }
      }
    });
    // Starts disabled; only updateRegisterButton turns it on.
    btRegister.setEnabled(false);
  }

  @OnClick({
      R.id.tv_register_protocol, R.id.tv_sendCode, R.id.tv_tologin, R.id.bt_register,
      R.id.main_top_left, R.id.tv_reg_dial
  }) @Override public void onClick(View v) {
    // Only the go-to-login case fills this bundle.
    Bundle b = null;
    switch (v.getId()) {
      case R.id.tv_register_protocol:
        StatEvents.onEvent(activity, "c_2_0_0_regist_protocol");
        EvvavioH5Activity.launchWithTitle(this, AppConfig.xieyiUrl, "网站协议");
        break;
      case R.id.tv_reg_dial:
        StatEvents.onEvent(activity, "c_2_0_0_regist_callcenter_enter");
        PhoneUtil.dial(RegisterActivity.this, tvRegDial.getText().toString());
        break;
      case R.id.bt_register:
        StatEvents.onEvent(activity, "c_3_2_0_regist_regist");
        register(etRegisterPhone.getText().toString(), etRegisterPassword.getText().toString(),
            etRegisterVerificationCode.getText().toString(), source);
        break;
      case R.id.tv_sendCode:
        StatEvents.onEvent(activity, "c_2_0_0_regist_catch_code");
        sendVerifyCode(etRegisterPhone.getText().toString());
        break;
      case R.id.main_top_left:
        StatEvents.onEvent(activity, "c_2_0_0_regist_return");
        finish();
        ActivityLauncher.slideOutBottom(RegisterActivity.this);
        break;
      case R.id.tv_tologin:
        StatEvents.onEvent(activity, "c_3_3_0_regist_login");
        b = new Bundle();
        // With the default source "0" this puts 0; source must be a decimal integer string here.
        b.putInt("src.key", Integer.parseInt(source));
        b.putString("reg.key.loginh5", registH5Url);
        ActivityLauncher.startActivityWithBundle(this, b, LoginActivity.class, true);
        break;
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (sendCodeTimer != null) {
      sendCodeTimer.cancel();
    }
  }

  /**
   * Checks the phone, then the password, then the code, and stops at the first failure, so at most
   * one toast appears; the code is tested with StringUtil.isZipCode.
   */
  private boolean checkRegisterInput(String phone, String pwd, String code) {
    if (!checkPhone(phone)) {
      return false;
    } else if (!StringUtil.isValidPassword(pwd)) {
      ToastUtil.showShort(activity, "密码为6-20位字母、数字或符号");
      return false;
    } else if (!StringUtil.isZipCode(code)) {
      ToastUtil.showShort(activity, "请输入正确的验证码");
      return false;
    } else {
      return true;
    }
  }

  private boolean checkPhone(String phone) {
    if (!StringUtil.isPhoneNumber(phone)) {
      ToastUtil.showShort(activity, "请填写正确的手机号");
      return false;
    }
    return true;
  }

  /**
   * On failed validation only the toast is shown; otherwise it shows loading and runs the request
   * off the UI thread, passing uiHandler for the reply.
   */
  private void register(final String phone, final String pwd, final String code,
                        final String src) {
    if (checkRegisterInput(phone, pwd, code)) {
      showLoading();
      new Thread() {
        @Override public void run() {
          // Only the password that is sent is trimmed; validation saw the untrimmed text.
          appStateManager.requestRegister(phone, pwd.trim(), code, src, uiHandler);
          // Runs on the worker thread once requestRegister returns.
          dismissAllDialogs();
        }
      }.start();
    }
  }

  private void sendVerifyCode(final String phone) {
    if (checkPhone(phone)) {
      showLoading();
      new Thread() {
        @Override public void run() {
          // Requests a code of type "reg" for this screen.
          appStateManager.requestVerifyCode(phone, "reg", uiHandler);
          dismissAllDialogs();
        }
      }.start();
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_register_layout;
  }

  // The back key is ignored on this screen.
  @Override public void onBackPressed() {
  }

  @Override protected String getPageName() {
    return "pv_2_0_0_regist";
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    switch (buttonView.getId()) {
      case R.id.cb_password:
        // Checked masks the password; unchecked shows it as plain text.
        etRegisterPassword.setTransformationMethod(isChecked? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
        // Puts the cursor back at the end of the text after the transformation changes.
        etRegisterPassword.setSelection(etRegisterPassword.getText().length());
        break;
      case R.id.cb_reg:
        StatEvents.onEvent(activity, "c_2_0_0_regist_protocol_check");
        updateRegisterButton();
        break;
    }
  }

  /**
   * Only afterTextChanged does any work; the other two callbacks exist because TextWatcher
   * requires them.
   */
  private class InputWatcher implements TextWatcher {

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override public void afterTextChanged(Editable s) {
      updateRegisterButton();
    }
  }

  /**
   * Enables the button only when the trimmed phone and code are non-empty, the untrimmed password
   * is longer than five characters ("12345" keeps it off, "123456" turns it on) and the agreement
   * box is checked; format checks run later, in checkRegisterInput.
   */
  private void updateRegisterButton() {
    if (!TextUtils.isEmpty(etRegisterPhone.getText()
        .toString()
        .trim()) && !TextUtils.isEmpty(etRegisterPassword.getText().toString()) && etRegisterPassword.getText().toString().length() > 5 && !TextUtils.isEmpty(etRegisterVerificationCode.getText()
        .toString()
        .trim()) && cbReg.isChecked()) {
      btRegister.setEnabled(true);
    } else {
      btRegister.setEnabled(false);
    }
  }
}
