/*
 * A detail screen for a transfer item delivered as a ZhaiZhuanDao. bindDetail fills the price,
 * remaining amount, remaining days and periods, yields and discount, then decides the buy button's
 * text and state. It also records saleStatus, which is saved and restored when the activity is
 * recreated and sent with productId as request parameters. Message 20 runs the same account, bank
 * card and risk checks as the other detail screens. continueInvest opens InvestZhaizhuanActivity
 * with the balance, the detail and the user status.
 */
package com.evvavio.app.ui.activity.invest.basedetail;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.mvp.BasePresenter;
import com.evvavio.app.ui.activity.invest.InvestZhaizhuanActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.entities.UserCgtStatusDao;
import com.evvavio.app.ui.entities.ZhaiZhuanDao;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.StringUtil;

public class ZhaiZhuanDetailActivity extends BaseDetailActivity {
    public static final String TAG = "ZhaiZhuanDetailActivity";
    /**
     * The Bundle key under which saleStatus survives activity recreation.
     */
    public static final String SALE_STATUS = "saleStatus";

    @BindView(R.id.tv_left_money) TextView tvLeftMoney;
    @BindView(R.id.tv_buy_price) TextView tvBuyPrice;
    @BindView(R.id.tv_payment_mode) TextView tvPaymentMode;
    @BindView(R.id.tv_init_amount) TextView tvInitAmount;
    @BindView(R.id.tv_closure_period_left) TextView tvClosurePeriodLeft;
    @BindView(R.id.tv_payback_periods_left) TextView tvPaybackPeriodsLeft;
    @BindView(R.id.tv_next_payback_day) TextView tvNextPaybackDay;
    @BindView(R.id.tv_original_annual_yield) TextView tvOriginalAnnualYield;
    @BindView(R.id.tv_promotional_profit) TextView tvPromotionalProfit;
    @BindView(R.id.tv_zhekoulv) TextView tvZhekoulv;
    @BindView(R.id.ll_promotional_profit) LinearLayout llPromotionalProfit;
    @BindView(R.id.ll_activity)LinearLayout llActivity;
    @BindView(R.id.tv_activity)TextView tvActivity;
    @BindView(R.id.btn_begin_invest) Button btnBeginInvest;
    @BindView(R.id.ll_next_payback_day) LinearLayout llNextPaybackDay;
    /**
     * Null until the first bind or restore, so a request made before either sends null as the
     * second parameter.
     */
    private String saleStatus;
    @Override protected void bindDetail(Parcelable data) {
        bindDetail((ZhaiZhuanDao) data);
    }

