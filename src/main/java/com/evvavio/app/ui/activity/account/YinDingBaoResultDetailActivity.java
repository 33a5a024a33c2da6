/*
 * Shows the detail screen for one holding: a product record and a type code arrive through the
 * launching intent or a restored bundle, and initData fills the labels and amounts according to
 * that type and the record's status fields. State saving writes the same two keys back, so a
 * rebuilt screen shows the same record. Clicks go to one onClick that opens the agreement page,
 * goes back, or retries a load. The retry runs LoadDetailTask, which shows a loading dialog and
 * ends by switching between the error view and the scroll view. The task field is shared by
 * reload, cancelTask, onDestroy and the dialog's dismiss callback.
 */
package com.evvavio.app.ui.activity.account;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.AsyncLoadTask;
import com.evvavio.app.commom.util.FormatUtil;
import com.evvavio.app.commom.util.TaskHost;
import com.evvavio.app.commom.util.analytics.EventTracker;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.entities.AssetsRecordDao;
import com.evvavio.app.ui.entities.MyInvestYinDingBaoListDao;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.view.dialogfragment.LoadingDialogFragment;

import java.util.List;

public class YinDingBaoResultDetailActivity extends BaseActivity implements LoadingDialogFragment.DialogCallback {

    /**
     * These keys serve both as intent extra names and as saved-state keys, so the writers and
     * readers must agree on them.
     */
    public static final String EXTRA_DETAIL = "DETAIL";
    public static final String EXTRA_TYPE = "TYPE";
    @Bind(R.id.main_top_left)
    ImageView mainTopLeft;
    @Bind(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @Bind(R.id.error_view)
    FrameLayout errorView;
    @Bind(R.id.sv_main)
    ScrollView svMain;
    @Bind(R.id.tv_income_to_be_received)
    TextView tvIncomeToBeReceived;
    @Bind(R.id.tv_income_to_be_received_name)
    TextView tvIncomeToBeReceivedName;
    @Bind(R.id.tv_buy_money_unit_name)
    TextView tvBuyMoneyUnitName;
    @Bind(R.id.tv_buy_money_unit)
    TextView tvBuyMoneyUnit;
    @Bind(R.id.tv_expected_annualized_interest_rate)
    TextView tvExpectedAnnualizedInterestRate;
    @Bind(R.id.tv_closure_period)
    TextView tvClosurePeriod;
    @Bind(R.id.tv_financial_period)
    TextView tvFinancialPeriod;
    @Bind(R.id.ll_jjtc_yishoushouyi)
    LinearLayout llJjtcYishoushouyi;
    @Bind(R.id.tv_yishoushouyi)
    TextView tvYishoushouyi;
    @Bind(R.id.ll_jjtc_jinjituichufei)
    LinearLayout llJjtcJinjituichufei;
    @Bind(R.id.tv_jinjituichufei)
    TextView tvJinjituichufei;
    /**
     * Must be non-null by the time initData reads it, since its title is set unconditionally.
     */
    private MyInvestYinDingBaoListDao detail;//产品详情
    /**
     * Codes 0, 1 and 2 choose how initData lays out the amounts; any other value leaves those
     * fields as the layout defines them. Defaults to 0 when absent.
     */
    private int type;
    private LoadDetailTask task;
    private boolean initialized;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_result_yindingbao;
    }

