/*
 * Binds the twelve view fields of ZhaiZhuanListAdapter.ItemViewHolder to views found in a row
 * layout, and clears them again. The constructor looks up each id inside source and stores the
 * typed view on the holder. unbind nulls those same fields and drops the holder reference, so a
 * second unbind fails.
 */
package com.evvavio.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class ZhaiZhuanListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used afterwards as the marker that bindings were already cleared.
   */
  private ZhaiZhuanListAdapter.ItemViewHolder target;

  @UiThread
  public ZhaiZhuanListAdapter$ItemViewHolder_ViewBinding(ZhaiZhuanListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing from source or the view has another type, so a mismatched layout fails while the
    // holder is being created.
    target.ivTagUp = Utils.findRequiredViewAsType(source, R.id.iv_tag_up, "field 'ivTagUp'", ImageView.class);
    target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'tvListTitle'", TextView.class);
    target.tvTagDown = Utils.findRequiredViewAsType(source, R.id.tv_tag_down, "field 'tvTagDown'", TextView.class);
    target.tvAnnualYield = Utils.findRequiredViewAsType(source, R.id.tv_annual_yield, "field 'tvAnnualYield'", TextView.class);
    target.tvExpectedAnnualYield = Utils.findRequiredViewAsType(source, R.id.tv_expected_annual_yield, "field 'tvExpectedAnnualYield'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvClosurePeriod = Utils.findRequiredViewAsType(source, R.id.tv_closure_period, "field 'tvClosurePeriod'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvAmountInvestment = Utils.findRequiredViewAsType(source, R.id.tv_amount_investment, "field 'tvAmountInvestment'", TextView.class);
    target.ivMainTag = Utils.findRequiredViewAsType(source, R.id.iv_main_tag, "field 'ivMainTag'", ImageView.class);
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is read into a local and the field is cleared before the views are nulled, so
    // only the first call passes the check.
    ZhaiZhuanListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the holder's references to the row views.
    target.ivTagUp = null;
    target.tvListTitle = null;
    target.tvTagDown = null;
    target.tvAnnualYield = null;
    target.tvExpectedAnnualYield = null;
    target.tvTime = null;
    target.tvClosurePeriod = null;
    target.tvMoney = null;
    target.tvAmountInvestment = null;
    target.ivMainTag = null;
    target.llActivity = null;
    target.tvActivity = null;
  }
}
