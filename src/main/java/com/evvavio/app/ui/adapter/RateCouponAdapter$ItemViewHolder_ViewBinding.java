/*
 * Connects the six view fields of a RateCouponAdapter.ItemViewHolder to views in whichever item
 * layout the adapter inflated. The constructor looks each id up as its declared type. unbind sets
 * them all to null and drops the holder, so only the first unbind call succeeds.
 */
package com.evvavio.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class RateCouponAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RateCouponAdapter.ItemViewHolder target;

  /**
   * The lookups throw if an id is missing or has another class, so the quoted field name appears
   * in that error.
   */
  @UiThread
  public RateCouponAdapter$ItemViewHolder_ViewBinding(RateCouponAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Both layouts from getItemLayoutId must contain every id looked up here, or creating a holder
    // throws.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvJiaxiDes = Utils.findRequiredViewAsType(source, R.id.tv_jiaxi_des, "field 'tvJiaxiDes'", TextView.class);
    target.tvHongbaoLimit = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_limit, "field 'tvHongbaoLimit'", TextView.class);
    target.tvHongbaoValidity = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_validity, "field 'tvHongbaoValidity'", TextView.class);
    target.ivUnselected = Utils.findRequiredViewAsType(source, R.id.iv_unselected, "field 'ivUnselected'", ImageView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RateCouponAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields makes any repeat unbind fail the check
    // above.
    this.target = null;

    target.tvMoney = null;
    target.tvJiaxiDes = null;
    target.tvHongbaoLimit = null;
    target.tvHongbaoValidity = null;
    target.ivUnselected = null;
    target.ivSelected = null;
  }
}