    @Override @NonNull protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // getString returns null when the key was never saved.
        saleStatus = savedInstanceState.getString(SALE_STATUS);
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        // Written before the base class saves its own state.
        outState.putString(SALE_STATUS, saleStatus);
        super.onSaveInstanceState(outState);
    }

    @Override protected String[] getRequestParams() {
        // The order is fixed: product id first, then the last known sale status.
        return new String[]{productId, saleStatus};
    }

    protected void bindDetail(ZhaiZhuanDao detail) {
        // Recorded first, so both the next request and the saved state carry the latest status.
        saleStatus = detail.getSaleStatus();
        tvMainTopTitle.setText(detail.getCreditTransNm());
        tvBuyPrice.setText(detail.getCurTransAmt());
        tvInitAmount.setText(detail.getRestAmt());
        tvPaymentMode.setText(detail.getRepayModeStr());
        tvClosurePeriodLeft.setText(detail.getRestDays()+"天");
        // The remaining-periods text depends on the repay mode's display string. Only an exact
        // match with the equal-installment resource shows the period count in months, for example
        // 6 shows "6个月". Any other mode shows "1期".
        tvPaybackPeriodsLeft.setText(
                getString(R.string.repaymode_dengebenxi).equals(detail.getRepayModeStr()) ?
                        detail.getRestPeriods()+ "个月" : "1期" );
        tvNextPaybackDay.setText(detail.getNextRepayDt());
        tvOriginalAnnualYield.setText(StringUtil.toPercent(detail.getLoanRate()));
        tvZhekoulv.setText(StringUtil.toPercent(detail.getDiscountRate()));
        // The promotional profit row shows only when StringUtil.isLess finds the discount rate
        // below "100". For example, "98" shows getRangLi; "100" hides the row.
        if (StringUtil.isLess(detail.getDiscountRate(), "100")) {
            tvPromotionalProfit.setText(detail.getRangLi());
            llPromotionalProfit.setVisibility(View.VISIBLE);
        } else {
            llPromotionalProfit.setVisibility(View.GONE);
        }
        // The checks run in order, and the first match decides. For example, a buy count of "1"
        // together with sale status "2" shows the temporarily-unavailable text, not the
        // transferred label. Only the final branch enables the button and shows the remaining
        // amount. Only the transferred branch hides the next-payback row.
        if ("Y".equals(detail.getSelfBuyYn())) {//本人不能买
            llNextPaybackDay.setVisibility(View.VISIBLE);
            tvLeftMoney.setVisibility(View.INVISIBLE);
            btnBeginInvest.setText("您无权购买该项目");
            btnBeginInvest.setEnabled(false);
        } else if (StringUtil.isGreater(detail.getToBuyCnt(), "0")) {
            llNextPaybackDay.setVisibility(View.VISIBLE);
            tvLeftMoney.setVisibility(View.INVISIBLE);
            btnBeginInvest.setText("当前暂时无法购买");
            btnBeginInvest.setEnabled(false);
        } else if ("2".equals(detail.getSaleStatus())) {//已转让
            llNextPaybackDay.setVisibility(View.GONE);
            tvLeftMoney.setVisibility(View.INVISIBLE);
            btnBeginInvest.setText(R.string.zq_yizhaunrang);
            btnBeginInvest.setEnabled(false);
        } else {
            llNextPaybackDay.setVisibility(View.VISIBLE);
            tvLeftMoney.setVisibility(View.VISIBLE);
            btnBeginInvest.setText(R.string.invest_buy);
            btnBeginInvest.setEnabled(true);
        }
    }

    @Override protected void dispatchMessage(int msg) {
        super.dispatchMessage(msg);
        if (msg == 20) {
            UserCgtStatusDao statusDao =
                    (UserCgtStatusDao) appStateManager.getCache().get("invest.user.status");
            // A null status skips both the account and bank card checks and falls through to the
            // risk dialog.
            if (statusDao!=null && !"Y".equals(statusDao.bindCgtYn)) {
                showOpenAccountDialog("c_3_0_0_ztxm_detail_invest_open_bank_cancer",
                        "c_3_0_0_ztxm_detail_invest_open_bank");
            } else {
                if (statusDao!=null && "0".equalsIgnoreCase(statusDao.bankCheckType)) {
                    showRechargeDialog("c_3_0_0_ztxm_detail_invest_fail_card_contact",
                            "c_3_0_0_ztxm_detail_invest_fail_card_cancer");
                } else {
                    showRiskDialog();
                }
            }
        }
    }

    @OnClick({R.id.ll_project_detail}) @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_project_detail: {
                // Clicks that arrive before the detail has loaded are ignored.
                if (detail==null) return ;
                StatEvents.onEvent(activity, "c_2_0_0_ztxm_detail_detail");
                // The project URL is passed as it is, without the API base prefix that the
                // YinJuBao screen adds.
                EvvavioH5Activity.launchWithPageName(this, ((ZhaiZhuanDao) detail).getProjectDetailUrl(),
                        getString(R.string.project_detail), "c_2_0_0_ztxm_detail_detail");
                }
                break;
            default:
                super.onClick(v);
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // The flag is cleared before the dialog is shown, so one request leads to one risk dialog.
        if (riskRequired) {
            riskRequired = false;
            showRiskDialog();
        }
    }

    private void showRiskDialog() {
        checkRiskLevel("c_3_0_0_ztxm_detail_invest_risk_conservative_cancer",
                "c_3_0_0_ztxm_detail_invest_risk_conservative_again",
                "c_3_0_0_ztxm_detail_invest_risk_understand",
                "c_3_0_0_ztxm_detail_invest_go_risk");
    }

    @Override protected void goToInvest() {
        StatEvents.onEvent(activity, "c_2_0_0_ztxm_detail_invest");
        runInBackground();
    }

    @Override protected void continueInvest() {
        UserCgtStatusDao statusDao =
                (UserCgtStatusDao) appStateManager.getCache().get("invest.user.status");
        String balance = "";
        // The cached balance wins only when it is non-empty; otherwise the account info's balance
        // is used. If neither is present, the empty string is sent.
        if (statusDao!=null && !TextUtils.isEmpty(statusDao.userAvlBalanceAmt)) {
            balance = statusDao.userAvlBalanceAmt;
        } else if (EvvavioApplication.getInstance().getAccountInfo()!=null) {
            balance = EvvavioApplication.getInstance().getAccountInfo().avlBalance;
        }
        Bundle bd = new Bundle();
        // Unlike InvestNowActivity hand-offs, no "invest.src" value is put in this bundle.
        bd.putString("balance.key", balance);
        bd.putParcelable("invest.key", detail);
        bd.putSerializable("invest.status.key", statusDao);
        ActivityLauncher.startActivityWithBundle(this, bd, InvestZhaizhuanActivity.class);
    }

    /**
     * Returns a presenter typed on ZhaiZhuanDao, matching the cast in bindDetail(Parcelable).
     */
    @NonNull protected BaseDetailContract.Presenter<ZhaiZhuanDao>
    newPresenter() {
        return new ZhaiZhuanDetailPresenter();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_detail_zhaizhuan;
    }

    @Override protected String getPageName() {
        return "pv_2_0_0_ztxm_detail";
    }
}
