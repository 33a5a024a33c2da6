/*
 * Shows one product's detail page and starts the invest flow for it. bindDetail fills the rate,
 * lock period, amounts, limits, sale state, activity banner and product image from a
 * YinDingBaoDetailDao. Click handlers open H5 pages or a closed-period dialog, but only once the
 * inherited detail is loaded. goToInvest records a tracking event and calls runInBackground.
 * Message code 20 reads the cached user status and picks an open-account prompt, a recharge
 * prompt, a new-user toast or the risk check. continueInvest then hands the detail and that status
 * to InvestNowActivity. Tracking keys combine an event name, getTrackPrefix and a key, and
 * subclasses may override the prefix and the repay text.
 */
package com.evvavio.app.ui.activity.invest.basedetail;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.mvp.BasePresenter;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.invest.InvestNowActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.entities.UserCgtStatusDao;
import com.evvavio.app.ui.entities.YinDingBaoDetailDao;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.StringUtil;
import com.evvavio.base.util.ToastUtil;

public class YinDingBaoDetailActivity extends BaseDetailActivity {

    public static final String TAG = "YinDingBaoDetailActivity";
    /**
     * Flag value compared against several Y/N fields of both the detail and the cached user
     * status.
     */
    private static final String YES_FLAG = "Y";

