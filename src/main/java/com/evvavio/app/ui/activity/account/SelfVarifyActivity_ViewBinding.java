/*
 * Connects SelfVarifyActivity to its layout with ButterKnife. The constructors look up each
 * required view and store it in the activity's fields. Clicks on the back icon, the send-code text
 * and the next button all go to the activity's single onClick, which tells them apart by view id.
 * The three clickable views are also kept here because unbind needs them to detach their listeners
 * after the activity's fields are cleared. Build the binding once after the content view is set,
 * and call unbind once when done.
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

public class SelfVarifyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private SelfVarifyActivity target;

  /**
   * The clickable views are held here only so unbind can reach them after the activity's own
   * fields are nulled.
   */
  private View viewMainTopLeft;

  private View viewSendCode;

  private View viewBtnNext;

  @UiThread
  public SelfVarifyActivity_ViewBinding(SelfVarifyActivity target) {
    // The window's decor view is used as the root, so each id is searched across the whole
    // activity layout; the content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfVarifyActivity_ViewBinding(final SelfVarifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with the description naming the field and
    // method that needed it; castView then checks that the found view really is an ImageView.
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    viewMainTopLeft = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    target.tvHintVarifycodesend = Utils.findRequiredViewAsType(source, R.id.tv_hint_varifycodesend, "field 'tvHintVarifycodesend'", TextView.class);
    target.etRegisterVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_register_verificationCode, "field 'etRegisterVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sendCode, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_sendCode, "field 'tvSendCode'", TextView.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfVarifyActivity target = this.target;
    // A second unbind call fails here instead of dereferencing the already nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTopLeft = null;
    target.tvMainTopTitle = null;
    target.tvHintVarifycodesend = null;
    target.etRegisterVerificationCode = null;
    target.tvSendCode = null;
    target.btnNext = null;

    // Listeners are removed as well as fields nulled, since each anonymous listener captures the
    // activity and would otherwise keep it reachable from the view.
    viewMainTopLeft.setOnClickListener(null);
    viewMainTopLeft = null;
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
