/*
 * Shows one SanBiao loan on the shared detail screen, including its repayment mode, and takes the
 * user from the invest button to the investment page. fetchDetail loads the loan by its id.
 * showDetail fills the bound views, enabling the invest button only when loanStatus is "2" and
 * otherwise labelling it by status. onActionResult for request code 20 checks only card binding
 * before opening InvestNowActivity with source 3 and a balance from the cached status or the
 * account info. Tapping the repayment-mode row explains that mode in a tip dialog.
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
import com.evvavio.app.ui.view.dialogfragment.helper.DialogHelper;

/**
 * 产品详情页面
 */
public class YinJuBaoDetailActivity extends BaseDetailActivity<SanBiaoDao> {

    public static final String TAG3 = YinJuBaoDetailActivity.class.getSimpleName();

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
    @Bind(R.id.btn_begin_invest)
    Button btnBeginInvest;

    @Bind(R.id.tv_payment_mode)
    TextView tvPaymentMode;

    @Override
    protected String getPageId() {
        return "pv_2_0_0_yjb_detail";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_yinjubao;
    }


    /**
     * Only request code 20 is handled, after the base handling. The card-binding dialog appears
     * only when a cached status exists and its bindPnrYn is not Y. Every other case, including no
     * cached status at all, opens the investment page; no auto-bid or transfer authorization is
     * checked here.
     */
    @Override
    protected void onActionResult(int requestCode) {
        super.onActionResult(requestCode);
        switch (requestCode) {
            case 20:
                UserHuiFuStatusDao userHuiFuStatusDao = (UserHuiFuStatusDao) dataManager.getCache().get("invest.user.status");
                if (userHuiFuStatusDao != null && !"Y".equals(userHuiFuStatusDao.bindPnrYn)) {//绑卡
                    DialogHelper.showBindPnrDialog(getSupportFragmentManager(), new YinJuBalanceListener(this));
                } else {
                    //跳转到投资
                    String avaiBalanceKey = "";
                    // The balance falls back in two steps: the cached userAvlBalanceAmt if
                    // non-empty, else the account info's avlBalance if account info exists, else
                    // the initial empty value. For example, a cached status with an empty balance
                    // plus existing account info passes avlBalance.
                    if (userHuiFuStatusDao != null && !TextUtils.isEmpty(userHuiFuStatusDao.userAvlBalanceAmt)) {
                        avaiBalanceKey = userHuiFuStatusDao.userAvlBalanceAmt;
                    } else {
                        if (EvvavioApplication.getInstance().getAccountInfo() != null) {
                            avaiBalanceKey = EvvavioApplication.getInstance().getAccountInfo().avlBalance;
                        }
                    }
                    Bundle arg = new Bundle();
                    arg.putInt("invest.src", 3);
                    arg.putString("balance.key", avaiBalanceKey);
                    arg.putParcelable("invest.key", detail);
                    ActivityNavigator.start(this, arg, InvestNowActivity.class);
                }

                break;
        }
    }

    /**
     * Any other id, such as the invest button, goes to the base onClick in the default branch;
     * these two clicks are not forwarded there.
     */
    @OnClick({R.id.ll_product_detail, R.id.rl_payment_mode})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_product_detail:
                EventTracker.onEvent(context, "c_2_0_0_yjb_detail_detail");
                EvvavioH5Activity.launch(this, ApiConfig.H5_BASE_URL + detail.getProjectDetailUrl(),
                        getString(R.string.product_detail), "pv_2_0_0_yjb_detail_detail");
                break;
            case R.id.rl_payment_mode:
                EventTracker.onEvent(context, "c_2_0_0_yjb_detail_way");
                InitDataDao initDataDao = EvvavioApplication.getInstance().getInitData();
                String title = null;
                String content = null;
                // Each known code gets its title from resources, while the body prefers the
                // init-data field of the same name when init data exists and that field is
                // non-empty. Otherwise the local tip string is used. For example, LNREPMOD02 with
                // an empty init-data LNREPMOD02 shows repaymode_daoqiyicihuanqing_tip.
                if ("LNREPMOD01".equals(detail.getRepayMode())) {
                    title = getText(R.string.repaymode_dengebenxi).toString();
                    if (initDataDao != null && !TextUtils.isEmpty(initDataDao.LNREPMOD01)) {
                        content = initDataDao.LNREPMOD01;
                    } else {
                        content = getString(R.string.repaymode_dengebenxi_tip);
                    }
                } else if ("LNREPMOD02".equals(detail.getRepayMode())) {
                    title = getText(R.string.repaymode_daoqiyicihuanqing).toString();
                    if (initDataDao != null && !TextUtils.isEmpty(initDataDao.LNREPMOD02)) {
                        content = initDataDao.LNREPMOD02;
                    } else {
                        content = getString(R.string.repaymode_daoqiyicihuanqing_tip);
                    }
                } else if ("LNREPMOD03".equals(detail.getRepayMode())) {
                    title = getText(R.string.repaymode_anjifuxi).toString();
                    if (initDataDao != null && !TextUtils.isEmpty(initDataDao.LNREPMOD03)) {
                        content = initDataDao.LNREPMOD03;
                    } else {
                        content = getString(R.string.repaymode_anjifuxi_tip);
                    }
                } else if ("LNREPMOD04".equals(detail.getRepayMode())) {
                    title = getText(R.string.repaymode_anyuefuxi_by_day).toString();
                    if (initDataDao != null && !TextUtils.isEmpty(initDataDao.LNREPMOD04)) {
                        content = initDataDao.LNREPMOD04;
                    } else {
                        content = getString(R.string.repaymode_anyuefuxi_by_day_tip);
                    }
                } else if ("LNREPMOD05".equals(detail.getRepayMode())) {
                    title = getText(R.string.repaymode_anyuefuxi_by_month).toString();
                    if (initDataDao != null && !TextUtils.isEmpty(initDataDao.LNREPMOD05)) {
                        content = initDataDao.LNREPMOD05;
                    } else {
                        content = getString(R.string.repaymode_anyuefuxi_by_month_tip);
                    }
                } else {
                    // An unknown or null repayment code shows --- as both title and body.
                    title = content = "---";
                }
                DialogHelper.showTipDialog(getSupportFragmentManager(), title,
                        content,
                        getString(R.string.i_know)
                );
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * Only the loan id of the passed item is used; a BusinessException propagates to the caller.
     */
    @Override
    protected AutoParseBaseResp<SanBiaoDao> fetchDetail(SanBiaoDao id) throws BusinessException {
        return dataManager.getSanBiaoDetail(id.getLoanId());
    }

