/*
 * Binds RegisterActivity's fields to views under a root view and routes six clickable views to the
 * activity's onClick through debounced listeners. The constructor looks up, type-checks and wires
 * everything in one pass and keeps its own reference to each clickable view. unbind nulls the
 * activity's fields, removes those listeners and can succeed only once.
 */
package com.evvavio.app.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Target activity; unbind sets it to null and uses that null to reject a repeat call.
   */
  private RegisterActivity activity;

  /**
   * Views that received a click listener here, including the go-to-login view, which has no field
   * on the activity.
   */
  private View mainTopLeftView;
  private View protocolView;
  private View sendCodeView;
  private View registerButtonView;
  private View dialView;
  private View loginView;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole window.
   */
  @UiThread public RegisterActivity_ViewBinding(RegisterActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread public RegisterActivity_ViewBinding(final RegisterActivity activity, View source) {
    this.activity = activity;

    View view;
    activity.cbPassword = Utils.findRequiredViewAsType(source, R.id.cb_password, "field 'cbPassword'", CheckBox.class);
    activity.cbReg = Utils.findRequiredViewAsType(source, R.id.cb_reg, "field 'cbReg'", CheckBox.class);
    activity.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    // A missing id or a wrong view type throws IllegalStateException here, at bind time.
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    activity.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    mainTopLeftView = view;
    // Each clickable view calls the same activity.onClick, which tells them apart by id;
    // debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_protocol, "field 'tvRegisterProtocol' and method 'onClick'");
    activity.tvRegisterProtocol = Utils.castView(view, R.id.tv_register_protocol, "field 'tvRegisterProtocol'", TextView.class);
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
    activity.etRegisterVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_register_verificationCode, "field 'etRegisterVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sendCode, "field 'tvSendCode' and method 'onClick'");
    activity.tvSendCode = Utils.castView(view, R.id.tv_sendCode, "field 'tvSendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.onClick(v);
      }
    });
    activity.etRegisterPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'etRegisterPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onClick'");
    activity.btRegister = Utils.castView(view, R.id.bt_register, "field 'btRegister'", Button.class);
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reg_dial, "field 'tvRegDial' and method 'onClick'");
    activity.tvRegDial = Utils.castView(view, R.id.tv_reg_dial, "field 'tvRegDial'", TextView.class);
    dialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.onClick(v);
      }
    });
    // Click-only binding: found and wired, but not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_tologin, "method 'onClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  /**
   * A second call finds activity already null and throws.
   */
  @Override @CallSuper public void unbind() {
    RegisterActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so a retry after a failure part-way through is
    // still rejected.
    activity = null;

    target.cbPassword = null;
    target.cbReg = null;
    target.tvMainTopTitle = null;
    target.mainTopLeft = null;
    target.tvRegisterProtocol = null;
    target.etRegisterPhone = null;
    target.etRegisterVerificationCode = null;
    target.tvSendCode = null;
    target.etRegisterPassword = null;
    target.btRegister = null;
    target.tvRegDial = null;

    // Listeners are removed because each anonymous listener captures the activity and would keep
    // it reachable from the view.
    mainTopLeftView.setOnClickListener(null);
    mainTopLeftView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    dialView.setOnClickListener(null);
    dialView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
