/*
 * Shows the detail of one SanBiaoDao loan on top of BaseDetailActivity. requestDetail fetches the
 * loan by id through dataService, and bindDetail fills the labels and sets the invest button from
 * the loan status. Tapping invest logs an event, then either calls reloadData when logged in or
 * opens LoginActivity with request code 3. onActionResult with code 20 reads a cached user status
 * and either shows the bind dialog or opens InvestNowActivity with the balance and the detail. The
 * handlers below all read the inherited detail field, so it must be loaded before they run.
 */
package com.evvavio.app.ui.activity.invest;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.exception.BusinessException;
import com.evvavio.app.commom.util.ActivityNavigator;
import com.evvavio.app.commom.util.ApiConfig;
import com.evvavio.app.commom.util.FormatUtil;
import com.evvavio.app.commom.util.analytics.EventTracker;
import com.evvavio.app.ui.activity.login.LoginActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.entities.InitDataDao;
import com.evvavio.app.ui.entities.SanBiaoDao;
import com.evvavio.app.ui.entities.UserHuiFuStatusDao;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.view.dialogfragment.common.DialogHelper;

public class ZhiTouDetailActivity extends BaseDetailActivity<SanBiaoDao> {

    /**
     * The generated binder assigns these fields in bind and nulls them in unbind, so they are
     * usable only between those calls.
     */
    @Bind(R.id.tv_left_money)
    TextView tvLeftMoney;
    @Bind(R.id.tv_lv_title)
    TextView tvLvTitle;
    @Bind(R.id.tv_tag)
    TextView tvTag;
    @Bind(R.id.tv_lv_value)
    TextView tvLvValue;
    @Bind(R.id.tv_closed_period)
    TextView tvClosedPeriod;
    @Bind(R.id.tv_init_amount)
    TextView tvInitAmount;
    @Bind(R.id.tv_closed_period_value)
    TextView tvClosedPeriodValue;
    @Bind(R.id.tv_init_amount_value)
    TextView tvInitAmountValue;
    @Bind(R.id.tv_payment_mode)
    TextView tvPaymentMode;
    @Bind(R.id.tv_invest_records_num)
    TextView tvInvestRecordsNum;
    @Bind(R.id.btn_begin_invest)
    Button btnBeginInvest;

    public static final String TAG4 = ZhiTouDetailActivity.class.getSimpleName();

    /**
     * Compared against bindPnrYn in onActionResult; any other value, including null, is treated as
     * not bound.
     */
    private static final String YES_VALUE = "Y";
    @Override
    protected String getPageName() {
        return "pv_2_0_0_ztxm_detail";
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_zhitou;
    }

    @Override
    protected AutoParseBaseResp<SanBiaoDao> requestDetail(SanBiaoDao sanBiaoDao) throws BusinessException {
        // Only the loan id is taken from the passed object; the full detail comes from the
        // service. BusinessException propagates to the base class.
        return dataService.getLoanDetail(sanBiaoDao.getLoanId());
    }

