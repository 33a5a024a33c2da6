/*
 * Binds InvestNowActivity's view fields to widgets in its layout and sends seven clickable widgets
 * to the activity's single onClick handler. The constructor looks up each id under a source view,
 * casts it to the field's type and stores it on the activity. For each clickable widget it also
 * keeps the raw view in a private field, so the listener can be removed later. unbind is meant to
 * run once after binding: it nulls every activity field and detaches each listener, and a second
 * call throws.
 */
package com.evvavio.app.ui.activity.invest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;
import com.evvavio.app.ui.view.AutoCompleteClearEditText;
import com.evvavio.app.ui.view.KeyboardLayout;

public class InvestNowActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, which uses a null value to detect a
   * repeated unbind.
   */
  private InvestNowActivity target;

  /**
   * This and the View fields below are kept only for the widgets that get click listeners, so that
   * unbind can detach those listeners.
   */
  private View mainTopLeftView;

  private View btnBeginInvestView;

  private View rlCouponView;

  private View tvZtAllView;

  private View ivJianView;

  private View ivJiaView;

  private View tvExpectedInterestTitleView;

  @UiThread
  public InvestNowActivity_ViewBinding(InvestNowActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // or the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvestNowActivity_ViewBinding(final InvestNowActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error raised when the id is absent from the
    // source view; this widget is both stored in a field and given a click listener.
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    // castView fails if the widget found under this id is not an ImageView, so layout and field
    // types must match.
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    mainTopLeftView = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click listener in this class forwards to the same onClick, so the activity tells
        // the widgets apart by the view passed in.
        target.onClick(v);
      }
    });
    // Display-only widgets are looked up and cast in one step, with no listener and no extra
    // reference kept here.
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    target.tvRemainingInvestment = Utils.findRequiredViewAsType(source, R.id.tv_remaining_investment, "field 'tvRemainingInvestment'", TextView.class);
    target.tvExpectedReturn = Utils.findRequiredViewAsType(source, R.id.tv_expected_return, "field 'tvExpectedReturn'", TextView.class);
    target.tvMoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_money_tip, "field 'tvMoneyTip'", TextView.class);
    target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCouponNum'", TextView.class);
    target.tvCouponChoosed = Utils.findRequiredViewAsType(source, R.id.tv_coupon_choosed, "field 'tvCouponChoosed'", TextView.class);
    target.iVCouponArrow = Utils.findRequiredViewAsType(source, R.id.iv_coupon_arrow, "field 'iVCouponArrow'", ImageView.class);
    target.tvAvailableOver = Utils.findRequiredViewAsType(source, R.id.tv_available_over, "field 'tvAvailableOver'", TextView.class);
    target.tvNeedToRecharge = Utils.findRequiredViewAsType(source, R.id.tv_need_to_recharge, "field 'tvNeedToRecharge'", TextView.class);
    target.cbAgreeAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agree_agreement, "field 'cbAgreeAgreement'", CheckBox.class);
    target.llInvestProtocol = Utils.findRequiredViewAsType(source, R.id.ll_invest_protocol, "field 'llInvestProtocol'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_begin_invest, "field 'btnBeginInvest' and method 'onClick'");
    target.btnBeginInvest = Utils.castView(view, R.id.btn_begin_invest, "field 'btnBeginInvest'", Button.class);
    btnBeginInvestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'onClick'");
    target.rlCoupon = Utils.castView(view, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    rlCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.etZhitouMoney = Utils.findRequiredViewAsType(source, R.id.et_zhitou_money, "field 'etZhitouMoney'", AutoCompleteClearEditText.class);
    target.llZhitouInput = Utils.findRequiredViewAsType(source, R.id.ll_zhitou_input, "field 'llZhitouInput'", RelativeLayout.class);
    // The layout id tv_zt_right is bound into the field tvZtAll; renaming either side needs the
    // matching change here and in unbind.
    view = Utils.findRequiredView(source, R.id.tv_zt_right, "field 'tvZtAll' and method 'onClick'");
    target.tvZtAll = Utils.castView(view, R.id.tv_zt_right, "field 'tvZtAll'", TextView.class);
    tvZtAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jian, "field 'ivJian' and method 'onClick'");
    target.ivJian = Utils.castView(view, R.id.iv_jian, "field 'ivJian'", ImageView.class);
    ivJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This input field gets no listener; only the two image views around it are clickable here.
    target.etYdbMoney = Utils.findRequiredViewAsType(source, R.id.et_ydb_money, "field 'etYdbMoney'", AutoCompleteClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_jia, "field 'ivJia' and method 'onClick'");
    target.ivJia = Utils.castView(view, R.id.iv_jia, "field 'ivJia'", ImageView.class);
    ivJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llYdbInput = Utils.findRequiredViewAsType(source, R.id.ll_ydb_input, "field 'llYdbInput'", RelativeLayout.class);
    target.keyboardInvest = Utils.findRequiredViewAsType(source, R.id.keyboard_invest, "field 'keyboardInvest'", KeyboardLayout.class);
    target.tvBankTitle = Utils.findRequiredViewAsType(source, R.id.tv_bank_title, "field 'tvBankTitle'", TextView.class);
    target.tvBankContent = Utils.findRequiredViewAsType(source, R.id.tv_bank_content, "field 'tvBankContent'", TextView.class);
    target.llBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    target.ivBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'ivBankIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_expected_interest_title, "field 'tvExpectedInterestTitle' and method 'onClick'");
    target.tvExpectedInterestTitle = Utils.castView(view, R.id.tv_expected_interest_title, "field 'tvExpectedInterestTitle'", TextView.class);
    tvExpectedInterestTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAgreeAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agree_agreement, "field 'tvAgreeAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestNowActivity target = this.target;
    // A second unbind, or one after the target was cleared, fails here instead of dereferencing
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are released, so any later call hits the check
    // above.
    this.target = null;

    // Nulling the activity's fields drops its references to the bound widgets once they are no
    // longer needed.
    target.mainTopLeft = null;
    target.tvMainTopTitle = null;
    target.tvRemainingInvestment = null;
    target.tvExpectedReturn = null;
    target.tvMoneyTip = null;
    target.tvCouponNum = null;
    target.tvCouponChoosed = null;
    target.iVCouponArrow = null;
    target.tvAvailableOver = null;
    target.tvNeedToRecharge = null;
    target.cbAgreeAgreement = null;
    target.llInvestProtocol = null;
    target.btnBeginInvest = null;
    target.rlCoupon = null;
    target.llCoupon = null;
    target.etZhitouMoney = null;
    target.llZhitouInput = null;
    target.tvZtAll = null;
    target.ivJian = null;
    target.etYdbMoney = null;
    target.ivJia = null;
    target.llYdbInput = null;
    target.keyboardInvest = null;
    target.tvBankTitle = null;
    target.tvBankContent = null;
    target.llBank = null;
    target.ivBankIcon = null;
    target.tvExpectedInterestTitle = null;
    target.tvAgreeAgreement = null;

    // Removing the listener stops the view from holding the anonymous listener, which captures the
    // activity; the stored view reference is then dropped too.
    mainTopLeftView.setOnClickListener(null);
    mainTopLeftView = null;
    btnBeginInvestView.setOnClickListener(null);
    btnBeginInvestView = null;
    rlCouponView.setOnClickListener(null);
    rlCouponView = null;
    tvZtAllView.setOnClickListener(null);
    tvZtAllView = null;
    ivJianView.setOnClickListener(null);
    ivJianView = null;
    ivJiaView.setOnClickListener(null);
    ivJiaView = null;
    tvExpectedInterestTitleView.setOnClickListener(null);
    tvExpectedInterestTitleView = null;
  }
}
