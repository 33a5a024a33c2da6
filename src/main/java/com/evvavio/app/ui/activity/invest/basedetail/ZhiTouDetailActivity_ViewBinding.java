/*
 * Wires the ZhiTouDetailActivity layout to its fields. The constructor first lets the base binding
 * bind the shared views, then looks up each view by id and stores it in the activity's field. It
 * routes taps on the project detail, investment record and payment mode rows to target.onClick.
 * unbind clears those fields and the three listeners, then calls the base unbind. A binding can be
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

public class ZhiTouDetailActivity_ViewBinding extends BaseDetailActivity_ViewBinding {
  /**
   * The activity being bound. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private ZhiTouDetailActivity target;

  /**
   * This and the two views below are kept only so that unbind can remove the click listeners
   * installed on them.
   */
  private View viewPaymentMode;

  private View viewInvestmentRecord;

  private View viewProjectDetail;

  @UiThread
  public ZhiTouDetailActivity_ViewBinding(ZhiTouDetailActivity target) {
    // Binds against the window's decor view, so every id must be somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhiTouDetailActivity_ViewBinding(final ZhiTouDetailActivity target, View source) {
    // The base binding runs first, so its fields are set before any view in this class is looked
    // up.
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field in its message, when the id is missing or the view has
    // another class. A layout that lacks one of these ids therefore fails at bind time, not later
    // when the field is used.
    target.tvLeftMoney = Utils.findRequiredViewAsType(source, R.id.tv_left_money, "field 'tvLeftMoney'", TextView.class);
    target.tvLvTitle = Utils.findRequiredViewAsType(source, R.id.tv_lv_title, "field 'tvLvTitle'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvLvValue = Utils.findRequiredViewAsType(source, R.id.tv_lv_value, "field 'tvLvValue'", TextView.class);
    target.tvClosedPeriod = Utils.findRequiredViewAsType(source, R.id.tv_closed_period, "field 'tvClosedPeriod'", TextView.class);
    target.tvInitAmount = Utils.findRequiredViewAsType(source, R.id.tv_init_amount, "field 'tvInitAmount'", TextView.class);
    target.tvClosedPeriodValue = Utils.findRequiredViewAsType(source, R.id.tv_closed_period_value, "field 'tvClosedPeriodValue'", TextView.class);
    target.tvInitAmountValue = Utils.findRequiredViewAsType(source, R.id.tv_init_amount_value, "field 'tvInitAmountValue'", TextView.class);
    target.tvPaymentMode = Utils.findRequiredViewAsType(source, R.id.tv_payment_mode, "field 'tvPaymentMode'", TextView.class);
    target.tvInvestRecordsNum = Utils.findRequiredViewAsType(source, R.id.tv_invest_records_num, "field 'tvInvestRecordsNum'", TextView.class);
    target.btnBeginInvest = Utils.findRequiredViewAsType(source, R.id.btn_begin_invest, "field 'btnBeginInvest'", Button.class);
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    // The three clickable rows are looked up as plain Views because only their clicks are bound.
    // All three forward to the same target.onClick, which tells them apart by view id.
    viewProjectDetail = Utils.findRequiredView(source, R.id.ll_project_detail, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding, so a fast double
    // tap does not open a screen twice.
    viewProjectDetail.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewInvestmentRecord = Utils.findRequiredView(source, R.id.rl_investment_record, "method 'onClick'");
    viewInvestmentRecord.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewPaymentMode = Utils.findRequiredView(source, R.id.rl_payment_mode, "method 'onClick'");
    viewPaymentMode.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ZhiTouDetailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding no longer holds the activity.
    this.target = null;

    target.tvLeftMoney = null;
    target.tvLvTitle = null;
    target.tvTag = null;
    target.tvLvValue = null;
    target.tvClosedPeriod = null;
    target.tvInitAmount = null;
    target.tvClosedPeriodValue = null;
    target.tvInitAmountValue = null;
    target.tvPaymentMode = null;
    target.tvInvestRecordsNum = null;
    target.btnBeginInvest = null;
    target.llActivity = null;
    target.tvActivity = null;

    // Removing each listener drops that anonymous listener's captured reference to the activity.
    viewProjectDetail.setOnClickListener(null);
    viewProjectDetail = null;
    viewInvestmentRecord.setOnClickListener(null);
    viewInvestmentRecord = null;
    viewPaymentMode.setOnClickListener(null);
    viewPaymentMode = null;

    // The base unbind runs last, which reverses the order the constructor bound in.
    super.unbind();
  }
}