    @Override
    protected void bindDetail(SanBiaoDao detail) {
        tvMainTopTitle.setText(detail.getTitle());
        tvLvValue.setText(FormatUtil.formatRateWithReward(detail.getLoanRate(), detail.getLoanRewardRate()));

        // The period type codes "M" and "D" are replaced by fixed labels. Any other code is shown
        // as it is, and a null code leaves the label empty.
        String deadlineTxt = detail.getLoanPeriodType();
        if ("M".equals(deadlineTxt)) {
            deadlineTxt = "投资周期(月)";
        } else if ("D".equals(deadlineTxt)) {
            deadlineTxt = "投资周期(天)";
        }
        tvClosedPeriod.setText(deadlineTxt);
        // Despite the field names, the period number goes into tvInitAmount and the formatted
        // approved amount into tvInitAmountValue.
        tvInitAmount.setText(detail.getLoanPeriod());
        tvInitAmountValue.setText(FormatUtil.formatAmount(detail.getApprLoanAmt()));
        tvInvestRecordsNum.setText(detail.getCreditNum() + "人");

        // paymentMode stays null for any repay code outside LNREPMOD01 to LNREPMOD05, which clears
        // the label.
        String paymentMode = null;
        if ("LNREPMOD01".equals(detail.getRepayMode())) {
            paymentMode = getString(R.string.repaymode_dengebenxi);
        } else if ("LNREPMOD02".equals(detail.getRepayMode())) {
            paymentMode = getString(R.string.repaymode_daoqiyicihuanqing);
        } else if ("LNREPMOD03".equals(detail.getRepayMode())) {
            paymentMode = getString(R.string.repaymode_anjifuxi);
        } else if ("LNREPMOD04".equals(detail.getRepayMode())) {
            paymentMode = getString(R.string.repaymode_anyuefuxi_by_day);
        } else if ("LNREPMOD05".equals(detail.getRepayMode())) {
            paymentMode = getString(R.string.repaymode_anyuefuxi_by_month);
        }
        tvPaymentMode.setText(paymentMode);

        // Status "2" is the only case that enables the button and shows the remaining amount. That
        // amount is the formatted remainAmt placed between a fixed prefix and suffix.
        if ("2".equals(detail.getLoanStatus())) {
            tvLeftMoney.setText("剩余可投" + FormatUtil.formatAmount(detail.getRemainAmt()) + "元");
            tvLeftMoney.setVisibility(View.VISIBLE);
            btnBeginInvest.setText(R.string.invest_now);
            btnBeginInvest.setEnabled(true);
        } else {
            // INVISIBLE hides the text but keeps its layout space, so surrounding views do not
            // shift.
            tvLeftMoney.setVisibility(View.INVISIBLE);
            btnBeginInvest.setEnabled(false);
            // Statuses 3, 1, 5, 4 and 6 each set a label, and status 1 shows the start-sale time
            // string. Any other status leaves the button disabled with its previous text.
            if ("3".equals(detail.getLoanStatus())) {
                btnBeginInvest.setText(R.string.yimanbiao);
            } else if ("1".equals(detail.getLoanStatus())) {
                btnBeginInvest.setText(detail.getStartSaleTimeStr());
            } else if ("5".equals(detail.getLoanStatus())) {
                btnBeginInvest.setText(R.string.huikuanjieshu);
            }else if("4".equals(detail.getLoanStatus())){
                btnBeginInvest.setText(R.string.huikuanzhong);
            }else if("6".equals(detail.getLoanStatus())){
                btnBeginInvest.setText(R.string.yiliubiao);
            }
        }
    }


    @Override
    protected void beginInvest() {
        // The event is logged before the login check, so every tap is counted whether or not the
        // user is logged in.
        EventTracker.onEvent(pageName, "c_2_0_0_ztxm_detail_invest");

        // 去投资
        if (EvvavioApplication.getInstance().isLogin()) {
            // No screen is opened here. InvestNowActivity is opened only from onActionResult with
            // code 20.
            reloadData();
        } else {
            ActivityNavigator.startActivityForResult((Context) this, LoginActivity.class, 3);
        }
    }

    @Override
    protected void onActionResult(int requestCode) {
        // The base handler runs for every code; only code 20 is handled further in this override.
        super.onActionResult(requestCode);
        switch (requestCode) {
            case 20:
                // 判断是否绑定第三方
                UserHuiFuStatusDao userStatus = (UserHuiFuStatusDao) dataService.getCache().get("invest.user.status");
                if (userStatus != null && !YES_VALUE.equals(userStatus.bindPnrYn)) {
                    DialogHelper.showBindPnrDialog(getSupportFragmentManager(), new BindPnrListener(this));
                    return;
                }

                // Balance fallback order: a non-empty cached status balance first, then the user
                // account's avlBalance (which may itself be null), and the empty string only when
                // no account exists.
                String availableBalance = null;
                if (userStatus != null && !TextUtils.isEmpty(userStatus.userAvlBalanceAmt)) {
                    availableBalance = userStatus.userAvlBalanceAmt;
                } else if (EvvavioApplication.getInstance().getUserAccount() != null) {
                    availableBalance = EvvavioApplication.getInstance().getUserAccount().avlBalance;
                } else {
                    availableBalance = "";
                }


                Bundle bundle = new Bundle();
                // The bundle carries a fixed source code of 2, the balance string and the
                // Parcelable detail.
                bundle.putInt("invest.src", 2);
                bundle.putString("balance.key", availableBalance);
                bundle.putParcelable("invest.key", detail);
                ActivityNavigator.startActivity(this, bundle, InvestNowActivity.class);
                break;
        }
    }

