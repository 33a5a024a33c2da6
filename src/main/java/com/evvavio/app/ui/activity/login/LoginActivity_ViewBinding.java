/*
 * Binds LoginActivity's view fields to views found under a root view and sends clicks from seven
 * views to the activity's single onClick through debounced listeners. The constructor does all
 * lookups and wiring in one pass, and any missing or wrongly typed view fails there. It keeps its
 * own reference to each clickable view, including two that have no field on the activity, so
 * unbind can detach every listener. unbind then clears the activity's fields and its own
 * references, and can succeed only once per instance.
 */
package com.evvavio.app.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;
import com.evvavio.app.ui.view.AutoCompleteClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Target activity; unbind sets it to null and uses that null to reject a second call.
   */
  private LoginActivity activity;

  /**
   * Views that got a click listener here, kept so unbind can detach each one, including the
   * register and forget-password views that are never stored on the activity.
   */
  private View mainTopLeftView;
  private View btnLoginView;
  private View rlEyeView;
  private View tvMsgLoginView;
  private View tvSendCodeView;
  private View registerView;
  private View forgetPswView;

  /**
   * Uses the window's decor view as the search root, so each id may be anywhere in the activity's
   * window.
   */
  @UiThread public LoginActivity_ViewBinding(LoginActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread public LoginActivity_ViewBinding(final LoginActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent,
    // and castView then checks the type, so a layout change breaks binding at once instead of on
    // first use.
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    activity.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    mainTopLeftView = view;
    // Every clickable view here calls the same activity.onClick, which has to tell them apart by
    // v.getId(); the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    activity.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_eye, "field 'rlEye' and method 'onClick'");
    activity.rlEye = Utils.castView(view, R.id.rl_eye, "field 'rlEye'", RelativeLayout.class);
    rlEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.ivEye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    activity.etLoginAccount = Utils.findRequiredViewAsType(source, R.id.et_login_account, "field 'etLoginAccount'", AutoCompleteClearEditText.class);
    activity.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", AutoCompleteClearEditText.class);
    activity.etLoginMsg = Utils.findRequiredViewAsType(source, R.id.et_login_msg, "field 'etLoginMsg'", AutoCompleteClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_msglogin, "field 'tvMsglogin' and method 'onClick'");
    activity.tvMsglogin = Utils.castView(view, R.id.tv_msglogin, "field 'tvMsglogin'", TextView.class);
    tvMsgLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // Stored as a plain View with no cast, so any view type under this id is accepted.
    activity.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    view = Utils.findRequiredView(source, R.id.tv_sendCode, "field 'tvSendCode' and method 'onClick'");
    activity.tvSendCode = Utils.castView(view, R.id.tv_sendCode, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // Click-only binding: the view is found and wired but no activity field receives it.
    view = Utils.findRequiredView(source, R.id.rl_register110, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetpsw, "method 'onClick'");
    forgetPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  /**
   * A second call finds activity already null and throws IllegalStateException.
   */
  @Override @CallSuper public void unbind() {
    LoginActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so even if a later step throws, a retry is
    // rejected.
    activity = null;

    target.mainTopLeft = null;
    target.tvMainTopTitle = null;
    target.btnLogin = null;
    target.rlEye = null;
    target.ivEye = null;
    target.etLoginAccount = null;
    target.etLoginPassword = null;
    target.etLoginMsg = null;
    target.tvMsglogin = null;
    target.viewDivider = null;
    target.tvSendCode = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // captures the activity, and the view would otherwise keep it reachable.
    mainTopLeftView.setOnClickListener(null);
    mainTopLeftView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    rlEyeView.setOnClickListener(null);
    rlEyeView = null;
    tvMsgLoginView.setOnClickListener(null);
    tvMsgLoginView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetPswView.setOnClickListener(null);
    forgetPswView = null;
  }
}
