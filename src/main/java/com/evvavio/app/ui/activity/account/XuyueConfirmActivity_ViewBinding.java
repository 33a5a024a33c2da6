/*
 * Binds XuyueConfirmActivity's views into its fields and sends clicks on three of them, the back
 * icon, the confirm text and the error area, to the activity's onClick. The constructors look up
 * each view by id under a root and keep private references to the clickable ones. unbind nulls the
 * target's fields and then removes those listeners, and it may run only once.
 */
package com.evvavio.app.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class XuyueConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private XuyueConfirmActivity target;

  /**
   * Kept only so unbind can remove this listener after the target's field is gone.
   */
  private View viewMainTopLeft;

  private View viewTvXuyueConfirm;

  private View viewLlError;

  /**
   * Uses the window's decor view as root, so the content view must already be set or the required
   * lookups fail.
   */
  @UiThread
  public XuyueConfirmActivity_ViewBinding(XuyueConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent or the view is not of the stated class; the description
   * string names the field or method in that error.
   */
  @UiThread
  public XuyueConfirmActivity_ViewBinding(final XuyueConfirmActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    viewMainTopLeft = view;
    // The debouncing listener passes only one click until its reset runs, which limits repeated
    // back taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_xuyue_confirm, "field 'tvXuyueConfirm' and method 'onClick'");
    target.tvXuyueConfirm = Utils.castView(view, R.id.tv_xuyue_confirm, "field 'tvXuyueConfirm'", TextView.class);
    viewTvXuyueConfirm = view;
    // Clicks reach onClick even while the activity keeps this view disabled; whether a disabled
    // view delivers them is decided by the view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvXuyueEndDate = Utils.findRequiredViewAsType(source, R.id.tv_xuyue_end_date, "field 'tvXuyueEndDate'", TextView.class);
    target.tvXuyueOriginAmt = Utils.findRequiredViewAsType(source, R.id.tv_xuyue_origin_amt, "field 'tvXuyueOriginAmt'", TextView.class);
    target.tvXuyueRestAmt = Utils.findRequiredViewAsType(source, R.id.tv_xuyue_rest_amt, "field 'tvXuyueRestAmt'", TextView.class);
    target.tvXuyueRate = Utils.findRequiredViewAsType(source, R.id.tv_xuyue_rate, "field 'tvXuyueRate'", TextView.class);
    target.tvXuyueExitDate = Utils.findRequiredViewAsType(source, R.id.tv_xuyue_exit_date, "field 'tvXuyueExitDate'", TextView.class);
    target.tvXuyueTip = Utils.findRequiredViewAsType(source, R.id.tv_xuyue_tip, "field 'tvXuyueTip'", TextView.class);
    target.svMain = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'svMain'", ScrollView.class);
    // The error area is both a field, which the activity shows and hides, and the retry click
    // target.
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onClick'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    viewLlError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XuyueConfirmActivity target = this.target;
    // A second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTopLeft = null;
    target.tvMainTopTitle = null;
    target.tvXuyueConfirm = null;
    target.tvXuyueEndDate = null;
    target.tvXuyueOriginAmt = null;
    target.tvXuyueRestAmt = null;
    target.tvXuyueRate = null;
    target.tvXuyueExitDate = null;
    target.tvXuyueTip = null;
    target.svMain = null;
    target.llError = null;
    target.errorView = null;
    target.rlBottom = null;

    // Listeners are detached through the stored views because the target's fields were nulled just
    // above.
    viewMainTopLeft.setOnClickListener(null);
    viewMainTopLeft = null;
    viewTvXuyueConfirm.setOnClickListener(null);
    viewTvXuyueConfirm = null;
    viewLlError.setOnClickListener(null);
    viewLlError = null;
  }
}
