/*
 * Binds the twelve views of one YinDingBaoListAdapter row to the holder's fields by resource id,
 * and clears them again. The constructor looks up each id in the source view and casts it to the
 * field's declared type. unbind drops every reference, so the holder no longer keeps that row's
 * views alive.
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

public class YinDingBaoListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind call is detected.
   */
  private YinDingBaoListAdapter.ItemViewHolder target;

  /**
   * Must run on the UI thread. Each lookup throws if the id is missing from source or the view is
   * not of the requested class, and the quoted field name goes into the message. A layout missing
   * any of these ids therefore fails here at construction, not later when the field is first used.
   */
  @UiThread
  public YinDingBaoListAdapter$ItemViewHolder_ViewBinding(YinDingBaoListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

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

  /**
   * Subclasses that override this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    YinDingBaoListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so a repeated call reaches the null check
    // above and throws instead of silently doing nothing.
    this.target = null;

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
