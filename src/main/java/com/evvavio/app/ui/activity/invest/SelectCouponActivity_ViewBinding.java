/*
 * Binds the views of a SelectCouponActivity layout to the activity's fields and sends clicks on
 * four of them to the activity's onClick. The constructor finds each view by id under a root view,
 * casts it to the field's type and assigns it. It also keeps the four clickable views in its own
 * fields so unbind can detach their listeners later. The binding holds the activity until unbind
 * clears every field set here; unbind may run only once.
 */
package com.evvavio.app.ui.activity.invest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class SelectCouponActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is what marks the
   * binding as cleared.
   */
  private SelectCouponActivity target;

  /**
   * Kept only so unbind can remove the listener set on the top-left view. The other three view
   * fields do the same for their views.
   */
  private View viewMainTopLeft;

  private View viewMainTopRight;

  private View viewConfirm;

  private View viewError;

  @UiThread
  public SelectCouponActivity_ViewBinding(SelectCouponActivity target) {
    // The window's decor view is the search root, so every id below must exist somewhere in the
    // activity's whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCouponActivity_ViewBinding(final SelectCouponActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description when no view has
    // the id. A layout without main_top_left therefore fails at binding time instead of leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    // castView throws if the found view is not an ImageView, so a changed layout type fails here
    // rather than at a later use of the field.
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    viewMainTopLeft = view;
    // The debouncing listener suppresses rapid repeat clicks. All four clickable views call the
    // same target.onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that need no click listener are found and cast in one step; each throws the same way
    // if missing or of the wrong type.
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    target.tvMoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_money_tip, "field 'tvMoneyTip'", TextView.class);
    target.llMoneyTip = Utils.findRequiredViewAsType(source, R.id.ll_money_tip, "field 'llMoneyTip'", LinearLayout.class);
    target.tvConfirmMoney = Utils.findRequiredViewAsType(source, R.id.tv_confirm_money, "field 'tvConfirmMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_view, "field 'blankView'", FrameLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.main_top_right, "field 'mainTopRight' and method 'onClick'");
    target.mainTopRight = Utils.castView(view, R.id.main_top_right, "field 'mainTopRight'", Button.class);
    viewMainTopRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlConfirm = Utils.findRequiredViewAsType(source, R.id.rl_confirm, "field 'rlConfirm'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onClick'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    viewError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvJiaxi = Utils.findRequiredViewAsType(source, R.id.rv_jiaxi, "field 'rvJiaxi'", RecyclerView.class);
    target.rlyJiaxi = Utils.findRequiredViewAsType(source, R.id.rly_jiaxi, "field 'rlyJiaxi'", RelativeLayout.class);
    target.rvManjian = Utils.findRequiredViewAsType(source, R.id.rv_manjian, "field 'rvManjian'", RecyclerView.class);
    target.rlyManjian = Utils.findRequiredViewAsType(source, R.id.rly_manjian, "field 'rlyManjian'", RelativeLayout.class);
    target.rvPercent = Utils.findRequiredViewAsType(source, R.id.rv_percent, "field 'rvPercent'", RecyclerView.class);
    target.rlyPercent = Utils.findRequiredViewAsType(source, R.id.rly_percent, "field 'rlyPercent'", RelativeLayout.class);
    target.tvConfirmCoupon = Utils.findRequiredViewAsType(source, R.id.tv_confirm_coupon, "field 'tvConfirmCoupon'", TextView.class);
    target.tvJiaxiTip = Utils.findRequiredViewAsType(source, R.id.tv_jiaxi_tip, "field 'tvJiaxiTip'", TextView.class);
    target.tvManjianTip = Utils.findRequiredViewAsType(source, R.id.tv_manjian_tip, "field 'tvManjianTip'", TextView.class);
    target.tvPercentTip = Utils.findRequiredViewAsType(source, R.id.tv_percent_tip, "field 'tvPercentTip'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCouponActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, which is what makes a repeat call hit the check above.
    this.target = null;

    // Drops the activity's references to the bound views so they are not held after unbinding.
    target.mainTopLeft = null;
    target.tvMainTopTitle = null;
    target.tvMoneyTip = null;
    target.llMoneyTip = null;
    target.tvConfirmMoney = null;
    target.tvConfirm = null;
    target.tvBlank = null;
    target.blankView = null;
    target.errorView = null;
    target.llContent = null;
    target.mainTopRight = null;
    target.rlConfirm = null;
    target.llError = null;
    target.rvJiaxi = null;
    target.rlyJiaxi = null;
    target.rvManjian = null;
    target.rlyManjian = null;
    target.rvPercent = null;
    target.rlyPercent = null;
    target.tvConfirmCoupon = null;
    target.tvJiaxiTip = null;
    target.tvManjianTip = null;
    target.tvPercentTip = null;
    target.scrollView = null;

    // Listeners are removed through the saved view references, because the activity's fields for
    // these views were nulled above.
    viewMainTopLeft.setOnClickListener(null);
    viewMainTopLeft = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewMainTopRight.setOnClickListener(null);
    viewMainTopRight = null;
    viewError.setOnClickListener(null);
    viewError = null;
  }
}
