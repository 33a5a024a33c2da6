/*
 * Shows the detail screen for one investment record, with an int type that picks which amounts,
 * labels and rows are shown. initData(Bundle) reads the record and type from the saved state or
 * the launching intent, and the private initData() fills every view from them. updateRenewStatus
 * sets the renewal row and whether the rate row can be tapped; it runs again after
 * XuyueConfirmActivity returns a new renewal status. Taps open web pages, the renewal confirmation
 * or detail screens, and the error view's retry runs a RecordLoadTask that switches between the
 * error view and the scroll view. finish() hands the record, including any renewal change, back to
 * the caller.
 */
package com.evvavio.app.ui.activity.account.myinvestdetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.account.JiaxiDetailActivity;
import com.evvavio.app.ui.activity.account.XuyueConfirmActivity;
import com.evvavio.app.ui.activity.jiaxile.JiaxileInfoActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.entities.AssetsRecordDao;
import com.evvavio.app.ui.entities.MyInvestYinDingBaoListDao;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.entities.XuyueConfirm;
import com.evvavio.app.ui.view.dialogfragment.callback.DialogCancelListener;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.LoadingAsyncTask;
import com.evvavio.base.util.LoadingOwner;
import com.evvavio.base.util.StringUtil;
import com.evvavio.base.util.exception.BlockException;

import java.util.List;

/**
 * Implements DialogCancelListener so that cancelling the loading dialog reaches onCancel, which
 * stops the running load task.
 */
