package com.evvavio.app.ui.activity.invest;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvavio.app.R;

/**
 * Binds the success-screen views by id. Every id is required, so each must exist in
 * activity_invest_successed.
 */
public class InvestSuccessedActivity$$ViewBinder<T extends InvestSuccessedActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.nav_bar, "field 'navBar'");
        target.navBar = finder.castView(view, R.id.nav_bar, "field 'navBar'");
        // Three views are both stored and clicked: continue, open plan and the back arrow. All
        // three route to the single onClick switch, through a listener that drops rapid repeat
        // taps.
        view = finder.findRequiredView(source, R.id.tv_invest_continue, "field 'tvInvestContinue' and method 'onClick'");
        target.tvInvestContinue = finder.castView(view, R.id.tv_invest_continue, "field 'tvInvestContinue'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_open_easy_cast_plan, "field 'tvOpenEasyCastPlan' and method 'onClick'");
        target.tvOpenEasyCastPlan = finder.castView(view, R.id.tv_open_easy_cast_plan, "field 'tvOpenEasyCastPlan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining views are display-only and get no listener.
        view = finder.findRequiredView(source, R.id.tv_lv_value, "field 'tvLvValue'");
        target.tvLvValue = finder.castView(view, R.id.tv_lv_value, "field 'tvLvValue'");
        view = finder.findRequiredView(source, R.id.tv_invest_money, "field 'tvInvestMoney'");
        target.tvInvestMoney = finder.castView(view, R.id.tv_invest_money, "field 'tvInvestMoney'");
        view = finder.findRequiredView(source, R.id.tv_buy_successed_time, "field 'tvBuySuccessedTime'");
        target.tvBuySuccessedTime = finder.castView(view, R.id.tv_buy_successed_time, "field 'tvBuySuccessedTime'");
        view = finder.findRequiredView(source, R.id.tv_earnings_arrival_time, "field 'tvEarningsArrivalTime'");
        target.tvEarningsArrivalTime = finder.castView(view, R.id.tv_earnings_arrival_time, "field 'tvEarningsArrivalTime'");
        view = finder.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
        target.mainTopLeft = finder.castView(view, R.id.main_top_left, "field 'mainTopLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'");
        target.tvMainTopTitle = finder.castView(view, R.id.tv_main_top_title, "field 'tvMainTopTitle'");
        // The field name differs from its id. Renaming either side means editing the @Bind
        // annotation, not just this binder.
        view = finder.findRequiredView(source, R.id.tv_invest_successed_jixi, "field 'tvInvestJixiDate'");
        target.tvInvestJixiDate = finder.castView(view, R.id.tv_invest_successed_jixi, "field 'tvInvestJixiDate'");
    }

    /**
     * Clears every bound field so the views can be released. The click listeners set in bind are
     * left on the views.
     */
    @Override public void unbind(T target) {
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
    }
}
