/*
 * Wires the ZhaiZhuanDetailActivity layout to its fields. The constructor first lets the base
 * binding bind the shared views, then looks up each view by id and stores it in the activity. It
 * also routes taps on the project detail row to target.onClick. unbind undoes this in reverse
 * order: it clears the fields and the listener, then calls the base unbind. A binding can be
 * unbound only once, and a second call throws.
 */
package com.evvavio.app.ui.activity.invest.basedetail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class ZhaiZhuanDetailActivity_ViewBinding extends BaseDetailActivity_ViewBinding {
  /**
   * The activity being bound. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private ZhaiZhuanDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener this binding installed.
   */
  private View viewProjectDetail;

  @UiThread
  public ZhaiZhuanDetailActivity_ViewBinding(ZhaiZhuanDetailActivity target) {
    // Binds against the window's decor view, so every id must be somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhaiZhuanDetailActivity_ViewBinding(final ZhaiZhuanDetailActivity target, View source) {
    // The base binding runs first, so its fields are set before any view in this class is looked
    // up.
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field in its message, when the id is missing or the view has
    // another class. A layout that lacks one of these ids therefore fails here at bind time, not
    // later when the field is used.
    target.tvLeftMoney = Utils.findRequiredViewAsType(source, R.id.tv_left_money, "field 'tvLeftMoney'", TextView.class);
    target.tvBuyPrice = Utils.findRequiredViewAsType(source, R.id.tv_buy_price, "field 'tvBuyPrice'", TextView.class);
    target.tvInitAmount = Utils.findRequiredViewAsType(source, R.id.tv_init_amount, "field 'tvInitAmount'", TextView.class);
    target.tvPaymentMode = Utils.findRequiredViewAsType(source, R.id.tv_payment_mode, "field 'tvPaymentMode'", TextView.class);
    target.btnBeginInvest = Utils.findRequiredViewAsType(source, R.id.btn_begin_invest, "field 'btnBeginInvest'", Button.class);
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    target.tvClosurePeriodLeft = Utils.findRequiredViewAsType(source, R.id.tv_closure_period_left, "field 'tvClosurePeriodLeft'", TextView.class);
    target.tvPaybackPeriodsLeft = Utils.findRequiredViewAsType(source, R.id.tv_payback_periods_left, "field 'tvPaybackPeriodsLeft'", TextView.class);
    target.tvNextPaybackDay = Utils.findRequiredViewAsType(source, R.id.tv_next_payback_day, "field 'tvNextPaybackDay'", TextView.class);
    target.llNextPaybackDay = Utils.findRequiredViewAsType(source, R.id.ll_next_payback_day, "field 'llNextPaybackDay'", LinearLayout.class);
    target.tvOriginalAnnualYield = Utils.findRequiredViewAsType(source, R.id.tv_original_annual_yield, "field 'tvOriginalAnnualYield'", TextView.class);
    target.tvZhekoulv = Utils.findRequiredViewAsType(source, R.id.tv_zhekoulv, "field 'tvZhekoulv'", TextView.class);
    target.tvPromotionalProfit = Utils.findRequiredViewAsType(source, R.id.tv_promotional_profit, "field 'tvPromotionalProfit'", TextView.class);
    target.llPromotionalProfit = Utils.findRequiredViewAsType(source, R.id.ll_promotional_profit, "field 'llPromotionalProfit'", LinearLayout.class);
    // Looked up as a plain View because only its click is bound; no activity field holds it.
    viewProjectDetail = Utils.findRequiredView(source, R.id.ll_project_detail, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding to target.onClick,
    // which tells the taps apart by view id.
    viewProjectDetail.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ZhaiZhuanDetailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding no longer holds the activity.
    this.target = null;

    target.tvLeftMoney = null;
    target.tvBuyPrice = null;
    target.tvInitAmount = null;
    target.tvPaymentMode = null;
    target.btnBeginInvest = null;
    target.llActivity = null;
    target.tvActivity = null;
    target.tvClosurePeriodLeft = null;
    target.tvPaybackPeriodsLeft = null;
    target.tvNextPaybackDay = null;
    target.llNextPaybackDay = null;
    target.tvOriginalAnnualYield = null;
    target.tvZhekoulv = null;
    target.tvPromotionalProfit = null;
    target.llPromotionalProfit = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity.
    viewProjectDetail.setOnClickListener(null);
    viewProjectDetail = null;

    // The base unbind runs last, which reverses the order the constructor bound in.
    super.unbind();
  }
}
