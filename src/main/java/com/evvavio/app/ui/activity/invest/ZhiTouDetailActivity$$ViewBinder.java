/*
 * Binds the views that ZhiTouDetailActivity declares, using ButterKnife's Finder. The superclass
 * binder runs first, then each required view is looked up by resource id, cast to its field type
 * and stored in the target. Three clickable containers each get a listener object built from this
 * binder and the target. unbind reverses only the field assignments: it calls the superclass
 * unbind and then sets the same eleven fields back to null.
 */
package com.evvavio.app.ui.activity.invest;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvavio.app.R;

public class ZhiTouDetailActivity$$ViewBinder<T extends ZhiTouDetailActivity>
        extends BaseDetailActivity$$ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        // The base class's views are bound before this subclass's own, so this call must stay
        // first.
        super.bind(finder, target, source);

        // findRequiredView fails with the given description when the id is missing from the
        // inflated layout. castView then converts the view to the field's type, reusing the same
        // id and description in its error message.
        target.tvLeftMoney = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_left_money, "field 'tvLeftMoney'"), R.id.tv_left_money, "field 'tvLeftMoney'");
        target.tvLvTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_lv_title, "field 'tvLvTitle'"), R.id.tv_lv_title, "field 'tvLvTitle'");
        target.tvTag = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'"), R.id.tv_tag, "field 'tvTag'");
        target.tvLvValue = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_lv_value, "field 'tvLvValue'"), R.id.tv_lv_value, "field 'tvLvValue'");
        target.tvClosedPeriod = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_closed_period, "field 'tvClosedPeriod'"), R.id.tv_closed_period, "field 'tvClosedPeriod'");
        target.tvInitAmount = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_init_amount, "field 'tvInitAmount'"), R.id.tv_init_amount, "field 'tvInitAmount'");
        target.tvClosedPeriodValue = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_closed_period_value, "field 'tvClosedPeriodValue'"), R.id.tv_closed_period_value, "field 'tvClosedPeriodValue'");
        target.tvInitAmountValue = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_init_amount_value, "field 'tvInitAmountValue'"), R.id.tv_init_amount_value, "field 'tvInitAmountValue'");
        target.tvPaymentMode = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_payment_mode, "field 'tvPaymentMode'"), R.id.tv_payment_mode, "field 'tvPaymentMode'");
        target.tvInvestRecordsNum = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_invest_records_num, "field 'tvInvestRecordsNum'"), R.id.tv_invest_records_num, "field 'tvInvestRecordsNum'");
        target.btnBeginInvest = (Button)finder.castView((View)finder.findRequiredView(source, R.id.btn_begin_invest, "field 'btnBeginInvest'"), R.id.btn_begin_invest, "field 'btnBeginInvest'");

        // These containers are only looked up and never stored in fields, so unbind has nothing to
        // clear for them. Their listeners stay attached to the views after unbind.
        View projectDetailView = (View)finder.findRequiredView(source, R.id.ll_project_detail, "method 'onClick'");
        ((View)projectDetailView).setOnClickListener(new ProjectDetailClickListener(this, target));

        View investRecordView = (View)finder.findRequiredView(source, R.id.rl_investment_record, "method 'onClick'");
        ((View)investRecordView).setOnClickListener(new InvestRecordClickListener(this, target));

        View paymentModeView = (View)finder.findRequiredView(source, R.id.rl_payment_mode, "method 'onClick'");
        ((View)paymentModeView).setOnClickListener(new PaymentModeClickListener2(this, target));
    }

    @Override
    public void unbind(T target)
    {
        // Nulling the fields drops the activity's references to the views. Click listeners set in
        // bind are not removed here.
        super.unbind(target);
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
    }
}
