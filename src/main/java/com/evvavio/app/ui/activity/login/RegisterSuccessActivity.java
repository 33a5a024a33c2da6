/*
 * Shows the screen after registration, offering two paths: on to the gesture-password screen, or
 * opening an account. A source code from the launching intent decides whether the open-account
 * button shows and which extras or trigger values each path passes. The back key is not passed to
 * the base handling, and the top-left close icon is hidden.
 */
package com.evvavio.app.ui.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.account.bankcardlist.OpenCGTAccountActivity;
import com.evvavio.app.ui.activity.gesture.GesturePasswordActivity;
import com.evvavio.base.util.ActivityLauncher;

public class RegisterSuccessActivity extends BaseActivity {

  public static final String TAG = "RegisterSuccessActivity";
  @BindView(R.id.tv_main_top_title) TextView tvMainTopTitle;
  @BindView(R.id.main_top_left) ImageView mainTopLeft;
  @BindView(R.id.bt_reg_invest) Button btRegInvest;
  @BindView(R.id.bt_reg_openAccount) Button btRegOpenAccount;

  /**
   * Read from the same extra key RegisterActivity uses; reset to "0" when missing or empty.
   */
  private String source = "0";

  @Override protected int getLayoutId() {
    return R.layout.activity_reg_success_layout;
  }

  @Override protected void configureWindow() {
    if (getIntent() != null) {
      source = getIntent().getStringExtra(RegisterActivity.EXTRA_SRC);
    }
    if (TextUtils.isEmpty(source)) source = "0";
  }

  @Override protected void onViewsBound() {
  }

  @Override protected void initData(Bundle b) {
    tvMainTopTitle.setText(R.string.register);
    // Source "2" hides the open-account button, leaving only the gesture-password path.
    if (source.equals("2")) {
      btRegOpenAccount.setVisibility(View.GONE);
    }
    // Hides the top-left icon, so the screen shows no close control.
    mainTopLeft.setVisibility(View.GONE);
  }

  @OnClick({ R.id.bt_reg_invest, R.id.bt_reg_openAccount }) public void onClick(View v) {
    switch (v.getId()) {
      case R.id.bt_reg_invest:
        StatEvents.onEvent(activity, "c_3_0_0_regist_sucess_open_bank_later");
        // Source "6" passes fromtype 5 in a bundle; any other source opens the gesture screen with
        // no extras.
        if("6".equals(source)){
          Bundle b = new Bundle();
          b.putInt("fromtype", 5);
          ActivityLauncher.startActivityWithBundle(activity, b, GesturePasswordActivity.class, true);
        }else
          ActivityLauncher.startActivityWithFinish(activity, GesturePasswordActivity.class, true);
        break;
      case R.id.bt_reg_openAccount:
        StatEvents.onEvent(activity, "c_3_0_0_regist_sucess_open_bank");
        openAccount();
        break;
    }
  }

  @Override protected String getPageName() {
    return "pv_2_0_0_regist_sucess";
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * For the back key it returns false without calling the base method, so the base back handling
   * is skipped and onBackPressed above does not run from this key press.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        return false;
      default:
        return super.onKeyDown(keyCode, event);
    }
  }

  /**
   * Source "6" opens the account screen with trigger value "4"; every other source uses "1".
   */
  private void openAccount() {
    if("6".equals(source))
      OpenCGTAccountActivity.startWithTriggerSource(activity,"4");
    else
      OpenCGTAccountActivity.startWithTriggerSource(activity,"1");
  }
}