public class YinDingBaoResultDetailActivity extends BaseActivity implements DialogCancelListener {
    /**
     * Request code derived from this class by ActivityLauncher, for callers that start this screen
     * for a result.
     */
    public static final int requestCode = ActivityLauncher.requestCodeOf(YinDingBaoResultDetailActivity.class);
    /**
     * Key for the record in the launching intent, the saved state, the result intent and the
     * bundle sent to JiaxiDetailActivity.
     */
    public static final String DETAIL_KEY = "DETAIL";
    public static final String TYPE = "TYPE";
    public static final String JIAXI_KEY = "JIAXI";
    /**
     * Stays null until initData(Bundle) runs, and the private initData() does nothing while it is
     * null.
     */
    protected MyInvestYinDingBaoListDao investDetail = null;
    /**
     * Values 0, 1 and 2 choose branches in initData(); any other value leaves the type-dependent
     * labels as the layout defines them. Defaults to 0 when the extra or saved value is absent.
     */
    protected int type;
    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @BindView(R.id.tv_xuyue_tip)
    TextView tvXuyueTip;
    @BindView(R.id.tv_financial_id)
    TextView tvFinancialId;
    @BindView(R.id.tv_financial_period)
    TextView tvFinancialPeriod;
    @BindView(R.id.tv_buy_money_unit)
    TextView tvBuyMoneyUnit;
    @BindView(R.id.tv_income_to_be_received)
    TextView tvIncomeToBeReceived;
    @BindView(R.id.tv_closure_period)
    TextView tvClosurePeriod;
    @BindView(R.id.tv_huikuanfangshi)
    TextView tvHuikuanfangshi;
    @BindView(R.id.tv_expected_annualized_interest_rate)
    TextView tvExpectedAnnualizedInterestRate;
    @BindView(R.id.ll_item_zhaiquan)
    LinearLayout llItemZhaiquan;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.tv_xuyue_now)
    TextView tvXuyueNow;
    @BindView(R.id.tv_jinjituichufei)
    TextView tvJinjituichufei;
    @BindView(R.id.tv_yishoushouyi)
    TextView tvYishoushouyi;
    @BindView(R.id.sv_main)
    ScrollView svMain;
    @BindView(R.id.fl_xuyue_desc)
    FrameLayout flXuyueDesc;
    @BindView(R.id.tv_yuqijiaxishouyi_name)
    TextView tvYuqijiaxishouyiName;
    @BindView(R.id.tv_yuqijiaxishouyi_value)
    TextView tvYuqijiaxishouyiValue;
    @BindView(R.id.tv_tqtc_yuqijiaxishouyi_name)
    TextView tvTqtcYuqijiaxishouyiName;
    @BindView(R.id.tv_tqtc_yuqijiaxishouyi_value)
    TextView tvTqtcYuqijiaxishouyiValue;
    @BindView(R.id.ll_tqtc_yujijiaxishouyi)
    LinearLayout llTqtcYujijiaxishouyi;
    @BindView(R.id.ll_jjtc_yishoushouyi)
    LinearLayout llJjtcYishoushouyi;
    @BindView(R.id.ll_jjtc_jinjituichufei)
    LinearLayout llJjtcJinjituichufei;
    @BindView(R.id.ll_item_jiaxile)
    LinearLayout llItemJiaxile;
    @BindView(R.id.tv_buy_money_unit_name)
    TextView tvBuyMoneyUnitName;
    @BindView(R.id.tv_income_to_be_received_name)
    TextView tvIncomeToBeReceivedName;
    @BindView(R.id.error_view)
    FrameLayout errorView;
    @BindView(R.id.ll_yujijiaxishouyi)
    LinearLayout llYujijiaxishouyi;
    @BindView(R.id.ll_expected_annualized_interest_rate)
    LinearLayout llExpectedAnnualizedInterestRate;
    @BindView(R.id.ll_xuyue)
    LinearLayout llXuyue;

    /**
     * Order matters here: rows are first shown or hidden by flags, and later type branches may
     * overwrite text set earlier, for example the period set from getLcPeriod.
     */
    private void initData() {
        if (investDetail == null) return;
        tvMainTopTitle.setText(investDetail.getTitle());
        tvFinancialId.setText(investDetail.getLcdId());
        tvFinancialPeriod.setText(investDetail.getLcPeriod());
        tvHuikuanfangshi.setText(investDetail.getRepayMode());
        tvXieyi.setText(getContractText());

        // The rate-increase row shows only when getRateYn or getGsJxYn is "Y". When it shows, the
        // same amount and label are also copied into the tqtc row, so the type 2 exit branch can
        // swap which of the two rows is visible.
        if (!"Y".equals(investDetail.getRateYn()) && !"Y".equals(investDetail.getGsJxYn())) {
            llYujijiaxishouyi.setVisibility(View.GONE);
        } else {
            llYujijiaxishouyi.setVisibility(View.VISIBLE);
            tvYuqijiaxishouyiValue.setText(StringUtil.formatTwoDecimals(investDetail.getTotalJxAmt()));
            if (type == 0) {//预计加息收益
                if ("1".equals(investDetail.getLcdStatus())) {
                    tvYuqijiaxishouyiName.setText(R.string.yuqujiaxishouyi_unit_total);
                } else {
                    tvYuqijiaxishouyiName.setText(R.string.daishoujiaxishouyi_unit_total);
                }
            } else if (1 == type) {//待收加息收益
                tvYuqijiaxishouyiName.setText(R.string.daishoujiaxishouyi_unit_total);
            } else if (2 == type) {//实际净加息收益
                tvYuqijiaxishouyiName.setText(R.string.shijijiaxishouyi_unit_total);
            }
            // Copies the text already chosen above instead of recomputing it, so it has to come
            // after the label is set.
            tvTqtcYuqijiaxishouyiValue.setText(tvYuqijiaxishouyiValue.getText());
            tvTqtcYuqijiaxishouyiName.setText(tvYuqijiaxishouyiName.getText());
        }

        // Renewal views start hidden. Only type 0 calls updateRenewStatus, which may show them
        // again, so types 1 and 2 never show them.
        llXuyue.setVisibility(View.GONE);
        tvXuyueTip.setVisibility(View.GONE);
        if (type == 0) {
            // For lcdStatus "1", placeholders replace the expected return and both ends of the
            // period, overwriting the period text set earlier.
            if ("1".equals(investDetail.getLcdStatus())) {
                tvIncomeToBeReceivedName.setText(R.string.expected_return_money);
                tvIncomeToBeReceived.setText(R.string.default_value);
                tvBuyMoneyUnitName.setText(R.string.buy_money_unit);
                tvBuyMoneyUnit.setText(StringUtil.formatTwoDecimals(investDetail.getOriginAmt()));
                tvFinancialPeriod.setText(getString(R.string.default_value) + "至" + getString(R.string.default_value));
            } else {
                tvIncomeToBeReceivedName.setText(R.string.daishoushouyi_unit);
                tvIncomeToBeReceived.setText(StringUtil.formatTwoDecimals(investDetail.getExpectedIncome()));
                tvBuyMoneyUnitName.setText(R.string.waiting_money_unit);
                tvBuyMoneyUnit.setText(StringUtil.formatTwoDecimals(investDetail.getOriginAmt()));
            }
            updateRenewStatus(investDetail);
        } else if (1 == type) {
            tvIncomeToBeReceivedName.setText(R.string.daishoushouyi_unit);
            tvIncomeToBeReceived.setText(StringUtil.formatTwoDecimals(investDetail.getExpectedIncome()));
            tvBuyMoneyUnit.setText(StringUtil.formatTwoDecimals(investDetail.getOriginAmt()));
            tvBuyMoneyUnitName.setText(R.string.waiting_money_unit);
        } else if (2 == type) {
            // With exitType "2", the two top rows show getRealReceiveAmt and getRealIncomeAmt, and
            // two extra rows show getInvestAmt and getExitAmt. If a rate increase applies, it is
            // moved from the main row to the tqtc row.
            if ("2".equals(investDetail.getExitType())) {//已退出
                tvIncomeToBeReceived.setText(StringUtil.formatTwoDecimals(investDetail.getRealReceiveAmt()));
                tvIncomeToBeReceivedName.setText(R.string.shishoujine_unit);

                tvBuyMoneyUnit.setText(StringUtil.formatTwoDecimals(investDetail.getRealIncomeAmt()));
                tvBuyMoneyUnitName.setText(R.string.yishoushouyi_unit);

                tvYishoushouyi.setText(StringUtil.formatTwoDecimals(investDetail.getInvestAmt()));
                tvJinjituichufei.setText(StringUtil.formatTwoDecimals(investDetail.getExitAmt()));
                llJjtcYishoushouyi.setVisibility(View.VISIBLE);
                llJjtcJinjituichufei.setVisibility(View.VISIBLE);
                if ("Y".equals(investDetail.getRateYn()) || "Y".equals(investDetail.getGsJxYn())) {
                    llYujijiaxishouyi.setVisibility(View.GONE);
                    llTqtcYujijiaxishouyi.setVisibility(View.VISIBLE);
                }
            } else {
                tvIncomeToBeReceivedName.setText(R.string.yishoushouyi_unit);
                tvIncomeToBeReceived.setText(StringUtil.formatTwoDecimals(investDetail.getRealIncomeAmt()));
                tvBuyMoneyUnit.setText(StringUtil.formatTwoDecimals(investDetail.getRealIncomeOriginAmt()));
                tvBuyMoneyUnitName.setText(R.string.yishoubenjin_unit);
            }
        }
        // The credit row is hidden when getMyCreditUrl is empty, so its tap handler only runs when
        // there is a URL to open.
        llItemZhaiquan.setVisibility(TextUtils.isEmpty(investDetail.getMyCreditUrl()) ? View.GONE : View.VISIBLE);

        // The title's trailing icon depends on getLcdRenewYn, with a separate drawable for type 2.
        // Otherwise the icon is cleared.
        if ("Y".equals(investDetail.getLcdRenewYn())) {
            if (2 == type) {
                tvMainTopTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_yixuy, 0);
            } else {
                tvMainTopTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_xu_ing, 0);
            }
        } else {
            tvMainTopTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Stays empty when getProdRate is empty, or when getShowGsJxYn is "Y" but getGsJxRate is
        // empty. For example, with a product rate present and getShowGsJxYn "N", only the product
        // rate is formatted through toPercent.
        String annualIncome = "";
        if (!TextUtils.isEmpty(investDetail.getProdRate())) {
            if (!"Y".equals(investDetail.getShowGsJxYn()) || !TextUtils.isEmpty(investDetail.getGsJxRate())) {
                if ("Y".equals(investDetail.getShowGsJxYn())) {
                    // Both rates are formatted together when the extra rate is shown and present.
                    annualIncome = StringUtil.percentPair(investDetail.getProdRate(), investDetail.getGsJxRate());
                } else {
                    annualIncome = StringUtil.toPercent(investDetail.getProdRate());
                }
            }
        }
        tvExpectedAnnualizedInterestRate.setText(annualIncome);
        tvClosurePeriod.setText(investDetail.getProdLockPeriod());

        if ("Y".equals(investDetail.getJxlYn())) {
            llItemJiaxile.setVisibility(View.VISIBLE);
        } else {
            llItemJiaxile.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the record as a parameter, so onActivityResult can refresh only the renewal views
     * without re-running the whole fill.
     */
    private void updateRenewStatus(MyInvestYinDingBaoListDao investDetail) {
        // An empty status or "0" hides the tip and the row. Any other value shows both; only "1"
        // leaves the button enabled.
        if (!TextUtils.isEmpty(investDetail.getRenewStatus()) && !"0".equals(investDetail.getRenewStatus())) {
            tvXuyueTip.setVisibility(View.VISIBLE);
            llXuyue.setVisibility(View.VISIBLE);
            // A non-zero value other than "1" to "4" shows the row disabled and keeps whatever
            // button text was set before.
            if ("1".equals(investDetail.getRenewStatus())) {
                tvXuyueNow.setEnabled(true);
                tvXuyueNow.setText(R.string.xuyue_justnow);
            } else {
                tvXuyueNow.setEnabled(false);
                if ("2".equals(investDetail.getRenewStatus())) {
                    tvXuyueNow.setText(R.string.xuyue_checking);
                } else if ("4".equals(investDetail.getRenewStatus())) {
                    // Only status "4" changes the rate row's arrow and clickability here. For "1",
                    // "2" and "3", the row keeps its previous state.
                    tvXuyueNow.setText("下次续约时间为" + investDetail.getNextRenewDate());
                    if ("Y".equals(investDetail.getShowGsJxYn())) {
                        tvExpectedAnnualizedInterestRate.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_arrow, 0);
                        llExpectedAnnualizedInterestRate.setClickable(true);
                    } else {
                        tvExpectedAnnualizedInterestRate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        llExpectedAnnualizedInterestRate.setClickable(false);
                    }
                } else if ("3".equals(investDetail.getRenewStatus())) {
                    tvXuyueNow.setText(R.string.xuyue_unable);
                }
            }
        } else {
            tvXuyueTip.setVisibility(View.GONE);
            llXuyue.setVisibility(View.GONE);
            tvExpectedAnnualizedInterestRate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            llExpectedAnnualizedInterestRate.setClickable(false);
        }
    }

    /**
     * The saved state takes precedence over the intent, so a renewal status updated by
     * onActivityResult survives the activity being recreated.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            investDetail = getIntent().getParcelableExtra(DETAIL_KEY);
            type = getIntent().getIntExtra(TYPE, 0);
        } else {
            investDetail = savedInstanceState.getParcelable(DETAIL_KEY);
            type = savedInstanceState.getInt(TYPE, 0);
        }
        initData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the same keys that initData(Bundle) reads back.
        outState.putParcelable(DETAIL_KEY, investDetail);
        outState.putInt(TYPE, type);
        super.onSaveInstanceState(outState);
    }

    private boolean hasResumed;

    @Override
    protected void onResume() {
        super.onResume();
        if (!hasResumed) {
            hasResumed = true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_result_yindingbao;
    }

    @Override
    protected void configureWindow() {

    }

    @Override
    protected void onDestroy() {
        // Cancels any pending load before teardown, so its callbacks do not touch views of a
        // destroyed activity.
        cancelLoadTask();
        super.onDestroy();
    }

    @OnClick({R.id.ll_error, R.id.ll_item_jiaxile, R.id.main_top_left, R.id.ll_item_zhaiquan, R.id.tv_xieyi,
            R.id.tv_xuyue_now, R.id.fl_xuyue_desc, R.id.ll_yujijiaxishouyi, R.id.ll_expected_annualized_interest_rate, R.id.ll_tqtc_yujijiaxishouyi})
    public void onClick(View view) {
        // Each branch logs its StatEvents event before launching, and most branches read fields of
        // investDetail.
        switch (view.getId()) {
            case R.id.main_top_left:
                onBackPressed();
                break;
            case R.id.tv_xieyi:
                StatEvents.onEvent(activity, "c_2_0_0_invest_ydb_agreement");
                // The same contract text serves as the link label and as the web page title.
                EvvavioH5Activity.launchWithTitle(this, investDetail.getUserContractUrl(), getContractText());
                break;
            case R.id.tv_xuyue_now:
                StatEvents.onEvent(activity, "c_3_3_0_invest_ydb_details_renewal");
                Bundle bundle = new Bundle();
                bundle.putString("lcdNo", investDetail.getLcdNo());
                // Uses XuyueConfirmActivity.TAG as the request code, which onActivityResult checks
                // to recognise the reply.
                ActivityLauncher.startActivityForResult(this, XuyueConfirmActivity.class, bundle, XuyueConfirmActivity.TAG);
                break;
            case R.id.fl_xuyue_desc:
                StatEvents.onEvent(activity, "c_3_3_0_invest_ydb_details_renewal_question");
                EvvavioH5Activity.launchWithTitle(this, investDetail.getRenewExplainUrl(), getString(R.string.xuyue_desc));
                break;
            // All three rate rows open JiaxiDetailActivity with the full record and type, stored
            // under this activity's own keys. The tracked event name comes from
            // getJiaxiTrackEvent, which a subclass can replace.
            case R.id.ll_expected_annualized_interest_rate://加息详情
            case R.id.ll_tqtc_yujijiaxishouyi://加息详情
            case R.id.ll_yujijiaxishouyi://加息详情
                StatEvents.onEvent(activity, getJiaxiTrackEvent());
                bundle = new Bundle();
                bundle.putParcelable(DETAIL_KEY, investDetail);
                bundle.putInt(TYPE, type);
                ActivityLauncher.startActivityWithBundle(this, bundle, JiaxiDetailActivity.class);
                break;
            case R.id.ll_item_zhaiquan:
                StatEvents.onEvent(activity, "c_3_8_0_invest_ydb_details_zq");
                EvvavioH5Activity.launchWithTitle(this, investDetail.getMyCreditUrl(), getString(R.string.my_zhaiquan));
                break;
            case R.id.ll_item_jiaxile:
                StatEvents.onEvent(activity,"c_3_2_0_invest_ydb_details_jxl");
                bundle = new Bundle();
                // Passes the record number and the type under the keys "lcdno" and "type".
                bundle.putString("lcdno", investDetail.getLcdNo());
                bundle.putInt("type", type);
                ActivityLauncher.startActivityWithBundle(activity, bundle, JiaxileInfoActivity.class);
                break;
            // Retry from the error view starts a fresh load task, replacing any running one.
            case R.id.ll_error:
                startLoadTask();
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // Always reports RESULT_OK with the current record, so renewal fields changed in
        // onActivityResult reach the caller.
        Intent intent = new Intent();
        intent.putExtra(DETAIL_KEY, investDetail);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply to the renewal request is handled. Its DETAIL_CONFIRM extra
        // supplies the new status and next date, and the list renew status is set to "2". For
        // example, a returned status of "2" shows the button disabled with the checking text.
        if (resultCode == RESULT_OK && requestCode == XuyueConfirmActivity.TAG) {
            XuyueConfirm confirm = data.getParcelableExtra("DETAIL_CONFIRM");
            investDetail.setRenewStatus(confirm.getRenewStatus());
            investDetail.setNextRenewDate(confirm.getNextRenewDate());
            investDetail.setListRenewStatus("2");
            updateRenewStatus(investDetail);
        }
    }

    /**
     * Hook for the event logged when a rate row is tapped. Subclasses can override it.
     */
    protected String getJiaxiTrackEvent() {
        return "c_2_2_0_invest_ydb_jiaxishouyi";
    }

    /**
     * Falls back to getDefaultContractTitle when there is no record or its contract word is empty.
     */
    protected String getContractText() {
        if (investDetail == null || TextUtils.isEmpty(investDetail.getUserContractWord())) {
            return getDefaultContractTitle();
        }
        return investDetail.getUserContractWord();
    }

    protected String getDefaultContractTitle() {
        return getString(R.string.invest_protocol_ydb_title);
    }

    /**
     * Holds at most one task. startLoadTask cancels the previous one before creating a new one.
     */
    private RecordLoadTask loadTask;

    private void startLoadTask() {
        cancelLoadTask();
        loadTask = new RecordLoadTask(this);
        // Passes an empty Void array, which runInBackground casts back to Void[].
        loadTask.startTask(new Void[0]);
    }

    private void cancelLoadTask() {
        // cancel(true) is requested only if the task is not already cancelled, and the reference
        // is cleared in every case.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
        loadTask = null;
    }

    @Override
    public void onCancel() {
        cancelLoadTask();
    }

    /**
     * A non-static inner class, so it can call the activity's showDialog and showErrorView
     * directly.
     */
    private class RecordLoadTask extends LoadingAsyncTask {

        public RecordLoadTask(LoadingOwner owner) {
            super(owner);
        }

        @Override
        protected void onLoadingStart() {
            showDialog(YinDingBaoResultDetailActivity.this);
        }

        @Override
        protected Object runInBackground(Object[] params) throws BlockException {
            return fetchRecords((Void[]) params);
        }

        @Override
        protected void onLoadingCancelled() {
            // A cancelled load, for example from dismissing the loading dialog, leaves the error
            // view showing.
            showErrorView(true);
        }

        // No records are requested; the result always reports success without data.
        protected TaskResult<List<AssetsRecordDao>> fetchRecords(Void[] params) throws BlockException {
            TaskResult<List<AssetsRecordDao>> result = new TaskResult<List<AssetsRecordDao>>();
            result.setSuccess(true);

            if (result.isSuccess()) {
                result.setData(null);
            }
            return result;
        }

        /**
         * Because fetchRecords always reports success, a retry always switches back to the main
         * content.
         */
        protected void onRecordsLoaded(TaskResult<List<AssetsRecordDao>> result) {
            if (result.isSuccess()) {
                showErrorView(false);
            } else {
                showErrorView(true);
            }
        }

        @Override
        protected void onResult(Object result) {
            // Narrows the untyped result from LoadingAsyncTask to the type that fetchRecords
            // returns.
            onRecordsLoaded((TaskResult<List<AssetsRecordDao>>) result);
        }
    }


    /**
     * Shows exactly one of the error view and the scroll view, and dismisses all dialogs so the
     * loading dialog closes on every outcome.
     */
    private void showErrorView(boolean show) {
        errorView.setVisibility(show ? View.VISIBLE : View.GONE);
        svMain.setVisibility(show ? View.GONE : View.VISIBLE);
        dismissAllDialogs();
    }
}
