/*
 * Shows a SanBiaoDao product detail screen built on BaseDetailActivity. The presenter from
 * newDetailPresenter loads the record, and bindDetail(SanBiaoDao) fills the views and sets the
 * state of the invest button. Taps on the project detail, repay mode and investment record rows
 * open an H5 page, a dialog or the record list; any other tap goes to the base onClick. When
 * dispatchMessage receives message 20, it picks an open-account, recharge or risk dialog from the
 * cached user status. continueInvest opens InvestNowActivity with the detail, the balance and that
 * status.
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
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.invest.InvestNowActivity;
import com.evvavio.app.ui.activity.invest.InvestRecordActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.entities.InitDataDao;
import com.evvavio.app.ui.entities.SanBiaoDao;
import com.evvavio.app.ui.entities.UserCgtStatusDao;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.StringUtil;

public class ZhiTouDetailActivity extends BaseDetailActivity {
    /**
     * Compared against the user's bindCgtYn and the product's getProductMarkYn; any other value,
     * including null, counts as no.
     */
    private static final String YES_VALUE = "Y";
    public static final String TAG = "ZhiTouDetailActivity";

    /**
     * The views below are assigned by ZhiTouDetailActivity_ViewBinding and set back to null on
     * unbind, so they are valid only between bind and unbind. They are package-private so that
     * class can write them.
     */
    @BindView(R.id.tv_left_money)
    TextView tvLeftMoney;
    @BindView(R.id.tv_lv_title)
    TextView tvLvTitle;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_lv_value)
    TextView tvLvValue;
    @BindView(R.id.tv_closed_period)
    TextView tvClosedPeriod;
    @BindView(R.id.tv_init_amount)
    TextView tvInitAmount;
    @BindView(R.id.tv_closed_period_value)
    TextView tvClosedPeriodValue;
    @BindView(R.id.tv_init_amount_value)
    TextView tvInitAmountValue;
    @BindView(R.id.tv_payment_mode)
    TextView tvPaymentMode;
    @BindView(R.id.tv_invest_records_num)
    TextView tvInvestRecordsNum;
    @BindView(R.id.btn_begin_invest)
    Button btnBeginInvest;
    @BindView(R.id.ll_activity)
    LinearLayout llActivity;
    @BindView(R.id.tv_activity)
    TextView tvActivity;

    /**
     * Chooses the request that loads the detail. A SanBiaoDetailAltPresenter means the data comes
     * from getZhiTouDetail with the first param. createPresenter returns whatever this gives, so
     * overriding it changes the presenter used.
     */
    @NonNull
    protected BaseDetailContract.Presenter<SanBiaoDao> newDetailPresenter() {
        return new SanBiaoDetailAltPresenter();
    }


    @Override
    protected void bindDetail(Parcelable data) {
        // The cast selects the SanBiaoDao overload below, so this does not recurse. A Parcelable
        // of any other type throws ClassCastException here.
        bindDetail((SanBiaoDao) data);
    }

    @Override
    @NonNull
    protected BasePresenter createPresenter() {
        // Builds a new presenter on each call; nothing is cached.
        return newDetailPresenter();
    }

    @Override
    protected void dispatchMessage(int what) {
        // The base handles the message first. For message 20: with no cached status, the risk
        // dialog shows. With bindCgtYn "N", the open-account dialog shows. With bindCgtYn "Y" and
        // bankCheckType "0", the recharge dialog shows. With bindCgtYn "Y" and any other
        // bankCheckType, the risk dialog shows.
        super.dispatchMessage(what);
        switch (what) {
            case 20:
                // The status is read from the shared cache under "invest.user.status". It may be
                // absent, and both checks below allow for that.
                UserCgtStatusDao userCgtStatusDao = (UserCgtStatusDao) appStateManager.getCache().get("invest.user.status");
                if (userCgtStatusDao != null && !YES_VALUE.equals(userCgtStatusDao.bindCgtYn)) {
                    showOpenAccountDialog("c_3_0_0_ztxm_detail_invest_open_bank_cancer",
                            "c_3_0_0_ztxm_detail_invest_open_bank");
                } else if (userCgtStatusDao != null && "0".equalsIgnoreCase(userCgtStatusDao.bankCheckType)) {
                    // bankCheckType is compared ignoring case, and only after the account flag has
                    // been found to be Y.
                    showRechargeDialog("c_3_0_0_ztxm_detail_invest_fail_card_contact",
                            "c_3_0_0_ztxm_detail_invest_fail_card_cancer");
                } else {
                    showRiskDialog();
                }
                break;
        }
    }

    @OnClick({R.id.ll_project_detail, R.id.rl_payment_mode, R.id.rl_investment_record})
    @Override
    public void onClick(View v) {
        // Each row case returns early while detail is still null, so taps before loading finishes
        // do nothing. Ids not listed go to the base onClick.
        switch (v.getId()) {
            case R.id.ll_project_detail:
                if (detail == null)
                    return;
                StatEvents.onEvent(activity, "c_2_0_0_ztxm_detail_detail");
                // Passes the project detail URL, its title, the same event id as the log above,
                // the protocol label and the agreement URL to launchWithRightButton.
                EvvavioH5Activity.launchWithRightButton(this, ((SanBiaoDao) detail).getProjectDetailUrl(), getString(R.string.project_detail), "c_2_0_0_ztxm_detail_detail",
                        getString(R.string.zt_detail_protocol), 1, ((SanBiaoDao) detail).getAgreementUrl());
                break;
            case R.id.rl_payment_mode:
                if (detail == null)
                    return;
                StatEvents.onEvent(activity, "c_2_0_0_ztxm_detail_way");
                // Init data may be null or have no text for a mode; each branch then falls back to
                // the bundled tip string. For example, repay mode LNREPMOD03 with null init data
                // gives the title repaymode_anjifuxi and the message repaymode_anjifuxi_tip.
                InitDataDao mInitData = EvvavioApplication.getInstance().getInitData();
                String title = null;
                String msg = null;
                if ("LNREPMOD01".equals(((SanBiaoDao) detail).getRepayMode())) {
                    title = getText(R.string.repaymode_dengebenxi).toString();
                    if (mInitData == null || TextUtils.isEmpty(mInitData.LNREPMOD01)) {
                        msg = getString(R.string.repaymode_dengebenxi_tip);
                    } else {
                        msg = mInitData.LNREPMOD01;
                    }
                } else if ("LNREPMOD02".equals(((SanBiaoDao) detail).getRepayMode())) {
                    title = getText(R.string.repaymode_daoqiyicihuanqing).toString();
                    if (mInitData == null || TextUtils.isEmpty(mInitData.LNREPMOD02)) {
                        msg = getString(R.string.repaymode_daoqiyicihuanqing_tip);
                    } else {
                        msg = mInitData.LNREPMOD02;
                    }
                } else if ("LNREPMOD03".equals(((SanBiaoDao) detail).getRepayMode())) {
                    title = getText(R.string.repaymode_anjifuxi).toString();
                    if (mInitData == null || TextUtils.isEmpty(mInitData.LNREPMOD03)) {
                        msg = getString(R.string.repaymode_anjifuxi_tip);
                    } else {
                        msg = mInitData.LNREPMOD03;
                    }
                } else if ("LNREPMOD04".equals(((SanBiaoDao) detail).getRepayMode())) {
                    title = getText(R.string.repaymode_anyuefuxi_by_day).toString();
                    if (mInitData == null || TextUtils.isEmpty(mInitData.LNREPMOD04)) {
                        msg = getString(R.string.repaymode_anyuefuxi_by_day_tip);
                    } else {
                        msg = mInitData.LNREPMOD04;
                    }
                } else if ("LNREPMOD05".equals(((SanBiaoDao) detail).getRepayMode())) {
                    title = getText(R.string.repaymode_anyuefuxi_by_month).toString();
                    if (mInitData == null || TextUtils.isEmpty(mInitData.LNREPMOD05)) {
                        msg = getString(R.string.repaymode_anyuefuxi_by_month_tip);
                    } else {
                        msg = mInitData.LNREPMOD05;
                    }
                } else {
                    // An unrecognised repay mode shows no dialog, though the tap was already
                    // logged above.
                    return;
                }
                DialogLauncher.showSingleConfirmWithButton(getSupportFragmentManager(),
                        title, msg, getString(R.string.i_know));

                break;
            case R.id.rl_investment_record:
                if (detail == null)
                    return;
                StatEvents.onEvent(activity, "c_2_0_0_ztxm_detail_record");
                Bundle bundle = new Bundle();
                // InvestRecordActivity receives the whole detail under the key SANBIAODAO_BEAN.
                bundle.putParcelable("SANBIAODAO_BEAN", detail);
                ActivityLauncher.startActivityWithBundle(this, bundle, InvestRecordActivity.class);
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // riskRequired is cleared before the dialog is shown, so a later resume shows it again
        // only if the flag has been set again.
        if (riskRequired) {
            riskRequired = false;
            showRiskDialog();
        }
    }

    private void showRiskDialog() {
        // The four strings are event ids handed to the base checkRiskLevel.
        checkRiskLevel("c_3_0_0_ztxm_detail_invest_risk_conservative_cancer",
                "c_3_0_0_ztxm_detail_invest_risk_conservative_again",
                "c_3_0_0_ztxm_detail_invest_risk_understand",
                "c_3_0_0_ztxm_detail_invest_go_risk");
    }

    protected void bindDetail(SanBiaoDao detail) {
        // Dereferences detail at once, so a null record throws NullPointerException here.
        tvMainTopTitle.setText(detail.getTitle());
        tvLvValue.setText(StringUtil.percentWithSigned(detail.getLoanRate(), detail.getLoanRewardRate()));
        String lpt = detail.getLoanPeriodType();
        // Only M and D are relabelled. Any other period type is shown as received, and null shows
        // as empty text.
        if ("M".equals(lpt)) {
            lpt = "持有周期(月)";
        } else if ("D".equals(lpt)) {
            lpt = "持有周期(天)";
        }
        tvClosedPeriod.setText(lpt);
        // tvClosedPeriodValue shows the loan period and tvInitAmountValue the approved amount.
        tvClosedPeriodValue.setText(detail.getLoanPeriod());
        // The approved amount is formatted without decimals, the same way as the remaining amount
        // below.
        tvInitAmountValue.setText(StringUtil.formatNoDecimals(detail.getApprLoanAmt()));
        // The count is shown with the 人 suffix appended.
        tvInvestRecordsNum.setText(detail.getCreditNum() + "人");

        String repayModeText = null;
        // An unknown repay mode leaves repayModeText null, and setText(null) shows empty text.
        if ("LNREPMOD01".equals(detail.getRepayMode())) {
            repayModeText = getString(R.string.repaymode_dengebenxi);
        } else if ("LNREPMOD02".equals(detail.getRepayMode())) {
            repayModeText = getString(R.string.repaymode_daoqiyicihuanqing);
        } else if ("LNREPMOD03".equals(detail.getRepayMode())) {
            repayModeText = getString(R.string.repaymode_anjifuxi);
        } else if ("LNREPMOD04".equals(detail.getRepayMode())) {
            repayModeText = getString(R.string.repaymode_anyuefuxi_by_day);
        } else if ("LNREPMOD05".equals(detail.getRepayMode())) {
            repayModeText = getString(R.string.repaymode_anyuefuxi_by_month);
        }
        tvPaymentMode.setText(repayModeText);


        // Status 2 is the only one that shows the remaining amount and enables the button. Every
        // other status hides the amount and disables the button.
        if ("2".equals(detail.getLoanStatus())) {
            tvLeftMoney.setText("剩余可投" + StringUtil.formatNoDecimals(detail.getRemainAmt()) + "元");
            tvLeftMoney.setVisibility(View.VISIBLE);

            btnBeginInvest.setText(R.string.invest_now2);
            btnBeginInvest.setEnabled(true);
        } else {
            // INVISIBLE, not GONE, keeps the view's layout space, so the views around it do not
            // shift.
            tvLeftMoney.setVisibility(View.INVISIBLE);
            btnBeginInvest.setEnabled(false);
            // A status not listed here leaves the button text from the layout or from the previous
            // bind.
            if ("3".equals(detail.getLoanStatus())) {
                btnBeginInvest.setText(R.string.yimanbiao);
            } else if ("1".equals(detail.getLoanStatus())) {
                btnBeginInvest.setText(detail.getStartSaleTimeStr());
            } else if ("5".equals(detail.getLoanStatus())) {
                btnBeginInvest.setText(R.string.huikuanjieshu);
            } else if ("4".equals(detail.getLoanStatus())) {
                btnBeginInvest.setText(R.string.huikuanzhong);
            } else if ("6".equals(detail.getLoanStatus())) {
                btnBeginInvest.setText(R.string.yiliubiao);
            }
        }

        // The activity row shows only for a Y mark; GONE removes it from the layout.
        if (YES_VALUE.equals(detail.getProductMarkYn())) {
            tvActivity.setText(detail.getMarkDesc());
            llActivity.setVisibility(View.VISIBLE);
        } else {

            llActivity.setVisibility(View.GONE);
        }
    }


    @Override
    protected void goToInvest() {
        StatEvents.onEvent(activity, "c_2_0_0_ztxm_detail_invest");
        // Logs the tap, then passes control to the base runInBackground.
        runInBackground();
    }

    @Override
    protected void continueInvest() {
        UserCgtStatusDao userCgtStatusDao = (UserCgtStatusDao) appStateManager.getCache().get("invest.user.status");
        // Balance comes from the cached status when it has a non-empty userAvlBalanceAmt.
        // Otherwise it comes from the account info's avlBalance, and if there is no account info,
        // it is an empty string.
        String balance;
        if (userCgtStatusDao != null &&
                !TextUtils.isEmpty(userCgtStatusDao.userAvlBalanceAmt)) {
            balance = userCgtStatusDao.userAvlBalanceAmt;
        } else if (EvvavioApplication.getInstance().getAccountInfo() != null) {
            balance = EvvavioApplication.getInstance().getAccountInfo().avlBalance;
        } else {
            balance = "";
        }
        Bundle bundle = new Bundle();
        // invest.src is set to 3 for this screen.
        bundle.putInt("invest.src", 3);
        bundle.putString("balance.key", balance);
        bundle.putParcelable("invest.key", detail);
        // The cached status may be null, and it is passed on as it is.
        bundle.putSerializable("invest.status.key", userCgtStatusDao);
        ActivityLauncher.startActivityWithBundle(
                ZhiTouDetailActivity.this,
                bundle, InvestNowActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_zhitou;
    }

    @Override
    protected String getPageName() {
        return "pv_2_0_0_ztxm_detail";
    }
}
