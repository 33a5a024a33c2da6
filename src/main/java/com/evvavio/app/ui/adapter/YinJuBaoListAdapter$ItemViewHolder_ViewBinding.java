/*
 * Binds the thirteen views of one YinJuBaoListAdapter row to the holder's fields by resource id,
 * and clears them again. Each view is looked up in the source view and cast to the field's
 * declared type, including the PercentLineView progress bar. unbind drops every reference so the
 * holder no longer keeps that row's views alive.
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
import com.evvavio.app.ui.view.PercentLineView;

public class YinJuBaoListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which lets a repeated unbind be detected.
   */
  private YinJuBaoListAdapter.ItemViewHolder target;

  /**
   * Must run on the UI thread. Each lookup throws if the id is missing from source or the view
   * cannot be cast to the requested class, and the quoted field name goes into the message.
   * Construction therefore fails at once if the layout lacks any of these ids.
   */
  @UiThread
  public YinJuBaoListAdapter$ItemViewHolder_ViewBinding(YinJuBaoListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.ivTagUp = Utils.findRequiredViewAsType(source, R.id.iv_tag_up, "field 'ivTagUp'", ImageView.class);
    target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'tvListTitle'", TextView.class);
    target.tvTagDown = Utils.findRequiredViewAsType(source, R.id.tv_tag_down, "field 'tvTagDown'", TextView.class);
    target.tvAnnualYield = Utils.findRequiredViewAsType(source, R.id.tv_annual_yield, "field 'tvAnnualYield'", TextView.class);
    target.tvExpectedAnnualYield = Utils.findRequiredViewAsType(source, R.id.tv_expected_annual_yield, "field 'tvExpectedAnnualYield'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvInvestPeriod = Utils.findRequiredViewAsType(source, R.id.tv_invest_period, "field 'tvInvestPeriod'", TextView.class);
    // The view at plv_percent must be a PercentLineView, or this lookup throws.
    target.plvPercent = Utils.findRequiredViewAsType(source, R.id.plv_percent, "field 'plvPercent'", PercentLineView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivMainTag = Utils.findRequiredViewAsType(source, R.id.iv_main_tag, "field 'ivMainTag'", ImageView.class);
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
  }

  /**
   * Subclasses that override this must call super. The target is cleared before the fields, so a
   * second call throws at the null check instead of doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    YinJuBaoListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTagUp = null;
    target.tvListTitle = null;
    target.tvTagDown = null;
    target.tvAnnualYield = null;
    target.tvExpectedAnnualYield = null;
    target.tvTime = null;
    target.tvInvestPeriod = null;
    target.plvPercent = null;
    target.tvAmount = null;
    target.tvType = null;
    target.ivMainTag = null;
    target.llActivity = null;
    target.tvActivity = null;
  }
}
