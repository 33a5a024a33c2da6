/*
 * Binds the views of YinDingBaoResultDetailActivity's layout to its fields with Butter Knife, and
 * routes ten clickable views to its one onClick method. The two-argument constructor does every
 * lookup once. It stores each view in a target field and keeps a private reference to each view
 * that gets a listener. unbind later clears both sets. A subclass such as
 * YueXiTongResultDetailActivity_ViewBinding runs this constructor before binding its own views,
 * and calls this unbind after clearing its own.
 */
package com.evvavio.app.ui.activity.account.myinvestdetail;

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

public class YinDingBaoResultDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a second call.
   */
  private YinDingBaoResultDetailActivity target;

  /**
   * Each of these View fields keeps one view that got a click listener in the constructor, so
   * unbind can detach that listener; nothing else here reads them.
   */
  private View mainTopLeftView;
  private View 预计加息view;
  private View tqtc_预计加息view;
  private View xieyiView;
  private View expectedRateView;
  private View 加息乐view;
  private View 债权view;
  private View xuyueDescView;
  private View xuyueNowView;
  /**
   * ll_error is bound for clicks only and has no activity field, so this is the only reference to
   * it.
   */
  private View errorLayoutView;

  @UiThread
  public YinDingBaoResultDetailActivity_ViewBinding(YinDingBaoResultDetailActivity target) {
    // Looks views up in the window's decor view, so the activity's content view must already be
    // set; otherwise findRequiredView fails on the first id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YinDingBaoResultDetailActivity_ViewBinding(final YinDingBaoResultDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the given description, when the id is
    // absent from source, so a layout missing any of these views fails here instead of leaving a
    // null field. castView then throws if main_top_left is not an ImageView.
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    mainTopLeftView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous debounced click is
    // still being settled, so a quick double tap does not run onClick twice. Every listener here
    // calls the same target.onClick, which must tell the views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without listeners use findRequiredViewAsType, which does the lookup and the type check
    // in one call.
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
    target.svMain = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'svMain'", ScrollView.class);
    target.tvIncomeToBeReceived = Utils.findRequiredViewAsType(source, R.id.tv_income_to_be_received, "field 'tvIncomeToBeReceived'", TextView.class);
    target.tvIncomeToBeReceivedName = Utils.findRequiredViewAsType(source, R.id.tv_income_to_be_received_name, "field 'tvIncomeToBeReceivedName'", TextView.class);
    target.tvBuyMoneyUnitName = Utils.findRequiredViewAsType(source, R.id.tv_buy_money_unit_name, "field 'tvBuyMoneyUnitName'", TextView.class);
    target.tvBuyMoneyUnit = Utils.findRequiredViewAsType(source, R.id.tv_buy_money_unit, "field 'tvBuyMoneyUnit'", TextView.class);
    // The whole LinearLayout row takes the click, and tv_expected_annualized_interest_rate is
    // bound separately below as a plain field.
    view = Utils.findRequiredView(source, R.id.ll_expected_annualized_interest_rate, "field 'llExpectedAnnualizedInterestRate' and method 'onClick'");
    target.llExpectedAnnualizedInterestRate = Utils.castView(view, R.id.ll_expected_annualized_interest_rate, "field 'llExpectedAnnualizedInterestRate'", LinearLayout.class);
    expectedRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvExpectedAnnualizedInterestRate = Utils.findRequiredViewAsType(source, R.id.tv_expected_annualized_interest_rate, "field 'tvExpectedAnnualizedInterestRate'", TextView.class);
    target.tvClosurePeriod = Utils.findRequiredViewAsType(source, R.id.tv_closure_period, "field 'tvClosurePeriod'", TextView.class);
    target.tvFinancialId = Utils.findRequiredViewAsType(source, R.id.tv_financial_id, "field 'tvFinancialId'", TextView.class);
    target.tvFinancialPeriod = Utils.findRequiredViewAsType(source, R.id.tv_financial_period, "field 'tvFinancialPeriod'", TextView.class);
    target.llJjtcYishoushouyi = Utils.findRequiredViewAsType(source, R.id.ll_jjtc_yishoushouyi, "field 'llJjtcYishoushouyi'", LinearLayout.class);
    target.tvYishoushouyi = Utils.findRequiredViewAsType(source, R.id.tv_yishoushouyi, "field 'tvYishoushouyi'", TextView.class);
    target.llJjtcJinjituichufei = Utils.findRequiredViewAsType(source, R.id.ll_jjtc_jinjituichufei, "field 'llJjtcJinjituichufei'", LinearLayout.class);
    target.tvJinjituichufei = Utils.findRequiredViewAsType(source, R.id.tv_jinjituichufei, "field 'tvJinjituichufei'", TextView.class);
    target.tvHuikuanfangshi = Utils.findRequiredViewAsType(source, R.id.tv_huikuanfangshi, "field 'tvHuikuanfangshi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onClick'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // 预计加息view, tqtc_预计加息view, 加息乐view and 债权view follow the same find, cast, store and listen
    // steps as the rows above.
    view = Utils.findRequiredView(source, R.id.ll_yujijiaxishouyi, "field 'llYujijiaxishouyi' and method 'onClick'");
    target.llYujijiaxishouyi = Utils.castView(view, R.id.ll_yujijiaxishouyi, "field 'llYujijiaxishouyi'", LinearLayout.class);
    预计加息view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvYuqijiaxishouyiName = Utils.findRequiredViewAsType(source, R.id.tv_yuqijiaxishouyi_name, "field 'tvYuqijiaxishouyiName'", TextView.class);
    target.tvYuqijiaxishouyiValue = Utils.findRequiredViewAsType(source, R.id.tv_yuqijiaxishouyi_value, "field 'tvYuqijiaxishouyiValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tqtc_yujijiaxishouyi, "field 'llTqtcYujijiaxishouyi' and method 'onClick'");
    target.llTqtcYujijiaxishouyi = Utils.castView(view, R.id.ll_tqtc_yujijiaxishouyi, "field 'llTqtcYujijiaxishouyi'", LinearLayout.class);
    tqtc_预计加息view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTqtcYuqijiaxishouyiName = Utils.findRequiredViewAsType(source, R.id.tv_tqtc_yuqijiaxishouyi_name, "field 'tvTqtcYuqijiaxishouyiName'", TextView.class);
    target.tvTqtcYuqijiaxishouyiValue = Utils.findRequiredViewAsType(source, R.id.tv_tqtc_yuqijiaxishouyi_value, "field 'tvTqtcYuqijiaxishouyiValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_item_jiaxile, "field 'llItemJiaxile' and method 'onClick'");
    target.llItemJiaxile = Utils.castView(view, R.id.ll_item_jiaxile, "field 'llItemJiaxile'", LinearLayout.class);
    加息乐view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_zhaiquan, "field 'llItemZhaiquan' and method 'onClick'");
    target.llItemZhaiquan = Utils.castView(view, R.id.ll_item_zhaiquan, "field 'llItemZhaiquan'", LinearLayout.class);
    债权view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llXuyue = Utils.findRequiredViewAsType(source, R.id.ll_xuyue, "field 'llXuyue'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_xuyue_desc, "field 'flXuyueDesc' and method 'onClick'");
    target.flXuyueDesc = Utils.castView(view, R.id.fl_xuyue_desc, "field 'flXuyueDesc'", FrameLayout.class);
    xuyueDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvXuyueTip = Utils.findRequiredViewAsType(source, R.id.tv_xuyue_tip, "field 'tvXuyueTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_xuyue_now, "field 'tvXuyueNow' and method 'onClick'");
    target.tvXuyueNow = Utils.castView(view, R.id.tv_xuyue_now, "field 'tvXuyueNow'", TextView.class);
    xuyueNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the listener is attached; the description names no field because the activity has none
    // for this view.
    view = Utils.findRequiredView(source, R.id.ll_error, "method 'onClick'");
    errorLayoutView = view;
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
    // Copies target to a local before clearing the field, so the field is null for any later call
    // while the rest of this method still reaches the activity.
    YinDingBaoResultDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds none of the bound views, and any later use of
    // these fields throws NullPointerException.
    target.mainTopLeft = null;
    target.tvMainTopTitle = null;
    target.errorView = null;
    target.svMain = null;
    target.tvIncomeToBeReceived = null;
    target.tvIncomeToBeReceivedName = null;
    target.tvBuyMoneyUnitName = null;
    target.tvBuyMoneyUnit = null;
    target.llExpectedAnnualizedInterestRate = null;
    target.tvExpectedAnnualizedInterestRate = null;
    target.tvClosurePeriod = null;
    target.tvFinancialId = null;
    target.tvFinancialPeriod = null;
    target.llJjtcYishoushouyi = null;
    target.tvYishoushouyi = null;
    target.llJjtcJinjituichufei = null;
    target.tvJinjituichufei = null;
    target.tvHuikuanfangshi = null;
    target.tvXieyi = null;
    target.llYujijiaxishouyi = null;
    target.tvYuqijiaxishouyiName = null;
    target.tvYuqijiaxishouyiValue = null;
    target.llTqtcYujijiaxishouyi = null;
    target.tvTqtcYuqijiaxishouyiName = null;
    target.tvTqtcYuqijiaxishouyiValue = null;
    target.llItemJiaxile = null;
    target.llItemZhaiquan = null;
    target.llXuyue = null;
    target.flXuyueDesc = null;
    target.tvXuyueTip = null;
    target.tvXuyueNow = null;

    // Each listener is an anonymous class that captures target, so removing it cuts the view's
    // link back to the activity before the stored reference is dropped.
    mainTopLeftView.setOnClickListener(null);
    mainTopLeftView = null;
    expectedRateView.setOnClickListener(null);
    expectedRateView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    预计加息view.setOnClickListener(null);
    预计加息view = null;
    tqtc_预计加息view.setOnClickListener(null);
    tqtc_预计加息view = null;
    加息乐view.setOnClickListener(null);
    加息乐view = null;
    债权view.setOnClickListener(null);
    债权view = null;
    xuyueDescView.setOnClickListener(null);
    xuyueDescView = null;
    xuyueNowView.setOnClickListener(null);
    xuyueNowView = null;
    errorLayoutView.setOnClickListener(null);
    errorLayoutView = null;
  }
}