    @BindView(R.id.tv_left_money) TextView tvLeftMoney;
    @BindView(R.id.tv_lv_title) TextView tvLvTitle;
    @BindView(R.id.tv_tag) TextView tvTag;
    @BindView(R.id.tv_lv_value) TextView tvLvValue;
    @BindView(R.id.tv_closed_period) TextView tvClosedPeriod;
    @BindView(R.id.tv_init_amount) TextView tvInitAmount;
    @BindView(R.id.tv_closed_period_value) TextView tvClosedPeriodValue;
    @BindView(R.id.tv_init_amount_value) TextView tvInitAmountValue;
    @BindView(R.id.tv_per_limit_value) TextView tvPerLimitValue;
    @BindView(R.id.tv_exit_day_description) TextView tvExitDayDescription;
    @BindView(R.id.btn_begin_invest) Button btnBeginInvest;
    @BindView(R.id.ll_activity) LinearLayout llActivity;
    @BindView(R.id.ll_loan_detail) LinearLayout llLoanDetail;
    @BindView(R.id.tv_activity) TextView tvActivity;
    @BindView(R.id.tv_payback_mode) TextView tvPaybackMode;
    @BindView(R.id.iv_product_desc_img) ImageView ivProductDescImg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_yindingbao;
    }

    @Override
    protected String getPageName() {
        return "pv_2_0_0_ydb_detail";
    }

    /**
     * createPresenter delegates here, so a subclass changes its presenter by overriding this one
     * method.
     */
    @NonNull
    protected BaseDetailContract.Presenter<YinDingBaoDetailDao> newPresenter() {
        return new YinDingBaoDetailPresenter();
    }

    /**
     * Casts without checking, so any Parcelable that is not a YinDingBaoDetailDao throws
     * ClassCastException.
     */
    @Override
    protected void bindDetail(Parcelable p) {
        bindDetail((YinDingBaoDetailDao) p);
    }

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The base handling runs first. For code 20 the checks run in a fixed order: custodial account
     * not bound (bindCgtYn not Y), then bankCheckType equal to "0" ignoring case, then a
     * new-user-only product that the user has already invested in. Only when none of these apply
     * is the risk dialog shown.
     */
    @Override
    protected void dispatchMessage(int code) {
        super.dispatchMessage(code);
        switch (code) {
            case 20:
                UserCgtStatusDao userCgtStatusDao = (UserCgtStatusDao) appStateManager.getCache()
                        .get("invest.user.status");
                // If no status is cached under "invest.user.status", message 20 has no effect at
                // all.
                if (userCgtStatusDao != null) {
                    if (!YES_FLAG.equals(userCgtStatusDao.bindCgtYn)) {
                        showOpenAccountDialog(buildTrackKey(300, "detail_invest_open_bank_cancer"),
                                buildTrackKey(300, "detail_invest_open_bank"));
                    } else if ("0".equalsIgnoreCase(userCgtStatusDao.bankCheckType)) {
                        showRechargeDialog(buildTrackKey(300, "detail_invest_fail_card_cancer"),
                                buildTrackKey(300, "detail_invest_fail_card_contact"));
                    } else if (YES_FLAG.equals(((YinDingBaoDetailDao) detail).getFirstUserYn()) && YES_FLAG.equals(userCgtStatusDao
                            .hasInvestYn)) {  // 是新手专享，已经投资过，不能再次参与
                        ToastUtil.showShortRes(this, R.string.invest_not_newuser);
                    } else {
                        showRiskDialog();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset before the dialog is shown, so each time riskRequired is set produces
        // exactly one risk dialog on the next resume.
        if (riskRequired) {
            riskRequired = false;
            showRiskDialog();
        }
    }

    /**
     * 风险提示
     */
    private void showRiskDialog() {
        // All four keys use event 300 and the "ydb_" prefix, e.g. the event-300 name followed by
        // "ydb_detail_invest_go_risk".
        checkRiskLevel(buildTrackKey(300, "detail_invest_risk_conservative_cancer"),
                buildTrackKey(300, "detail_invest_risk_conservative_again"),
                buildTrackKey(300, "detail_invest_risk_understand"),
                buildTrackKey(300, "detail_invest_go_risk"));
    }

    /**
     * A case whose detail is still null returns early, which also skips super.onClick. Every other
     * id, including the header views bound by the base, reaches super.onClick after the switch.
     * More-detail and loan-detail open different URLs but share the same title and page name.
     */
    @OnClick({R.id.ll_closed_period, R.id.ll_more_detail, R.id.ll_loan_detail, R.id.ll_risk_info})
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.ll_closed_period: // 封闭期
                if (null == detail) return;
                showClosedPeriodDialog();
                break;
            case R.id.ll_more_detail:
                if (null == detail) return;
                trackEvent(320, "detail_more_detail");
                EvvavioH5Activity.launchWithPageName(this, ((YinDingBaoDetailDao) detail).getProjectDetailUrl(),
                        getString(R.string.more_detail), "pv_2_0_0_ydb_detail_detail");
                break;
            case R.id.ll_risk_info: // 风险提示
                if (null == detail) return;
                EvvavioH5Activity.launchWithPageName(this, ((YinDingBaoDetailDao) detail).getRiskTipUrl(),
                        getString(R.string.risk_info), "pv_3_7_0_ydb_risk_info");
                break;
            case R.id.ll_loan_detail:
                if (null == detail) return;
                EvvavioH5Activity.launchWithPageName(this, ((YinDingBaoDetailDao) detail).getLoanInfoUrl(),
                        getString(R.string.more_detail), "pv_2_0_0_ydb_detail_detail");
                break;
            default:
                break;
        }
        super.onClick(view);
    }

    /**
     * 显示封闭期说明
     */
    protected void showClosedPeriodDialog() {
        trackEvent(200,"detail_period");
        DialogLauncher.showSingleConfirmWithButton(getSupportFragmentManager(),
                getString(R.string.closure_period),
                getText(R.string.closure_period_hint).toString(),
                getString(R.string.i_know));
    }

    /**
     * Reads everything from detailData only and does not store it; the inherited detail used by
     * the click handlers is set elsewhere.
     */
    protected void bindDetail(YinDingBaoDetailDao detailData) {
        tvMainTopTitle.setText(detailData.getQiHao());
        tvTag.setVisibility(YES_FLAG.equals(detailData.getFirstUserYn()) ? View.VISIBLE : View.INVISIBLE);

        CharSequence rateValue = "";

        // A rate is shown only when prodRate is non-empty and, if the increase flag is Y,
        // increateRate is non-empty too. For example, prodRate "8" with flag Y and an empty
        // increase rate leaves the text empty.
        if(!TextUtils.isEmpty(detailData.getProdRate()) &&
                (("Y".equals(detailData.getIncreateRateYn()) && !TextUtils.isEmpty(detailData.getIncreateRate()))
                || !"Y".equals(detailData.getIncreateRateYn()))){
            rateValue = "Y".equals(detailData.getIncreateRateYn()) ? StringUtil.percentPairStyled(detailData.getProdRate(), detailData
                    .getIncreateRate()) : StringUtil.percentSpan(detailData.getProdRate());
        }

        tvLvValue.setText(rateValue);

        // "M" and "D" are mapped to the month and day labels; any other unit string, or null, is
        // passed to setText as it is.
        String lockUnit = detailData.getLockPeriodUnit();
        if ("M".equals(lockUnit))
            lockUnit = "服务期限(月)";
        else if ("D".equals(lockUnit))
            lockUnit = "服务期限(天)";

        tvClosedPeriod.setText(lockUnit);
        tvClosedPeriodValue.setText(detailData.getProdLockPeriod());
        tvInitAmountValue.setText(StringUtil.formatNoDecimals(detailData.getStartInvestAmt()));

        // If both formatted limits equal the no-limit string, it is shown once. Otherwise both are
        // joined with "/", so a product with a single-investment limit and no max shows the single
        // amount, a slash and the no-limit text.
        String sigleLimit = StringUtil.formatWithSuffix(detailData.getSigleAmt(), "元", getString(R.string.no_limit));
        String maxLimit = StringUtil.formatWithSuffix(detailData.getMaxAmt(), "元", getString(R.string.no_limit));
        tvPerLimitValue.setText(getString(R.string.no_limit).equals(sigleLimit) && getString(R.string.no_limit).equals
                (maxLimit) ? getString(R.string.no_limit) : sigleLimit + "/" + maxLimit);

        // 销售状态，1：未上线，2：销售中，3：已售罄
        if(1 == detailData.getSaleStatus()){
            // 未上线
            tvLeftMoney.setText("剩余可投" + StringUtil.formatNoDecimals(detailData.getCanCreditAmt()) + "元");
            // Before sale starts, the button shows the sale start time as its label and is
            // disabled.
            btnBeginInvest.setText(detailData.getStartSaleTimeStr());
            btnBeginInvest.setEnabled(false);
            llLoanDetail.setVisibility(View.VISIBLE);
        }else if(3 == detailData.getSaleStatus()){
            // 已售罄
            tvLeftMoney.setText("发售总额" + StringUtil.formatNoDecimals(detailData.getOriginAmt()) + "元");
            btnBeginInvest.setText(R.string.sold_out);
            btnBeginInvest.setEnabled(false);
            llLoanDetail.setVisibility(View.GONE);
        }else if(2 == detailData.getSaleStatus()){
            // 在售
            tvLeftMoney.setText("剩余可投" + StringUtil.formatNoDecimals(detailData.getCanCreditAmt()) + "元");
            llLoanDetail.setVisibility(View.VISIBLE);
            // 是新手专享且当前为登录状态，在卖，已经参与过
            if(YES_FLAG.equals(detailData.getFirstUserYn()) && EvvavioApplication.getInstance().isLoggedIn()
                    && YES_FLAG.equals(detailData.getHasInvestYn())) {
                // This check relies on the detail's own hasInvestYn and applies only to logged-in
                // users; a logged-out user keeps an enabled button, and dispatchMessage repeats
                // the check against the cached status.
                btnBeginInvest.setText(R.string.only_new_user_can_join);
                btnBeginInvest.setEnabled(false);
            }else{
                btnBeginInvest.setText(R.string.invest_now);
                btnBeginInvest.setEnabled(true);
            }
        }else{
            // An unknown sale status only hides the loan-detail row; the remaining-amount text and
            // the button keep whatever they showed before.
            llLoanDetail.setVisibility(View.GONE);
        }
        //判断是否有展示活動
        if("Y".equals(detailData.getProductMarkYn())&&!TextUtils.isEmpty(detailData.getMarkDesc())) {
            tvActivity.setText(detailData.getMarkDesc());
            llActivity.setVisibility(View.VISIBLE);
        }else {
            llActivity.setVisibility(View.GONE);
        }

        // Only product type "GSPRODTYPE01" gets the alternate image; every other type, including
        // null, gets the default.
        if("GSPRODTYPE01".equals(detailData.getProdType())) {
            ivProductDescImg.setImageResource(R.drawable.img_chuijezq_xutou);
        }else {
            ivProductDescImg.setImageResource(R.drawable.img_chuijezq);
        }
        tvPaybackMode.setText(getRepayModeText());
    }

    @Override
    protected void goToInvest() {
        // The event is recorded before runInBackground, so it is counted even if the later checks
        // stop the flow.
        trackEvent(200,"detail_invest");
        runInBackground();
    }

    @Override
    protected void continueInvest() {
        // 检测完毕，继续投资,跳转到出借页面
        UserCgtStatusDao stateInfo = (UserCgtStatusDao) appStateManager.getCache().get("invest.user.status");

        // stateInfo is read without a null check, so this must only run after the user status is
        // in the cache, or reading userAvlBalanceAmt throws.
        Bundle extras = new Bundle();
        extras.putInt("invest.src", 1);   // 1代表银定宝

        extras.putString("balance.key", stateInfo.userAvlBalanceAmt);
        extras.putParcelable("invest.key", detail);
        extras.putSerializable("invest.status.key", stateInfo);
        ActivityLauncher.startActivityWithBundle(this, extras, InvestNowActivity.class);
    }

    /**
     * Sends the full key built by buildTrackKey to StatEvents through the inherited activity
     * reference.
     */
    public void trackEvent(int eventId, String key) {
        StatEvents.onEvent(activity, buildTrackKey(eventId, key));
    }

    /**
     * Example: event 200 with key "detail_invest" gives the event-200 name followed by
     * "ydb_detail_invest".
     */
    private String buildTrackKey(int eventId, String key) {
        String eventName = StatEvents.getEventName(eventId);
        return eventName + getTrackPrefix() + key;
    }

    protected String getTrackPrefix() {
        return "ydb_";
    }

    @Override
    public void onBackPressed() {
        // The return event is recorded after super.onBackPressed, which may already have begun
        // finishing the activity.
        super.onBackPressed();
        trackEvent(320,"detail_top_return");
    }

    /**
     * A hook so that subclasses can show a different repayment mode; bindDetail calls it last.
     */
    protected String getRepayModeText(){
        return getString(R.string.repaymode_daoqiyicihuanqing);
    }
}
