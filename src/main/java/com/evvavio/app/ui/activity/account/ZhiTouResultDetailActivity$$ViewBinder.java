/*
 * Connects a ZhiTouResultDetailActivity to its inflated layout. bind looks up each view id through
 * the ButterKnife Finder, casts the view and stores it in the matching package-private field of
 * the activity. On seven of those views it also installs a click listener built from this binder
 * and the target. unbind clears the same view fields, so bind must run before the activity reads
 * any of them and again after unbind before they are read.
 */
package com.evvavio.app.ui.activity.account;

import android.view.View;

import butterknife.ButterKnife;

import com.evvavio.app.R;

/**
 * T is any ZhiTouResultDetailActivity subtype, so the fields written here must stay visible from
 * this package and keep their declared view types. Renaming or retyping a field in the activity
 * needs the same change here.
 */
public class ZhiTouResultDetailActivity$$ViewBinder<T extends ZhiTouResultDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Runs top to bottom over the layout. In ButterKnife, findRequiredView and castView throw
     * IllegalStateException, carrying the description string, when an id is absent or a view has
     * the wrong class. So one missing or retyped view in the layout stops the whole bind.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that needs both a field and a listener, so the found view is still
        // at hand to attach the listener after the cast.
        View view;
        // The description names both the field and 'onClick'. It only feeds error messages, but it
        // records that this id is also one of the ids in the activity's @OnClick annotation.
        view = finder.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
        target.mainTopLeft = finder.castView(view, R.id.main_top_left, "field 'mainTopLeft'");
        // Each listener is created with this binder and the target. The seven ids given listeners
        // here match the seven ids in the activity's @OnClick list, so adding an id there means
        // adding a listener here.
        view.setOnClickListener(
                new ZhiTouBackClickListener(this, target));
        // Views that only need a field are found and cast in one expression. The id is repeated so
        // castView can name it in its error.
        target.tvMainTopTitle = finder.castView(finder.findRequiredView(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'"), R.id.tv_main_top_title, "field 'tvMainTopTitle'");
        target.tvProductName = finder.castView(finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'"), R.id.tv_product_name, "field 'tvProductName'");
        // tv_product_type is both a field and a click source. The activity hides or shows it per
        // record status, but the listener stays attached either way.
        view = finder.findRequiredView(source, R.id.tv_product_type, "field 'tvProductType' and method 'onClick'");
        target.tvProductType = finder.castView(view, R.id.tv_product_type, "field 'tvProductType'");
        view.setOnClickListener(
                new ZhiTouProductTypeClickListener(this, target));
        target.tvExpectedAnnualizedInterestRate = finder.castView(finder.findRequiredView(source, R.id.tv_expected_annualized_interest_rate, "field 'tvExpectedAnnualizedInterestRate'"), R.id.tv_expected_annualized_interest_rate, "field 'tvExpectedAnnualizedInterestRate'");
        target.tvExpectedYield = finder.castView(finder.findRequiredView(source, R.id.tv_expected_yield, "field 'tvExpectedYield'"), R.id.tv_expected_yield, "field 'tvExpectedYield'");
        target.tvExpectedYieldName = finder.castView(finder.findRequiredView(source, R.id.tv_expected_yield_name, "field 'tvExpectedYieldName'"), R.id.tv_expected_yield_name, "field 'tvExpectedYieldName'");
        target.tvInvestPeriod = finder.castView(finder.findRequiredView(source, R.id.tv_invest_period, "field 'tvInvestPeriod'"), R.id.tv_invest_period, "field 'tvInvestPeriod'");
        target.tvBuyMoney = finder.castView(finder.findRequiredView(source, R.id.tv_buy_money, "field 'tvBuyMoney'"), R.id.tv_buy_money, "field 'tvBuyMoney'");
        target.tvBuyMoneyName = finder.castView(finder.findRequiredView(source, R.id.tv_buy_money_name, "field 'tvBuyMoneyName'"), R.id.tv_buy_money_name, "field 'tvBuyMoneyName'");
        target.tvTypeTheSubject = finder.castView(finder.findRequiredView(source, R.id.tv_type_the_subject, "field 'tvTypeTheSubject'"), R.id.tv_type_the_subject, "field 'tvTypeTheSubject'");
        target.llTypeTheSubject = finder.castView(finder.findRequiredView(source, R.id.ll_type_the_subject, "field 'llTypeTheSubject'"), R.id.ll_type_the_subject, "field 'llTypeTheSubject'");
        target.tvTimeInvestment = finder.castView(finder.findRequiredView(source, R.id.tv_time_investment, "field 'tvTimeInvestment'"), R.id.tv_time_investment, "field 'tvTimeInvestment'");
        target.llTimeInvestment = finder.castView(finder.findRequiredView(source, R.id.ll_time_investment, "field 'llTimeInvestment'"), R.id.ll_time_investment, "field 'llTimeInvestment'");
        target.tvPaymentMode = finder.castView(finder.findRequiredView(source, R.id.tv_payment_mode, "field 'tvPaymentMode'"), R.id.tv_payment_mode, "field 'tvPaymentMode'");
        // The click target for payment mode is the row ll_payment_mode, not the text view
        // tv_payment_mode bound just above, so a tap anywhere on the row is handled.
        view = finder.findRequiredView(source, R.id.ll_payment_mode, "field 'llPaymentMode' and method 'onClick'");
        target.llPaymentMode = finder.castView(view, R.id.ll_payment_mode, "field 'llPaymentMode'");
        view.setOnClickListener(
                new ZhiTouPaymentModeClickListener(this, target));
        target.tvRepaymentPeriod = finder.castView(finder.findRequiredView(source, R.id.tv_repayment_period, "field 'tvRepaymentPeriod'"), R.id.tv_repayment_period, "field 'tvRepaymentPeriod'");
        target.llRepaymentPeriod = finder.castView(finder.findRequiredView(source, R.id.ll_repayment_period, "field 'llRepaymentPeriod'"), R.id.ll_repayment_period, "field 'llRepaymentPeriod'");
        target.tvTimeTitle = finder.castView(finder.findRequiredView(source, R.id.tv_time_title, "field 'tvTimeTitle'"), R.id.tv_time_title, "field 'tvTimeTitle'");
        target.tvTimeContent = finder.castView(finder.findRequiredView(source, R.id.tv_time_content, "field 'tvTimeContent'"), R.id.tv_time_content, "field 'tvTimeContent'");
        // Each of the five numbered time rows binds a title, a content text and their container,
        // in that order. This lets the activity fill labels and toggle each row on its own.
        target.tvTime1Title = finder.castView(finder.findRequiredView(source, R.id.tv_time_1_title, "field 'tvTime1Title'"), R.id.tv_time_1_title, "field 'tvTime1Title'");
        target.tvTime1Content = finder.castView(finder.findRequiredView(source, R.id.tv_time_1_content, "field 'tvTime1Content'"), R.id.tv_time_1_content, "field 'tvTime1Content'");
        target.llTime1 = finder.castView(finder.findRequiredView(source, R.id.ll_time_1, "field 'llTime1'"), R.id.ll_time_1, "field 'llTime1'");
        target.tvTime2Title = finder.castView(finder.findRequiredView(source, R.id.tv_time_2_title, "field 'tvTime2Title'"), R.id.tv_time_2_title, "field 'tvTime2Title'");
        target.tvTime2Content = finder.castView(finder.findRequiredView(source, R.id.tv_time_2_content, "field 'tvTime2Content'"), R.id.tv_time_2_content, "field 'tvTime2Content'");
        target.llTime2 = finder.castView(finder.findRequiredView(source, R.id.ll_time_2, "field 'llTime2'"), R.id.ll_time_2, "field 'llTime2'");
        target.tvTime3Title = finder.castView(finder.findRequiredView(source, R.id.tv_time_3_title, "field 'tvTime3Title'"), R.id.tv_time_3_title, "field 'tvTime3Title'");
        target.tvTime3Content = finder.castView(finder.findRequiredView(source, R.id.tv_time_3_content, "field 'tvTime3Content'"), R.id.tv_time_3_content, "field 'tvTime3Content'");
        target.llTime3 = finder.castView(finder.findRequiredView(source, R.id.ll_time_3, "field 'llTime3'"), R.id.ll_time_3, "field 'llTime3'");
        target.tvTime4Title = finder.castView(finder.findRequiredView(source, R.id.tv_time_4_title, "field 'tvTime4Title'"), R.id.tv_time_4_title, "field 'tvTime4Title'");
        target.tvTime4Content = finder.castView(finder.findRequiredView(source, R.id.tv_time_4_content, "field 'tvTime4Content'"), R.id.tv_time_4_content, "field 'tvTime4Content'");
        target.llTime4 = finder.castView(finder.findRequiredView(source, R.id.ll_time_4, "field 'llTime4'"), R.id.ll_time_4, "field 'llTime4'");
        target.tvTime5Title = finder.castView(finder.findRequiredView(source, R.id.tv_time_5_title, "field 'tvTime5Title'"), R.id.tv_time_5_title, "field 'tvTime5Title'");
        target.tvTime5Content = finder.castView(finder.findRequiredView(source, R.id.tv_time_5_content, "field 'tvTime5Content'"), R.id.tv_time_5_content, "field 'tvTime5Content'");
        target.llTime5 = finder.castView(finder.findRequiredView(source, R.id.ll_time_5, "field 'llTime5'"), R.id.ll_time_5, "field 'llTime5'");
        // ll_time wraps all the time rows, and the activity shows or hides it as one block.
        target.llTime = finder.castView(finder.findRequiredView(source, R.id.ll_time, "field 'llTime'"), R.id.ll_time, "field 'llTime'");
        // Purchase and transfer agreement rows get both a field and a listener, like the other
        // clickable rows.
        view = finder.findRequiredView(source, R.id.ll_purchase_agreement, "field 'llPurchaseAgreement' and method 'onClick'");
        target.llPurchaseAgreement = finder.castView(view, R.id.ll_purchase_agreement, "field 'llPurchaseAgreement'");
        view.setOnClickListener(
                new ZhiTouPurchaseAgreementClickListener(this, target));
        view = finder.findRequiredView(source, R.id.ll_transfer_agreement, "field 'llTransferAgreement' and method 'onClick'");
        target.llTransferAgreement = finder.castView(view, R.id.ll_transfer_agreement, "field 'llTransferAgreement'");
        view.setOnClickListener(
                new ZhiTouTransferAgreementClickListener(this, target));
        target.llProtocol = finder.castView(finder.findRequiredView(source, R.id.ll_protocol, "field 'llProtocol'"), R.id.ll_protocol, "field 'llProtocol'");
        // Like the agreement rows, the project detail row is both a field and a click source.
        view = finder.findRequiredView(source, R.id.ll_project_detail, "field 'llProjectDetail' and method 'onClick'");
        target.llProjectDetail = finder.castView(view, R.id.ll_project_detail, "field 'llProjectDetail'");
        view.setOnClickListener(
                new ZhiTouProjectDetailClickListener(this, target));
        target.llViewContract = finder.castView(finder.findRequiredView(source, R.id.ll_view_contract, "field 'llViewContract'"), R.id.ll_view_contract, "field 'llViewContract'");
        target.llPaymentRecords = finder.castView(finder.findRequiredView(source, R.id.ll_payment_records, "field 'llPaymentRecords'"), R.id.ll_payment_records, "field 'llPaymentRecords'");
        target.tvNoRecordsOfPayment = finder.castView(finder.findRequiredView(source, R.id.tv_no_records_of_payment, "field 'tvNoRecordsOfPayment'"), R.id.tv_no_records_of_payment, "field 'tvNoRecordsOfPayment'");
        // The view is cast to the activity's ListViewInScrollView field type, so castView fails if
        // the layout declares a different view class under this id.
        target.lisPaymentRecords = finder.castView(finder.findRequiredView(source, R.id.lis_payment_records, "field 'lisPaymentRecords'"), R.id.lis_payment_records, "field 'lisPaymentRecords'");
        target.tvPaymentModeTitle = finder.castView(finder.findRequiredView(source, R.id.tv_payment_mode_title, "field 'tvPaymentModeTitle'"), R.id.tv_payment_mode_title, "field 'tvPaymentModeTitle'");
        // errorView and svMain are the pair the activity swaps between to show either the failure
        // screen or the content.
        target.errorView = finder.castView(finder.findRequiredView(source, R.id.error_view, "field 'errorView'"), R.id.error_view, "field 'errorView'");
        target.svMain = finder.castView(finder.findRequiredView(source, R.id.sv_main, "field 'svMain'"), R.id.sv_main, "field 'svMain'");
        // ll_error gets a listener but no field, so it has no entry in unbind. The activity sees
        // it only through the id passed to onClick.
        view = finder.findRequiredView(source, R.id.ll_error, "method 'onClick'");
        view.setOnClickListener(
                new ZhiTouErrorClickListener(this, target));
    }

    /**
     * Nulls every field written in bind, in the same order. Only the fields are cleared; the
     * listeners set in bind stay on the views. After this the activity must not read these fields
     * until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.mainTopLeft = null;
        target.tvMainTopTitle = null;
        target.tvProductName = null;
        target.tvProductType = null;
        target.tvExpectedAnnualizedInterestRate = null;
        target.tvExpectedYield = null;
        target.tvExpectedYieldName = null;
        target.tvInvestPeriod = null;
        target.tvBuyMoney = null;
        target.tvBuyMoneyName = null;
        target.tvTypeTheSubject = null;
        target.llTypeTheSubject = null;
        target.tvTimeInvestment = null;
        target.llTimeInvestment = null;
        target.tvPaymentMode = null;
        target.llPaymentMode = null;
        target.tvRepaymentPeriod = null;
        target.llRepaymentPeriod = null;
        target.tvTimeTitle = null;
        target.tvTimeContent = null;
        target.tvTime1Title = null;
        target.tvTime1Content = null;
        target.llTime1 = null;
        target.tvTime2Title = null;
        target.tvTime2Content = null;
        target.llTime2 = null;
        target.tvTime3Title = null;
        target.tvTime3Content = null;
        target.llTime3 = null;
        target.tvTime4Title = null;
        target.tvTime4Content = null;
        target.llTime4 = null;
        target.tvTime5Title = null;
        target.tvTime5Content = null;
        target.llTime5 = null;
        target.llTime = null;
        target.llPurchaseAgreement = null;
        target.llTransferAgreement = null;
        target.llProtocol = null;
        target.llProjectDetail = null;
        target.llViewContract = null;
        target.llPaymentRecords = null;
        target.tvNoRecordsOfPayment = null;
        target.lisPaymentRecords = null;
        target.tvPaymentModeTitle = null;
        target.errorView = null;
        target.svMain = null;
    }

}
