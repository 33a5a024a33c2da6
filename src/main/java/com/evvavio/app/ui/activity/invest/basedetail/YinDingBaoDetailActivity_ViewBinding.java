/*
 * Extends the base binding for the product detail page. The base constructor runs first and binds
 * the shared header views; this one then fills the activity's product fields. It also sends clicks
 * on the loan-detail, closed-period, more-detail and risk-info views to the activity's onClick.
 * Each level keeps its own target, and unbind clears this level before calling super.unbind, so
 * both levels are released by a single call. A second call throws before reaching the base.
 */
package com.evvavio.app.ui.activity.invest.basedetail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class YinDingBaoDetailActivity_ViewBinding extends BaseDetailActivity_ViewBinding {
    /**
     * A typed reference separate from the base's own target; each level nulls only its own
     * reference in its unbind.
     */
    private YinDingBaoDetailActivity target;

    /**
     * These click views are kept only so unbind can detach their listeners.
     */
    private View loanDetailView;
    private View closedPeriodView;
    private View moreDetailView;
    private View riskInfoView;
    /**
     * Binds against the decor view, so the content view must be set first or the required lookups
     * throw.
     */
    @UiThread
    public YinDingBaoDetailActivity_ViewBinding(YinDingBaoDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YinDingBaoDetailActivity_ViewBinding(final YinDingBaoDetailActivity target, View source) {
        // The base binds first, so the header fields and listeners exist before these; both levels
        // search the same root view.
        super(target, source);
        this.target = target;

        View view;
        target.tvLeftMoney = Utils.findRequiredViewAsType(source, R.id.tv_left_money, "field 'tvLeftMoney'", TextView.class);
        target.tvLvTitle = Utils.findRequiredViewAsType(source, R.id.tv_lv_title, "field 'tvLvTitle'", TextView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        target.tvLvValue = Utils.findRequiredViewAsType(source, R.id.tv_lv_value, "field 'tvLvValue'", TextView.class);
        target.tvClosedPeriod = Utils.findRequiredViewAsType(source, R.id.tv_closed_period, "field 'tvClosedPeriod'", TextView.class);
        target.tvInitAmount = Utils.findRequiredViewAsType(source, R.id.tv_init_amount, "field 'tvInitAmount'", TextView.class);
        target.tvClosedPeriodValue = Utils.findRequiredViewAsType(source, R.id.tv_closed_period_value, "field 'tvClosedPeriodValue'", TextView.class);
        target.tvInitAmountValue = Utils.findRequiredViewAsType(source, R.id.tv_init_amount_value, "field 'tvInitAmountValue'", TextView.class);
        target.tvPerLimitValue = Utils.findRequiredViewAsType(source, R.id.tv_per_limit_value, "field 'tvPerLimitValue'", TextView.class);
        target.tvExitDayDescription = Utils.findRequiredViewAsType(source, R.id.tv_exit_day_description, "field 'tvExitDayDescription'", TextView.class);
        // The same view also gets its click listener from the base binding; here it is only stored
        // as a field for bindDetail to relabel and enable.
        target.btnBeginInvest = Utils.findRequiredViewAsType(source, R.id.btn_begin_invest, "field 'btnBeginInvest'", Button.class);
        target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
        // ll_loan_detail is both a field, whose visibility bindDetail toggles, and a click source,
        // so it is found once and used twice.
        view = Utils.findRequiredView(source, R.id.ll_loan_detail, "field 'llLoanDetail' and method 'onClick'");
        target.llLoanDetail = Utils.castView(view, R.id.ll_loan_detail, "field 'llLoanDetail'", LinearLayout.class);
        loanDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
        target.tvPaybackMode = Utils.findRequiredViewAsType(source, R.id.tv_payback_mode, "field 'tvPaybackMode'", TextView.class);
        target.ivProductDescImg = Utils.findRequiredViewAsType(source, R.id.iv_product_desc_img, "field 'ivProductDescImg'", ImageView.class);
        // The closed-period, more-detail and risk-info rows get listeners only; the activity has
        // no fields for them.
        view = Utils.findRequiredView(source, R.id.ll_closed_period, "method 'onClick'");
        closedPeriodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more_detail, "method 'onClick'");
        moreDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_risk_info, "method 'onClick'");
        riskInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Subclass bindings are cleared first and the base last; throwing on an already-cleared target
     * keeps super.unbind from running a second time.
     */
    @Override
    public void unbind() {
        YinDingBaoDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvLeftMoney = null;
        target.tvLvTitle = null;
        target.tvTag = null;
        target.tvLvValue = null;
        target.tvClosedPeriod = null;
        target.tvInitAmount = null;
        target.tvClosedPeriodValue = null;
        target.tvInitAmountValue = null;
        target.tvPerLimitValue = null;
        target.tvExitDayDescription = null;
        target.btnBeginInvest = null;
        target.llActivity = null;
        target.llLoanDetail = null;
        target.tvActivity = null;
        target.tvPaybackMode = null;
        target.ivProductDescImg = null;

        // Detaching the listeners drops the anonymous classes, which hold a reference to the
        // activity.
        loanDetailView.setOnClickListener(null);
        loanDetailView = null;
        closedPeriodView.setOnClickListener(null);
        closedPeriodView = null;
        moreDetailView.setOnClickListener(null);
        moreDetailView = null;
        riskInfoView.setOnClickListener(null);
        riskInfoView = null;

        // Must stay after the subclass cleanup; the base then nulls the header fields and its own
        // three listeners.
        super.unbind();
    }
}
