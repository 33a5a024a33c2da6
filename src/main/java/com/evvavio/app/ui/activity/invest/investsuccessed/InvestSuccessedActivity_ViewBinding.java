/*
 * Binds the views of an InvestSuccessedActivity's screen to its fields and sends clicks on three
 * of them to its onClick. The constructor looks up each view by id in the source view and keeps
 * the three clickable views in fields of its own. unbind may run once; it clears the activity's
 * fields and those listeners, and a second call throws.
 */
package com.evvavio.app.ui.activity.invest.investsuccessed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class InvestSuccessedActivity_ViewBinding implements Unbinder {
  private InvestSuccessedActivity target;

  /**
   * Held only so that unbind can remove this view's click listener; the two fields below serve the
   * same purpose.
   */
  private View investContinueView;

  private View openEasyCastPlanView;

  private View mainTopLeftView;

  @UiThread
  public InvestSuccessedActivity_ViewBinding(InvestSuccessedActivity target) {
    // Views are looked up in the activity's window decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvestSuccessedActivity_ViewBinding(final InvestSuccessedActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw when the id is missing or the view has another type, so a
    // layout change that drops a view fails here at bind time.
    target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_invest_continue, "field 'tvInvestContinue' and method 'onClick'");
    target.tvInvestContinue = Utils.castView(view, R.id.tv_invest_continue, "field 'tvInvestContinue'", TextView.class);
    investContinueView = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread has
    // handled the first, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same onClick, which must tell them apart by the
        // view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_easy_cast_plan, "field 'tvOpenEasyCastPlan' and method 'onClick'");
    target.tvOpenEasyCastPlan = Utils.castView(view, R.id.tv_open_easy_cast_plan, "field 'tvOpenEasyCastPlan'", TextView.class);
    openEasyCastPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLvValue = Utils.findRequiredViewAsType(source, R.id.tv_lv_value, "field 'tvLvValue'", TextView.class);
    target.tvInvestMoney = Utils.findRequiredViewAsType(source, R.id.tv_invest_money, "field 'tvInvestMoney'", TextView.class);
    target.tvBuySuccessedTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_successed_time, "field 'tvBuySuccessedTime'", TextView.class);
    target.tvEarningsArrivalTime = Utils.findRequiredViewAsType(source, R.id.tv_earnings_arrival_time, "field 'tvEarningsArrivalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    mainTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    // The field name differs from its id. Renaming either side means editing the @BindView
    // annotation, not just this binding.
    target.tvInvestJixiDate = Utils.findRequiredViewAsType(source, R.id.tv_invest_successed_jixi, "field 'tvInvestJixiDate'", TextView.class);
  }

  /**
   * Clears every bound field and the click listeners so the views can be released.
   */
  @Override
  @CallSuper
  public void unbind() {
    InvestSuccessedActivity target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    target.tvInvestContinue = null;
    target.tvOpenEasyCastPlan = null;
    target.tvLvValue = null;
    target.tvInvestMoney = null;
    target.tvBuySuccessedTime = null;
    target.tvEarningsArrivalTime = null;
    target.mainTopLeft = null;
    target.tvMainTopTitle = null;
    target.tvInvestJixiDate = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    investContinueView.setOnClickListener(null);
    investContinueView = null;
    openEasyCastPlanView.setOnClickListener(null);
    openEasyCastPlanView = null;
    mainTopLeftView.setOnClickListener(null);
    mainTopLeftView = null;
  }
}
