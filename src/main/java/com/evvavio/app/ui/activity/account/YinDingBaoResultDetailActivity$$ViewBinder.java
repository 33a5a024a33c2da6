/*
 * Wires the detail activity's views from its layout onto the target's fields and sends three
 * clickable views to the target's single onClick handler. bind looks up each id with
 * findRequiredView, casts it to the field's type with castView, and attaches a listener where a
 * click is wanted. unbind clears the same fields afterward. bind must run after the target's
 * layout exists, and unbind undoes only the field assignments, not the listeners.
 */
package com.evvavio.app.ui.activity.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvavio.app.R;

/**
 * Typed to the activity or any subclass of it, so the same bindings serve subclasses that keep
 * these fields.
 */
public class YinDingBaoResultDetailActivity$$ViewBinder<T extends YinDingBaoResultDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each lookup's third argument is the text used in the
    // error message if that id is absent.
    View view;
    // main_top_left is both stored in a field and given a click listener, so its description names
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    target.mainTopLeft = finder.castView(view, R.id.main_top_left, "field 'mainTopLeft'");
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // on the back arrow reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here through tv_jinjituichufei each view is only cast and stored; a missing id throws
    // during bind rather than leaving a null field behind.
    view = finder.findRequiredView(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'");
    target.tvMainTopTitle = finder.castView(view, R.id.tv_main_top_title, "field 'tvMainTopTitle'");
    view = finder.findRequiredView(source, R.id.error_view, "field 'errorView'");
    target.errorView = finder.castView(view, R.id.error_view, "field 'errorView'");
    view = finder.findRequiredView(source, R.id.sv_main, "field 'svMain'");
    target.svMain = finder.castView(view, R.id.sv_main, "field 'svMain'");
    view = finder.findRequiredView(source, R.id.tv_income_to_be_received, "field 'tvIncomeToBeReceived'");
    target.tvIncomeToBeReceived = finder.castView(view, R.id.tv_income_to_be_received, "field 'tvIncomeToBeReceived'");
    view = finder.findRequiredView(source, R.id.tv_income_to_be_received_name, "field 'tvIncomeToBeReceivedName'");
    target.tvIncomeToBeReceivedName = finder.castView(view, R.id.tv_income_to_be_received_name, "field 'tvIncomeToBeReceivedName'");
    view = finder.findRequiredView(source, R.id.tv_buy_money_unit_name, "field 'tvBuyMoneyUnitName'");
    target.tvBuyMoneyUnitName = finder.castView(view, R.id.tv_buy_money_unit_name, "field 'tvBuyMoneyUnitName'");
    view = finder.findRequiredView(source, R.id.tv_buy_money_unit, "field 'tvBuyMoneyUnit'");
    target.tvBuyMoneyUnit = finder.castView(view, R.id.tv_buy_money_unit, "field 'tvBuyMoneyUnit'");
    view = finder.findRequiredView(source, R.id.tv_expected_annualized_interest_rate, "field 'tvExpectedAnnualizedInterestRate'");
    target.tvExpectedAnnualizedInterestRate = finder.castView(view, R.id.tv_expected_annualized_interest_rate, "field 'tvExpectedAnnualizedInterestRate'");
    view = finder.findRequiredView(source, R.id.tv_closure_period, "field 'tvClosurePeriod'");
    target.tvClosurePeriod = finder.castView(view, R.id.tv_closure_period, "field 'tvClosurePeriod'");
    view = finder.findRequiredView(source, R.id.tv_financial_period, "field 'tvFinancialPeriod'");
    target.tvFinancialPeriod = finder.castView(view, R.id.tv_financial_period, "field 'tvFinancialPeriod'");
    view = finder.findRequiredView(source, R.id.ll_jjtc_yishoushouyi, "field 'llJjtcYishoushouyi'");
    target.llJjtcYishoushouyi = finder.castView(view, R.id.ll_jjtc_yishoushouyi, "field 'llJjtcYishoushouyi'");
    view = finder.findRequiredView(source, R.id.tv_yishoushouyi, "field 'tvYishoushouyi'");
    target.tvYishoushouyi = finder.castView(view, R.id.tv_yishoushouyi, "field 'tvYishoushouyi'");
    view = finder.findRequiredView(source, R.id.ll_jjtc_jinjituichufei, "field 'llJjtcJinjituichufei'");
    target.llJjtcJinjituichufei = finder.castView(view, R.id.ll_jjtc_jinjituichufei, "field 'llJjtcJinjituichufei'");
    view = finder.findRequiredView(source, R.id.tv_jinjituichufei, "field 'tvJinjituichufei'");
    target.tvJinjituichufei = finder.castView(view, R.id.tv_jinjituichufei, "field 'tvJinjituichufei'");
    // ll_error and tv_xieyi are looked up only to attach listeners; no field holds them, which is
    // why unbind does not touch them.
    view = finder.findRequiredView(source, R.id.ll_error, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xieyi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all fifteen fields that bind set, so the target no longer refers to its views; the click
   * listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mainTopLeft = null;
    target.tvMainTopTitle = null;
    target.errorView = null;
    target.svMain = null;
    target.tvIncomeToBeReceived = null;
    target.tvIncomeToBeReceivedName = null;
    target.tvBuyMoneyUnitName = null;
    target.tvBuyMoneyUnit = null;
    target.tvExpectedAnnualizedInterestRate = null;
    target.tvClosurePeriod = null;
    target.tvFinancialPeriod = null;
    target.llJjtcYishoushouyi = null;
    target.tvYishoushouyi = null;
    target.llJjtcJinjituichufei = null;
    target.tvJinjituichufei = null;
  }
}