    @Override
    protected void showDetail(SanBiaoDao data) {
        tvMainTopTitle.setText(data.getTitle());
        tvLvValue.setText(FormatUtil.formatRateWithReward(data.getLoanRate(), data.getLoanRewardRate()));
        // M becomes the months label and D the days label; any other code is shown unchanged.
        String closedPeriod = data.getLoanPeriodType();
        if ("M".equals(closedPeriod)) {
            closedPeriod = "投资周期(月)";
        } else if ("D".equals(closedPeriod)) {
            closedPeriod = "投资周期(天)";
        }
        tvClosedPeriod.setText(closedPeriod);
        // tvInitAmount shows the loan period and tvInitAmountValue the approved loan amount; tvTag
        // is never set by this class.
        tvInitAmount.setText(data.getLoanPeriod());
        tvInitAmountValue.setText(FormatUtil.formatMoney(data.getApprLoanAmt()));

        // An unrecognised code leaves this null, which TextView shows as empty text.
        String repaymentModeStr = null;
        if ("LNREPMOD01".equals(data.getRepayMode())) {
            repaymentModeStr = getString(R.string.repaymode_dengebenxi);
        } else if ("LNREPMOD02".equals(data.getRepayMode())) {
            repaymentModeStr = getString(R.string.repaymode_daoqiyicihuanqing);
        } else if ("LNREPMOD03".equals(data.getRepayMode())) {
            repaymentModeStr = getString(R.string.repaymode_anjifuxi);
        } else if ("LNREPMOD04".equals(data.getRepayMode())) {
            repaymentModeStr = getString(R.string.repaymode_anyuefuxi_by_day);
        } else if ("LNREPMOD05".equals(data.getRepayMode())) {
            repaymentModeStr = getString(R.string.repaymode_anyuefuxi_by_month);
        }
        tvPaymentMode.setText(repaymentModeStr);

        // loanStatus is a string code here, and only "2" enables investing with the remaining
        // amount shown.
        if ("2".equals(data.getLoanStatus())) {//可投
            tvLeftMoney.setText("剩余可投" + FormatUtil.formatMoney(data.getRemainAmt()) + "元");
            tvLeftMoney.setVisibility(View.VISIBLE);
            btnBeginInvest.setText(R.string.invest_now);
            btnBeginInvest.setEnabled(true);
        } else {
            tvLeftMoney.setVisibility(View.INVISIBLE);
            btnBeginInvest.setEnabled(false);
            // Disabled states are labelled as follows: "3" full, "1" the sale start time, "5"
            // repayment finished, "4" being repaid, "6" failed to fill. Any other code keeps
            // whatever text the button already had.
            if ("3".equals(data.getLoanStatus())) {
                btnBeginInvest.setText("已满标");
            } else if ("1".equals(data.getLoanStatus())) {
                btnBeginInvest.setText(data.getStartSaleTimeStr());
            } else if ("5".equals(data.getLoanStatus())) {
                btnBeginInvest.setText("回款结束");
            } else if ("4".equals(data.getLoanStatus())) {
                btnBeginInvest.setText("回款中");
            } else if ("6".equals(data.getLoanStatus())) {
                btnBeginInvest.setText("已流标");
            }
        }
    }

    /**
     * Same flow as the YinDingBao screen apart from the event id: logged-in users trigger
     * reloadData, others open login with request code 3.
     */
    @Override
    protected void beginInvest() {
        EventTracker.onEvent(context, "c_2_0_0_yjb_detail_invest");
        if (EvvavioApplication.getInstance().isLogin()) {
            reloadData();
        } else {
            ActivityNavigator.startForResult((Context) this, LoginActivity.class, 3);
        }
    }

}
