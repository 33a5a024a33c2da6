/*
 * Attaches YinDingBaoDetailActivity's view fields and two click listeners to the views of an
 * inflated layout, and drops those field references again on unbind. bind first runs the base
 * binder for the inherited fields. It then looks up each view by id and casts it to the field's
 * type, so a missing id or a view of the wrong type fails at bind time. The quoted description
 * names the field or method in that error. unbind first runs the base unbind, then clears the same
 * nine fields.
 */
package com.evvavio.app.ui.activity.invest;

import android.view.View;

import butterknife.ButterKnife;

import com.evvavio.app.R;

public class YinDingBaoDetailActivity$$ViewBinder<T extends YinDingBaoDetailActivity> extends BaseDetailActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_left_money, "field 'tvLeftMoney'");
    target.tvLeftMoney = finder.castView(view, R.id.tv_left_money, "field 'tvLeftMoney'");
    view = finder.findRequiredView(source, R.id.tv_lv_title, "field 'tvLvTitle'");
    target.tvLvTitle = finder.castView(view, R.id.tv_lv_title, "field 'tvLvTitle'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.tv_lv_value, "field 'tvLvValue'");
    target.tvLvValue = finder.castView(view, R.id.tv_lv_value, "field 'tvLvValue'");
    view = finder.findRequiredView(source, R.id.tv_closed_period, "field 'tvClosedPeriod'");
    target.tvClosedPeriod = finder.castView(view, R.id.tv_closed_period, "field 'tvClosedPeriod'");
    view = finder.findRequiredView(source, R.id.tv_init_amount, "field 'tvInitAmount'");
    target.tvInitAmount = finder.castView(view, R.id.tv_init_amount, "field 'tvInitAmount'");
    view = finder.findRequiredView(source, R.id.tv_closed_period_value, "field 'tvClosedPeriodValue'");
    target.tvClosedPeriodValue = finder.castView(view, R.id.tv_closed_period_value, "field 'tvClosedPeriodValue'");
    view = finder.findRequiredView(source, R.id.tv_init_amount_value, "field 'tvInitAmountValue'");
    target.tvInitAmountValue = finder.castView(view, R.id.tv_init_amount_value, "field 'tvInitAmountValue'");
    view = finder.findRequiredView(source, R.id.btn_begin_invest, "field 'btnBeginInvest'");
    target.btnBeginInvest = finder.castView(view, R.id.btn_begin_invest, "field 'btnBeginInvest'");
    // These two containers have no field on the target and only get a click listener, which is
    // built from both this binder and the target. The view variable is simply reused for each
    // lookup.
    view = finder.findRequiredView(source, R.id.ll_product_detail, "method 'onClick'");
    view.setOnClickListener(new ProductDetailClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_closed_period, "method 'onClick'");
    view.setOnClickListener(new ClosedPeriodClickListener(this, target));
  }

  /**
   * Nulls exactly the nine fields assigned in bind, so the activity stops referencing these views
   * once unbound.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvLeftMoney = null;
    target.tvLvTitle = null;
    target.tvTag = null;
    target.tvLvValue = null;
    target.tvClosedPeriod = null;
    target.tvInitAmount = null;
    target.tvClosedPeriodValue = null;
    target.tvInitAmountValue = null;
    target.btnBeginInvest = null;
  }
}