    @Override
    @OnClick({R.id.ll_project_detail, R.id.rl_investment_record, R.id.rl_payment_mode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_project_detail:// 项目详情
                EventTracker.onEvent(pageName, "c_2_0_0_ztxm_detail_detail");

                // The page URL is H5_BASE_URL followed by the detail's relative project URL. The
                // agreement URL and protocol title are passed along with it.
                EvvavioH5Activity.start(this, ApiConfig.H5_BASE_URL + detail.getProjectDetailUrl(),
                        getString(R.string.project_detail),
                        "c_2_0_0_ztxm_detail_detail",
                        getString(R.string.zt_detail_protocol),
                        1,
                        detail.getAgreementUrl());

                break;

            case R.id.rl_investment_record:
                EventTracker.onEvent(pageName, "c_2_0_0_ztxm_detail_record");
                Bundle bd1 = new Bundle();
                // The whole detail is passed as a Parcelable so the record screen does not need to
                // fetch it again.
                bd1.putParcelable("SANBIAODAO_BEAN", detail);
                ActivityNavigator.startActivity(this, bd1, InvestRecordActivity.class);
                break;

            case R.id.rl_payment_mode:
                EventTracker.onEvent(pageName, "c_2_0_0_ztxm_detail_way");
                // initData may be null. Each branch prefers the initData field named after the
                // repay code and falls back to the local tip string when that field is null or
                // empty. For example, with code LNREPMOD03 and an empty initData.LNREPMOD03, the
                // dialog shows repaymode_anjifuxi as its title and repaymode_anjifuxi_tip as its
                // text.
                InitDataDao initData = EvvavioApplication.getInstance().getInitData();
                String titlePayMode = null;
                String promptPayMode = null;
                if ("LNREPMOD01".equals(detail.getRepayMode())) {
                    titlePayMode = getText(R.string.repaymode_dengebenxi).toString();
                    promptPayMode = (initData == null || TextUtils.isEmpty(initData.LNREPMOD01)) ? getString(R.string.repaymode_dengebenxi_tip) : initData.LNREPMOD01;
                } else if ("LNREPMOD02".equals(detail.getRepayMode())) {
                    titlePayMode = getText(R.string.repaymode_daoqiyicihuanqing).toString();
                    promptPayMode = (initData == null || TextUtils.isEmpty(initData.LNREPMOD02)) ? getString(R.string.repaymode_daoqiyicihuanqing_tip) : initData.LNREPMOD02;
                } else if ("LNREPMOD03".equals(detail.getRepayMode())) {
                    titlePayMode = getText(R.string.repaymode_anjifuxi).toString();
                    promptPayMode = (initData == null || TextUtils.isEmpty(initData.LNREPMOD03)) ? getString(R.string.repaymode_anjifuxi_tip) : initData.LNREPMOD03;
                } else if ("LNREPMOD04".equals(detail.getRepayMode())) {
                    titlePayMode = getText(R.string.repaymode_anyuefuxi_by_day).toString();
                    promptPayMode = (initData == null || TextUtils.isEmpty(initData.LNREPMOD04)) ? getString(R.string.repaymode_anyuefuxi_by_day_tip) : initData.LNREPMOD04;
                } else if ("LNREPMOD05".equals(detail.getRepayMode())) {
                    titlePayMode = getText(R.string.repaymode_anyuefuxi_by_month).toString();
                    promptPayMode = (initData == null || TextUtils.isEmpty(initData.LNREPMOD05)) ? getString(R.string.repaymode_anyuefuxi_by_month_tip) : initData.LNREPMOD05;
                } else {
                    // unknown repay mode: no dialog
                    break;
                }
                // Only the five known repay codes reach this line, because the else branch breaks
                // out of the switch first.
                DialogHelper.showTipDialog(getSupportFragmentManager(), titlePayMode, promptPayMode, getString(R.string.i_know));
                break;

            default:
                // Any id not handled above goes to the base class's onClick.
                super.onClick(v);
                break;
        }
    }
}
