/*
 * Binds YinJuBaoDetailActivity's view fields and click handlers. It looks up twelve views inside a
 * root view and assigns each one to the matching activity field. Two views, product detail and
 * payment mode, get debounced click listeners that forward to the activity's onClick. unbind
 * clears every field and both listeners, then lets the base binding clear its own.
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

public class YinJuBaoDetailActivity_ViewBinding extends BaseDetailActivity_ViewBinding {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private YinJuBaoDetailActivity target;

  /**
   * Kept so that unbind can detach the listener from this view.
   */
  private View viewProductDetail;

  private View viewPaymentMode;

  @UiThread
  public YinJuBaoDetailActivity_ViewBinding(YinJuBaoDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YinJuBaoDetailActivity_ViewBinding(final YinJuBaoDetailActivity target, View source) {
    // The base binding runs first and binds the fields declared in BaseDetailActivity.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.tvLeftMoney = Utils.findRequiredViewAsType(source, R.id.tv_left_money, "field 'tvLeftMoney'", TextView.class);
    target.tvLvTitle = Utils.findRequiredViewAsType(source, R.id.tv_lv_title, "field 'tvLvTitle'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvLvValue = Utils.findRequiredViewAsType(source, R.id.tv_lv_value, "field 'tvLvValue'", TextView.class);
    target.tvClosedPeriod = Utils.findRequiredViewAsType(source, R.id.tv_closed_period, "field 'tvClosedPeriod'", TextView.class);
    target.tvInitAmount = Utils.findRequiredViewAsType(source, R.id.tv_init_amount, "field 'tvInitAmount'", TextView.class);
    target.tvClosedPeriodValue = Utils.findRequiredViewAsType(source, R.id.tv_closed_period_value, "field 'tvClosedPeriodValue'", TextView.class);
    target.tvInitAmountValue = Utils.findRequiredViewAsType(source, R.id.tv_init_amount_value, "field 'tvInitAmountValue'", TextView.class);
    target.tvPaymentMode = Utils.findRequiredViewAsType(source, R.id.tv_payment_mode, "field 'tvPaymentMode'", TextView.class);
    target.btnBeginInvest = Utils.findRequiredViewAsType(source, R.id.btn_begin_invest, "field 'btnBeginInvest'", Button.class);
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_product_detail, "method 'onClick'");
    viewProductDetail = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_payment_mode, "method 'onClick'");
    viewPaymentMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YinJuBaoDetailActivity target = this.target;
    // A second unbind throws. The target is cleared before its fields, so a later call always
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.btnBeginInvest = null;
    target.llActivity = null;
    target.tvActivity = null;

    // Detaching the listeners stops the views from holding a reference to the activity.
    viewProductDetail.setOnClickListener(null);
    viewProductDetail = null;
    viewPaymentMode.setOnClickListener(null);
    viewPaymentMode = null;

    // The base class is unbound last, after this subclass's fields are cleared.
    super.unbind();
  }
}