    /**
     * Nothing to set up here; every view's content is filled in initData.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A null bundle means a fresh start, so values come from the intent; otherwise the saved
        // copies are used, which keeps the same record across recreation.
        if (savedInstanceState == null) {
            detail = getIntent().getParcelableExtra(EXTRA_DETAIL);
            type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        } else {
            detail = savedInstanceState.getParcelable(EXTRA_DETAIL);
            type = savedInstanceState.getInt(EXTRA_TYPE, 0);
        }
        tvMainTopTitle.setText(detail.getTitle());
        tvFinancialPeriod.setText(detail.getLcPeriod());
        // For type 0 with status "1", return and period show placeholders: the period becomes the
        // default value, "至", then the default value again, replacing what was set just above.
        if (type == 0) {
            if ("1".equals(detail.getLcdStatus())) {
                tvIncomeToBeReceivedName.setText(R.string.expected_return_money);
                tvIncomeToBeReceived.setText(R.string.default_value);
                tvBuyMoneyUnitName.setText(R.string.buy_money_unit);
                tvBuyMoneyUnit.setText(FormatUtil.formatAmount(detail.getOriginAmt()));
                tvFinancialPeriod.setText(getString(R.string.default_value) + "至" + getString(R.string.default_value));
            } else {
                tvIncomeToBeReceivedName.setText(R.string.daishoushouyi_unit);
                tvIncomeToBeReceived.setText(FormatUtil.formatAmount(detail.getExpectedIncome()));
                tvBuyMoneyUnitName.setText(R.string.waiting_money_unit);
                tvBuyMoneyUnit.setText(FormatUtil.formatAmount(detail.getOriginAmt()));
            }
        } else if (1 == type) {
            tvIncomeToBeReceivedName.setText(R.string.daishoushouyi_unit);
            tvIncomeToBeReceived.setText(FormatUtil.formatAmount(detail.getExpectedIncome()));
            tvBuyMoneyUnit.setText(FormatUtil.formatAmount(detail.getOriginAmt()));
            tvBuyMoneyUnitName.setText(R.string.waiting_money_unit);
        } else if (2 == type) {
            // Exit type "2" shows the received amount and the invested amount and reveals the two
            // extra rows; any other exit type shows realized income and realized principal and
            // leaves those rows as they were.
            if ("2".equals(detail.getExitType())) {
                tvIncomeToBeReceived.setText(FormatUtil.formatAmount(detail.getRealReceiveAmt()));
                tvIncomeToBeReceivedName.setText(R.string.shishoujine_unit);
                tvBuyMoneyUnit.setText(FormatUtil.formatAmount(detail.getInvestAmt()));
                tvBuyMoneyUnitName.setText(R.string.goumaijine_unit);
                tvYishoushouyi.setText(FormatUtil.formatAmount(detail.getRealIncomeAmt()));//实际收益
                tvJinjituichufei.setText(FormatUtil.formatAmount(detail.getExitAmt()));//紧急退出费用
                llJjtcYishoushouyi.setVisibility(View.VISIBLE);//紧急退出已收收益
                llJjtcJinjituichufei.setVisibility(View.VISIBLE);//紧急退出退出费用
            } else {
                tvIncomeToBeReceivedName.setText(R.string.yishoushouyi_unit);
                tvIncomeToBeReceived.setText(FormatUtil.formatAmount(detail.getRealIncomeAmt()));
                tvBuyMoneyUnit.setText(FormatUtil.formatAmount(detail.getRealIncomeOriginAmt()));
                tvBuyMoneyUnitName.setText(R.string.yishoubenjin_unit);
            }
        }
        // Rate and lock period are set for every type, including codes outside 0 to 2.
        tvExpectedAnnualizedInterestRate.setText(FormatUtil.formatRate(detail.getProdRate()));    //预期年化利率
        tvClosurePeriod.setText(detail.getProdLockPeriod());
    }

    /**
     * Both overloads write the same two keys, so either save path restores through initData; the
     * values are added before calling super.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putParcelable(EXTRA_DETAIL, detail);
        outState.putInt(EXTRA_TYPE, type);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(EXTRA_DETAIL, detail);
        outState.putInt(EXTRA_TYPE, type);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume changes the flag; later resumes find it already true.
        if (!initialized) {
            initialized = true;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any pending load as the screen is torn down.
        cancelTask();
        super.onDestroy();
    }

    @OnClick({R.id.main_top_left, R.id.ll_error, R.id.tv_xieyi})
    public void onClick(View v) {
        // Dispatches on the view id because one method serves all three bound views.
        switch (v.getId()) {
            case R.id.tv_xieyi:
                // Logs the event before opening the record's contract URL in the in-app web page.
                EventTracker.onEvent(this.context, "c_2_0_0_invest_ydb_agreement");
                EvvavioH5Activity.start(this, detail.getUserContractUrl(), "银定宝出借咨询与服务协议");
                break;
            case R.id.main_top_left:
                onBackPressed();
                break;
            case R.id.ll_error:
                reload();
                break;
        }
    }

    private void reload() {
        // Cancels first, so a new load never sits beside an older one in the task field.
        cancelTask();
        this.task = new LoadDetailTask(this);
        task.loadData();
    }

    private void cancelTask() {
        // Does nothing to a null or already cancelled task, but always clears the field, so
        // repeated calls are harmless.
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
        }
        task = null;
    }


    @Override
    public void onDialogDismiss() {
        cancelTask();
    }

    /**
     * An inner class, so it reaches the activity's views and dialog helpers directly; its result
     * type carries a list of records.
     */
    private class LoadDetailTask extends AsyncLoadTask<Void, TaskResult<List<AssetsRecordDao>>> {
        public LoadDetailTask(TaskHost taskHost) {
            super(taskHost);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Passes the activity, which implements the dialog callback, so dismissing this dialog
            // reaches onDialogDismiss.
            YinDingBaoResultDetailActivity.this.showLoadingDialog(YinDingBaoResultDetailActivity.this);
        }

        // Placeholder load: waits, then reports success without data
        @Override
        protected TaskResult<List<AssetsRecordDao>> loadData(Void... params) {
            // With no exception the result comes back successful with null data; an exception is
            // only printed and the result is returned as constructed.
            TaskResult<List<AssetsRecordDao>> result = new TaskResult<>();
            try {
                SystemClock.sleep(2000);
                result.setSuccess(true);
                if (result.isSuccess()) {
                    result.setData(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onTaskCancelled() {
            // A cancelled load shows the error view, which gives the user the retry target again.
            setErrorVisible(true);
        }

        @Override
        protected void handleResult(TaskResult<List<AssetsRecordDao>> result) {
            // Success hides the error view and shows the content; failure does the reverse.
            if (result.isSuccess()) {
                setErrorVisible(false);
            } else {
                setErrorVisible(true);
            }
        }
    }

    private void setErrorVisible(boolean visible) {
        // Keeps the error view and the scroll view mutually exclusive and closes the loading
        // dialog either way, so both of the task's endings here clear the dialog.
        errorView.setVisibility(visible ? View.VISIBLE : View.GONE);
        svMain.setVisibility(visible ? View.GONE : View.VISIBLE);
        dismissLoadingDialog();
    }

}
