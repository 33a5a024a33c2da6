/*
 * Binds the activity's seven view fields by resource id and routes clicks on the back icon, the
 * send-code text and the submit button to target.onClick through DebouncingOnClickListener. unbind
 * undoes all of this.
 */
package com.evvavio.app.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;
import com.evvavio.app.ui.view.AutoCompleteClearEditText;

public class ChangeMobileOrFindBackPswActivity_ViewBinding implements Unbinder {
  private ChangeMobileOrFindBackPswActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View mainTopLeftView;

  private View sendCodeView;

  private View changeView;

  @UiThread
  public ChangeMobileOrFindBackPswActivity_ViewBinding(ChangeMobileOrFindBackPswActivity target) {
    // Uses the window's decor view as the source, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeMobileOrFindBackPswActivity_ViewBinding(final ChangeMobileOrFindBackPswActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing. The description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    mainTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", AutoCompleteClearEditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verificationCode, "field 'etVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sendCode, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_sendCode, "field 'tvSendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onClick'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", Button.class);
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeMobileOrFindBackPswActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTopLeft = null;
    target.tvMainTopTitle = null;
    target.etMobile = null;
    target.etVerificationCode = null;
    target.tvSendCode = null;
    target.btnChange = null;
    target.tvTips = null;

    // Each listener is removed and its reference dropped, so the views no longer call into the
    // activity.
    mainTopLeftView.setOnClickListener(null);
    mainTopLeftView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    changeView.setOnClickListener(null);
    changeView = null;
  }
}
