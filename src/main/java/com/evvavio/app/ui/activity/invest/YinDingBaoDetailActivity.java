/*
 * Shows one YinDingBao product on the shared detail screen and takes the user from the invest
 * button to the investment page. fetchDetail loads the item by its product number. showDetail
 * fills the bound views and enables the button only for saleStatus 2. beginInvest calls
 * reloadData, or opens login with request code 3. onActionResult for code 20 then walks the cached
 * account status through card binding, auto-bid and auto-transfer authorization before opening
 * InvestNowActivity.
 */
package com.evvavio.app.ui.activity.invest;

import android.content.Context;
import android.os.Bundle;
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
import com.evvavio.app.commom.util.ToastUtil;
import com.evvavio.app.commom.util.analytics.EventTracker;
import com.evvavio.app.ui.activity.login.LoginActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.entities.UserHuiFuStatusDao;
import com.evvavio.app.ui.entities.YinDingBaoDao;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.view.dialogfragment.helper.DialogHelper;

/**
 * 产品详情页面
 */
public class YinDingBaoDetailActivity extends BaseDetailActivity<YinDingBaoDao> {
    /**
     * Server flags are compared by calling equals on this constant, so a null flag counts as not
     * set.
     */
    private static final String YES_FLAG = "Y";
    public static final String TAG2 = YinDingBaoDetailActivity.class.getSimpleName();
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

    @Override
    protected String getPageId() {
        return "pv_2_0_0_ydb_detail";
    }

    /**
     * Only request code 20 is handled, after the base handling, and it needs the status cached
     * under invest.user.status; if that entry is absent nothing happens. Checks stop at the first
     * unmet one, so a user with bindPnrYn Y, autoBidYn N and trfAuthYn N sees only the auto-bid
     * dialog.
     */
    @Override
    protected void onActionResult(int requestCode) {
        super.onActionResult(requestCode);
        switch (requestCode) {
            case 20:
                UserHuiFuStatusDao userHuiFuStatusDao = (UserHuiFuStatusDao) dataManager.getCache().get("invest.user.status");
                if (userHuiFuStatusDao != null) {
                    if (!YES_FLAG.equals(userHuiFuStatusDao.bindPnrYn)) {//绑卡
                        DialogHelper.showBindPnrDialog(getSupportFragmentManager(), new PnrBindListener(this));
                    } else if (!YES_FLAG.equals(userHuiFuStatusDao.autoBidYn)) {//需要去自动投标授权
                        EventTracker.onEvent(context, "pv_2_0_0_ydb_detail_invest_auto");
                        DialogHelper.showConfirmDialog(getSupportFragmentManager(), getString(R.string.dialog_title),
                                getString(R.string.dialog_autoBid_content),
                                getString(R.string.dialog_go_open),
                                getString(R.string.cancel),
                                new AutoBidOpenListener(this));
                    } else if (!YES_FLAG.equals(userHuiFuStatusDao.trfAuthYn)) {//需要去自动转账授权
                        EventTracker.onEvent(context, "pv_2_0_0_ydb_detail_invest_auto2");
                        DialogHelper.showConfirmDialog(getSupportFragmentManager(), getString(R.string.dialog_title),
                                getString(R.string.dialog_trfAuth_content),
                                getString(R.string.dialog_go_open),
                                getString(R.string.cancel),
                                new TrfAuthOpenListener(this));
                    } else {
                        //跳转到投资
                        if (YES_FLAG.equals(detail.getFirstUserYn()) && YES_FLAG.equals(userHuiFuStatusDao.hasInvestYn)) {
                            // Reached when the product is for first-time users and the cached
                            // status says this user has already invested; returning skips the
                            // investment page.
                            ToastUtil.show(YinDingBaoDetailActivity.this, "你已不是新手，不能投资新手标");
                            return;
                        }
                        // This screen passes source 1 (the YinJuBao screen passes 3), plus the
                        // cached available balance and the loaded product.
                        Bundle arg = new Bundle();
                        arg.putInt("invest.src", 1);
                        arg.putString("balance.key", userHuiFuStatusDao.userAvlBalanceAmt);
                        arg.putParcelable("invest.key", detail);
                        ActivityNavigator.start(this, arg, InvestNowActivity.class);
                    }
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_yindingbao;
    }

    /**
     * After the switch the view always goes to the base onClick, whatever its id, so base handling
     * also runs for these two clicks.
     */
    @OnClick({R.id.ll_product_detail, R.id.ll_closed_period})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_product_detail:
                EventTracker.onEvent(context, "c_2_0_0_ydb_detail_detail");
                // The URL is the H5 base URL with the item's relative detail path appended, so
                // detail must already be loaded.
                EvvavioH5Activity.launch(this, ApiConfig.H5_BASE_URL + detail.getProjectDetailUrl(),
                        getString(R.string.product_detail), "pv_2_0_0_ydb_detail_detail");
                break;
            case R.id.ll_closed_period:
                EventTracker.onEvent(context, "c_2_0_0_ydb_detail_period");
                DialogHelper.showTipDialog(getSupportFragmentManager(), getText(R.string.closure_period).toString(),
                        getText(R.string.closure_period_hint).toString(),
                        getString(R.string.i_know));
                break;
        }
        super.onClick(v);
    }

