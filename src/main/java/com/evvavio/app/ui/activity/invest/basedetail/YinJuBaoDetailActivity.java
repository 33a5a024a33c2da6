/*
 * A detail screen for a loan product delivered as a SanBiaoDao. bindDetail fills the rate, holding
 * period, approved amount, repayment mode, sale-status button and an optional activity banner. The
 * invest button leads to goToInvest, which logs an event and hands off to the base class's
 * runInBackground. When message 20 arrives, dispatchMessage reads the user status cached under
 * "invest.user.status" and shows one of three dialogs: open account, bank card, or risk check.
 * continueInvest builds the bundle for InvestNowActivity, and onResume replays the risk check
 * whenever the base class has set riskRequired.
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
import com.evvavio.app.commom.util.AppConfig;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.invest.InvestNowActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.entities.InitDataDao;
import com.evvavio.app.ui.entities.SanBiaoDao;
import com.evvavio.app.ui.entities.UserCgtStatusDao;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.StringUtil;

public class YinJuBaoDetailActivity extends BaseDetailActivity
{

    public static final String TAG = "YinJuBaoDetailActivity";
    @BindView(R.id.tv_left_money) TextView tvLeftMoney;
    @BindView(R.id.tv_lv_title) TextView tvLvTitle;
    @BindView(R.id.tv_tag) TextView tvTag;
    @BindView(R.id.tv_lv_value) TextView tvLvValue;
    @BindView(R.id.tv_closed_period) TextView tvClosedPeriod;
    @BindView(R.id.tv_init_amount) TextView tvInitAmount;
    @BindView(R.id.tv_closed_period_value)TextView tvClosedPeriodValue;
    @BindView(R.id.tv_init_amount_value) TextView tvInitAmountValue;
    @BindView(R.id.tv_payment_mode) TextView tvPaymentMode;
    @BindView(R.id.btn_begin_invest) Button btnBeginInvest;
    @BindView(R.id.ll_activity)LinearLayout llActivity;
    @BindView(R.id.tv_activity)TextView tvActivity;

    /**
     * The base class passes a Parcelable, and this cast assumes it holds a SanBiaoDao. That
     * matches the presenter built in newPresenter; any other type would throw ClassCastException
     * here.
     */
    @Override protected void bindDetail(Parcelable data) {
        bindDetail((SanBiaoDao)data);
    }

    /**
     * Delegates to newPresenter so the typed presenter is chosen in one place.
     */
    @Override @NonNull protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The base handling runs first, and then only message 20 is handled here. The checks run in
     * order: an unbound account (bindCgtYn not "Y") wins over a bankCheckType of "0", which wins
     * over the risk check. For example, bindCgtYn "N" with bankCheckType "0" shows only the
     * open-account dialog. A null status skips both checks and goes straight to the risk dialog.
     */
    @Override protected void dispatchMessage(int msg) {
        super.dispatchMessage(msg);
        if (msg == 20) {
            UserCgtStatusDao statusDao =
                    (UserCgtStatusDao) appStateManager.getCache().get("invest.user.status");
            if (statusDao != null && !"Y".equals(statusDao.bindCgtYn)) {
                // Both strings are analytics event names, passed through to the base class's
                // dialog helper.
                showOpenAccountDialog("c_3_0_0_yjb_detail_invest_open_bank_cancer",
                        "c_3_0_0_yjb_detail_invest_open_bank");
            } else {
                if (statusDao != null && "0".equalsIgnoreCase(statusDao.bankCheckType)) {
                    showRechargeDialog("c_3_0_0_yjb_detail_invest_fail_card_cancer",
                            "c_3_0_0_yjb_detail_invest_fail_card_contact");
                } else {
                    showRiskDialog();
                }
            }
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // The flag is cleared before the dialog is shown, so one request leads to one dialog and
        // not one on every later resume.
        if (riskRequired) {
            riskRequired = false;
            showRiskDialog();
        }
    }

    private void showRiskDialog() {
        // The same four event names serve both paths into the risk check: message 20 and onResume.
        checkRiskLevel("c_3_0_0_yjb_detail_invest_risk_conservative_cancer",
                "c_3_0_0_yjb_detail_invest_risk_conservative_again",
                "c_3_0_0_yjb_detail_invest_risk_understand",
                "c_3_0_0_yjb_detail_invest_go_risk");
    }

    @Override protected void continueInvest() {
        // Same hand-over as ZhiTouDetailActivity: source 3, the balance from the cached status or
        // else the account info.
        UserCgtStatusDao statusDao = (UserCgtStatusDao) appStateManager.getCache().get("invest.user.status");
        String balance = "";
        // The cached balance is used only when it is non-empty; otherwise the account info's
        // avlBalance is used. If neither is present, the empty string is sent. The status is put
        // in the bundle even when it is null.
        if (statusDao != null && !TextUtils.isEmpty(statusDao.userAvlBalanceAmt)) {
            balance = statusDao.userAvlBalanceAmt;
        } else if (EvvavioApplication.getInstance().getAccountInfo() != null) {
            balance = EvvavioApplication.getInstance().getAccountInfo().avlBalance;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("invest.src", 3);
        bundle.putString("balance.key", balance);
        bundle.putParcelable("invest.key", detail);
        bundle.putSerializable("invest.status.key", statusDao);
        ActivityLauncher.startActivityWithBundle(this, bundle, InvestNowActivity.class);
    }

    /**
     * Only these two ids are routed here, through the debounced listeners set in the view binding;
     * any other id falls through to the base onClick.
     */
    @OnClick({R.id.ll_product_detail, R.id.rl_payment_mode}) @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_payment_mode:
                // Clicks that arrive before the detail has loaded are ignored.
                if (detail == null) return;
                StatEvents.onEvent(activity, "c_2_0_0_yjb_detail_way");
                // "---" stays as both title and text when the repay mode matches none of the five
                // codes.
                String repayText = "---";
                String repayDesc = "---";
                InitDataDao initDataDao = EvvavioApplication.getInstance().getInitData();
                // The title comes from local string resources. The description prefers the server
                // text for the same code from init data, and falls back to the local tip when init
                // data is null or that text is empty. For example, LNREPMOD02 with an empty
                // initDataDao.LNREPMOD02 shows repaymode_daoqiyicihuanqing_tip.
                if ("LNREPMOD01".equals(((SanBiaoDao) detail).getRepayMode())) {
                    repayText = getText(R.string.repaymode_dengebenxi).toString();
                    repayDesc = initDataDao != null && !TextUtils.isEmpty(initDataDao.LNREPMOD01) ?
                            initDataDao.LNREPMOD01 : getString(R.string.repaymode_dengebenxi_tip);
                } else if ("LNREPMOD02".equals(((SanBiaoDao) detail).getRepayMode())) {
                    repayText = getText(R.string.repaymode_daoqiyicihuanqing).toString();
                    repayDesc = initDataDao != null && !TextUtils.isEmpty(initDataDao.LNREPMOD02) ?
                            initDataDao.LNREPMOD02 : getString(R.string.repaymode_daoqiyicihuanqing_tip);
                } else if ("LNREPMOD03".equals(((SanBiaoDao) detail).getRepayMode())) {
                    repayText = getText(R.string.repaymode_anjifuxi).toString();
                    repayDesc = initDataDao != null && !TextUtils.isEmpty(initDataDao.LNREPMOD03) ?
                            initDataDao.LNREPMOD03 : getString(R.string.repaymode_anjifuxi_tip);
                } else if ("LNREPMOD04".equals(((SanBiaoDao) detail).getRepayMode())) {
                    repayText = getText(R.string.repaymode_anyuefuxi_by_day).toString();
                    repayDesc = initDataDao != null && !TextUtils.isEmpty(initDataDao.LNREPMOD04) ?
                            initDataDao.LNREPMOD04 : getString(R.string.repaymode_anyuefuxi_by_day_tip);
                } else if ("LNREPMOD05".equals(((SanBiaoDao) detail).getRepayMode())) {
                    repayText = getText(R.string.repaymode_anyuefuxi_by_month).toString();
                    repayDesc = initDataDao != null && !TextUtils.isEmpty(initDataDao.LNREPMOD05) ?
                            initDataDao.LNREPMOD05 : getString(R.string.repaymode_anyuefuxi_by_month_tip);
                }
                DialogLauncher.showSingleConfirmWithButton(getSupportFragmentManager(),
                        repayText, repayDesc, getString(R.string.i_know));
                break;
            case R.id.ll_product_detail:
                if (detail == null) return;
                StatEvents.onEvent(activity, "c_2_0_0_yjb_detail_detail");
                // The page URL is the API base URL from AppConfig joined by plain concatenation to
                // the detail's project URL.
                EvvavioH5Activity.launchWithPageName(this,
                        AppConfig.getApiUrl() + ((SanBiaoDao) detail).getProjectDetailUrl(),
                        getString(R.string.product_detail), "pv_2_0_0_yjb_detail_detail");
                break;
            default:
                super.onClick(v);
        }
    }

    protected void bindDetail(SanBiaoDao detail) {
        tvMainTopTitle.setText(detail.getTitle());
        // The rate text is built from both the base loan rate and the reward rate.
        tvLvValue.setText(StringUtil.percentWithSigned(detail.getLoanRate(), detail.getLoanRewardRate()));
        String repayType = detail.getLoanPeriodType();
        // Only "M" and "D" are turned into the month and day labels; any other period type is
        // shown as it came.
        if ("M".equals(repayType)) {
            repayType = "持有周期(月)";
        } else if ("D".equals(repayType)) {
            repayType = "持有周期(天)";
        }
        tvClosedPeriod.setText(repayType);
        // tvClosedPeriod carries the period-type label, tvClosedPeriodValue the period itself and
        // tvInitAmountValue the approved amount.
        tvClosedPeriodValue.setText(detail.getLoanPeriod());
        tvInitAmountValue.setText(StringUtil.formatNoDecimals(detail.getApprLoanAmt()));
        // For an unknown repay code modeText stays null, and setText(null) leaves the field empty.
        String modeText = null;
        if ("LNREPMOD01".equals(detail.getRepayMode())) {
            modeText = getString(R.string.repaymode_dengebenxi);
        } else if ("LNREPMOD02".equals(detail.getRepayMode())) {
            modeText = getString(R.string.repaymode_daoqiyicihuanqing);
        } else if ("LNREPMOD03".equals(detail.getRepayMode())) {
            modeText = getString(R.string.repaymode_anjifuxi);
        } else if ("LNREPMOD04".equals(detail.getRepayMode())) {
            modeText = getString(R.string.repaymode_anyuefuxi_by_day);
        } else if ("LNREPMOD05".equals(detail.getRepayMode())) {
            modeText = getString(R.string.repaymode_anyuefuxi_by_month);
        }
        tvPaymentMode.setText(modeText);
        // Only status "2" enables the button and shows the remaining amount. Every other status
        // disables the button and hides that amount while keeping its space. Status "1" shows the
        // start-sale time on the button. An unlisted status keeps whatever text the button already
        // had.
        if ("2".equals(detail.getLoanStatus())) {
            tvLeftMoney.setText("剩余可投" + StringUtil.formatNoDecimals(detail.getRemainAmt()) + "元");
            tvLeftMoney.setVisibility(View.VISIBLE);
            btnBeginInvest.setText(R.string.invest_now);
            btnBeginInvest.setEnabled(true);
        } else {
            tvLeftMoney.setVisibility(View.INVISIBLE);
            btnBeginInvest.setEnabled(false);
            if ("3".equals(detail.getLoanStatus())) {
                btnBeginInvest.setText("已满标");
            } else if ("1".equals(detail.getLoanStatus())) {
                btnBeginInvest.setText(detail.getStartSaleTimeStr());
            } else if ("5".equals(detail.getLoanStatus())) {
                btnBeginInvest.setText("回款结束");
            } else if ("4".equals(detail.getLoanStatus())) {
                btnBeginInvest.setText("回款中");
            } else if ("6".equals(detail.getLoanStatus())) {
                btnBeginInvest.setText("已流标");
            }
        }
        // The banner shows only when the flag is exactly "Y"; in every other case it is removed
        // from the layout.
        if ("Y".equals(detail.getProductMarkYn())) {
            tvActivity.setText(detail.getMarkDesc());
            llActivity.setVisibility(View.VISIBLE);
        } else {
            llActivity.setVisibility(View.GONE);
        }
    }


    @Override protected void goToInvest() {
        StatEvents.onEvent(activity, "c_2_0_0_yjb_detail_invest");
        // The invest event is logged before the base background step starts.
        runInBackground();
    }

    /**
     * The presenter is typed on SanBiaoDao, which is what the cast in bindDetail(Parcelable)
     * expects.
     */
    @NonNull protected BaseDetailContract.Presenter<SanBiaoDao>
    newPresenter() {
        return new SanBiaoDetailPresenter();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_detail_yinjubao;
    }

    @Override protected String getPageName() {
        return "pv_2_0_0_yjb_detail";
    }

}