    /**
     * Only the product number of the passed item is used; a BusinessException propagates to the
     * caller.
     */
    @Override
    protected AutoParseBaseResp<YinDingBaoDao> fetchDetail(YinDingBaoDao id) throws BusinessException {
        return dataManager.getYinDingBaoDetail(id.getProdYdbNo());
    }

    @Override
    protected void showDetail(YinDingBaoDao data) {
        tvMainTopTitle.setText(data.getQiHao());
        // INVISIBLE rather than GONE keeps the tag's space, so neighbouring views do not shift
        // between new-user and ordinary products.
        tvTag.setVisibility(YES_FLAG.equals(data.getFirstUserYn()) ? View.VISIBLE : View.INVISIBLE);
        tvLvValue.setText(FormatUtil.formatRate(data.getProdRate()));
        String closedPeriod = data.getLockPeriodUnit();
        // M becomes the months label and D the days label; any other code is shown unchanged.
        if ("M".equals(closedPeriod)) {
            closedPeriod = "封闭期(月)";
        } else if ("D".equals(closedPeriod)) {
            closedPeriod = "封闭期(天)";
        }
        tvClosedPeriod.setText(closedPeriod);
        // tvInitAmount receives the lock period length, and tvInitAmountValue the starting
        // investment amount.
        tvInitAmount.setText(data.getProdLockPeriod());
        tvInitAmountValue.setText(FormatUtil.formatMoney(data.getStartInvestAmt()));
        // For status 2 the text reads 剩余可投, the formatted amount, then 元; any other status hides
        // it and disables the button as sold out.
        if (2 == data.getSaleStatus()) {//可投
            tvLeftMoney.setText("剩余可投" + FormatUtil.formatMoney(data.getCanCreditAmt()) + "元");
            tvLeftMoney.setVisibility(View.VISIBLE);
            btnBeginInvest.setText(R.string.invest_now);
            btnBeginInvest.setEnabled(true);
        } else {
            tvLeftMoney.setVisibility(View.INVISIBLE);
            btnBeginInvest.setText(R.string.sold_out);
            btnBeginInvest.setEnabled(false);
        }
    }

    /**
     * The click event is recorded before the login check in both cases.
     */
    @Override
    protected void beginInvest() {
        EventTracker.onEvent(context, "c_2_0_0_ydb_detail_invest");
        if (EvvavioApplication.getInstance().isLogin()) {
            reloadData();
        } else {
            ActivityNavigator.startForResult((Context) this, LoginActivity.class, 3);
        }
    }

    //开启自动投标
    final void startLoading() {
        // Shows the progress dialog before starting the task and does not dismiss it here;
        // package-private, so other classes in this package can call it.
        showProgressDialog();
        new AutoBidSettingTask(this).start();
    }

    //开启自动债券转让
    final void cancelLoading() {
        // Same pattern as startLoading, but starts TrfAuthSettingTask.
        showProgressDialog();
        new TrfAuthSettingTask(this).start();
    }


}
