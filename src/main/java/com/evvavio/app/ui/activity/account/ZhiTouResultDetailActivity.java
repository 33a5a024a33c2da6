/*
 * Shows one direct-investment record in detail. It reads an id and a status from the launching
 * intent or from saved state, posts a load runnable on the first onResume, and fetches the detail
 * with api.getZhiTouDetail on a background AsyncLoadTask. It then fills the bound views according
 * to the record status. The loaded detail is kept in the detail field, which gates every click
 * handler except back and retry and is saved across recreation together with id and status. Only
 * one LoadDetailTask is tracked at a time; a new load, a dialog dismissal or onDestroy cancels it,
 * and a failure swaps the content for the error view, whose row starts the load again.
 */
package com.evvavio.app.ui.activity.account;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.util.AsyncLoadTask;
import com.evvavio.app.commom.util.FormatUtil;
import com.evvavio.app.commom.util.TaskHost;
import com.evvavio.app.commom.util.analytics.EventTracker;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.adapter.RepayRecordAdapter;
import com.evvavio.app.ui.entities.InitDataDao;
import com.evvavio.app.ui.entities.MyInvestZhiTouDetailDao;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.view.ListViewInScrollView;
import com.evvavio.app.ui.view.dialogfragment.listener.DialogCallback;
import com.evvavio.app.ui.view.dialogfragment.helper.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 直投详情
 */
public class ZhiTouResultDetailActivity extends BaseActivity implements DialogCallback {

    /**
     * Keys shared by the launching intent and the saved-instance bundle. EXTRA_DETAIL is only ever
     * written to the saved bundle, by onSaveInstanceState.
     */
    public static final String EXTRA_ID = "ID";
    public static final String EXTRA_DETAIL = "DETAIL";
    public static final String EXTRA_STATUS = "STATUS";

    /**
     * Fields are filled by the generated ViewBinder and are package-private so it can assign them.
     * They are null until bind runs.
     */
    @Bind(R.id.main_top_left)
    ImageView mainTopLeft;
    @Bind(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @Bind(R.id.tv_product_name)
    TextView tvProductName;
    @Bind(R.id.tv_product_type)
    TextView tvProductType;
    @Bind(R.id.tv_expected_annualized_interest_rate)
    TextView tvExpectedAnnualizedInterestRate;
    @Bind(R.id.tv_expected_yield)
    TextView tvExpectedYield;
    @Bind(R.id.tv_expected_yield_name)
    TextView tvExpectedYieldName;
    @Bind(R.id.tv_invest_period)
    TextView tvInvestPeriod;
    @Bind(R.id.tv_buy_money)
    TextView tvBuyMoney;
    @Bind(R.id.tv_buy_money_name)
    TextView tvBuyMoneyName;
    @Bind(R.id.tv_type_the_subject)
    TextView tvTypeTheSubject;
    @Bind(R.id.ll_type_the_subject)
    LinearLayout llTypeTheSubject;
    @Bind(R.id.tv_time_investment)
    TextView tvTimeInvestment;
    @Bind(R.id.ll_time_investment)
    LinearLayout llTimeInvestment;
    @Bind(R.id.tv_payment_mode)
    TextView tvPaymentMode;
    @Bind(R.id.ll_payment_mode)
    LinearLayout llPaymentMode;
    @Bind(R.id.tv_repayment_period)
    TextView tvRepaymentPeriod;
    @Bind(R.id.ll_repayment_period)
    LinearLayout llRepaymentPeriod;
    @Bind(R.id.tv_time_title)
    TextView tvTimeTitle;
    @Bind(R.id.tv_time_content)
    TextView tvTimeContent;
    @Bind(R.id.tv_time_1_title)
    TextView tvTime1Title;
    @Bind(R.id.tv_time_1_content)
    TextView tvTime1Content;
    @Bind(R.id.ll_time_1)
    LinearLayout llTime1;
    @Bind(R.id.tv_time_2_title)
    TextView tvTime2Title;
    @Bind(R.id.tv_time_2_content)
    TextView tvTime2Content;
    @Bind(R.id.ll_time_2)
    LinearLayout llTime2;
    @Bind(R.id.tv_time_3_title)
    TextView tvTime3Title;
    @Bind(R.id.tv_time_3_content)
    TextView tvTime3Content;
    @Bind(R.id.ll_time_3)
    LinearLayout llTime3;
    @Bind(R.id.tv_time_4_title)
    TextView tvTime4Title;
    @Bind(R.id.tv_time_4_content)
    TextView tvTime4Content;
    @Bind(R.id.ll_time_4)
    LinearLayout llTime4;
    @Bind(R.id.tv_time_5_title)
    TextView tvTime5Title;
    @Bind(R.id.tv_time_5_content)
    TextView tvTime5Content;
    @Bind(R.id.ll_time_5)
    LinearLayout llTime5;
    @Bind(R.id.ll_time)
    LinearLayout llTime;
    @Bind(R.id.ll_purchase_agreement)
    LinearLayout llPurchaseAgreement;
    @Bind(R.id.ll_transfer_agreement)
    LinearLayout llTransferAgreement;
    @Bind(R.id.ll_protocol)
    LinearLayout llProtocol;
    @Bind(R.id.ll_project_detail)
    LinearLayout llProjectDetail;
    @Bind(R.id.ll_view_contract)
    LinearLayout llViewContract;
    @Bind(R.id.ll_payment_records)
    LinearLayout llPaymentRecords;
    @Bind(R.id.tv_no_records_of_payment)
    TextView tvNoRecordsOfPayment;
    @Bind(R.id.lis_payment_records)
    ListViewInScrollView lisPaymentRecords;
    @Bind(R.id.tv_payment_mode_title)
    TextView tvPaymentModeTitle;
    @Bind(R.id.error_view)
    FrameLayout errorView;
    @Bind(R.id.sv_main)
    ScrollView svMain;

    /**
     * Request parameters for getZhiTouDetail. They come from the intent on a fresh start and from
     * the saved bundle after recreation.
     */
    private String productId;
    private String productStatus;
    /**
     * The last loaded detail, or null until a load returns data. onClick ignores most taps while
     * it is null.
     */
    private MyInvestZhiTouDetailDao detail;
    /**
     * The single tracked load. loadData replaces it and cancelLoadTask sets it to null.
     */
    private LoadDetailTask loadTask;
    /**
     * Not saved in the bundle, so a recreated activity requests data again even when a detail was
     * restored.
     */
    private boolean dataRequested;
    /**
     * bindDetail replaces repayRecordAdapter with a new adapter over the loaded list rather than
     * filling this repayRecords list.
     */
    private ArrayList<MyInvestZhiTouDetailDao.RepayRecordListBean> repayRecords = new ArrayList<>();
    private RepayRecordAdapter repayRecordAdapter = new RepayRecordAdapter(this, repayRecords);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_result_zhitou;
    }

    @Override
    protected void readArguments(Bundle data) {
        if (data == null) {
            productId = getIntent().getStringExtra(EXTRA_ID);
            productStatus = getIntent().getStringExtra(EXTRA_STATUS);
        } else {
            productId = data.getString(EXTRA_ID);
            productStatus = data.getString(EXTRA_STATUS);
            detail = data.getParcelable(EXTRA_DETAIL);
        }
        // tvMainTopTitle must already be bound when this runs, or this call throws
        // NullPointerException.
        tvMainTopTitle.setText(R.string.project_detail);
    }

    @Override
    protected void initView() {
    }

    /**
     * Both onSaveInstanceState overloads write the same three keys before calling super, so
     * readArguments finds them whichever overload the framework calls. detail may be null here,
     * and it is then restored as null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putString(EXTRA_ID, productId);
        outState.putString(EXTRA_STATUS, productStatus);
        outState.putParcelable(EXTRA_DETAIL, detail);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(EXTRA_ID, productId);
        outState.putString(EXTRA_STATUS, productStatus);
        outState.putParcelable(EXTRA_DETAIL, detail);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // dataRequested limits this post to once per instance, so coming back from another screen
        // does not reload. A retry goes through ll_error instead.
        if (!dataRequested) {
            handler.post(new ZhiTouLoadDetailRunnable(this));
            dataRequested = true;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the tracked load before teardown. cancel(true) also interrupts the worker thread
        // if the task is running.
        cancelLoadTask();
        super.onDestroy();
    }

    @OnClick({R.id.main_top_left, R.id.tv_product_type, R.id.ll_error, R.id.ll_payment_mode, R.id.ll_purchase_agreement,
            R.id.ll_transfer_agreement, R.id.ll_project_detail})
    public void onClick(View v) {
        // Until a detail is loaded, only back (main_top_left) and retry (ll_error) are handled.
        // Every other branch below reads detail without a null check and relies on this return.
        if (detail == null && v.getId() != R.id.main_top_left && v.getId() != R.id.ll_error) {
            return;
        }
        // ll_purchase_agreement and ll_transfer_agreement have no case, so their clicks pass the
        // null check and then do nothing.
        switch (v.getId()) {
            case R.id.ll_project_detail:
                EventTracker.onEvent(context, "c_2_0_0_invest_zhitou_contact");
                EvvavioH5Activity.start(ZhiTouResultDetailActivity.this, detail.getContractUrl(), "出借合同");
                break;
            case R.id.tv_product_type:
                // The tip follows the same creditTransferStatus codes that bindDetail uses to
                // label the button: "0" gives plz_vistt_pc_01, "1" gives plz_vistt_pc_02, and any
                // other value shows no dialog. Example: status "2", creditTransferStatus "0" and
                // canTransferYn "y" show the zhaiquanzhuanrang text, and a tap opens
                // plz_vistt_pc_01.
                if ("0".equals(detail.getCreditTransferStatus())) {
                    EventTracker.onEvent(context, "c_2_0_0_invest_zhitou_transfer_apply");
                    DialogHelper.show(getSupportFragmentManager(), getString(R.string.soft_tip), getString(R.string.plz_vistt_pc_01), getString(R.string.i_know));
                } else if ("1".equals(detail.getCreditTransferStatus())) {
                    EventTracker.onEvent(context, "c_2_0_0_invest_zhitou_transfer_cancel");
                    DialogHelper.show(getSupportFragmentManager(), getString(R.string.soft_tip), getString(R.string.plz_vistt_pc_02), getString(R.string.i_know));
                }
                break;
            case R.id.ll_payment_mode:
                // The dialog title is the server's repayModeName. Each known repay mode falls back
                // to its own string resource when that name is empty.
                String tipName = detail.getRepayModeName();
                String tip;
                // Init data from the application may be null. For each mode the tip uses the
                // matching LNREPMODxx field of the init data, and falls back to a bundled string
                // when the init data is null or that field is empty.
                InitDataDao dao = EvvavioApplication.getInstance().getInitData();
                // Example: repayMode "LNREPMOD02" with an empty repayModeName and no init data
                // gives the title repaymode_daoqiyicihuanqing and the body
                // repaymode_daoqiyicihuanqing_tip. If the init data has a non-empty LNREPMOD02,
                // that text becomes the body instead.
                if ("LNREPMOD01".equals(detail.getRepayMode())) {
                    if (TextUtils.isEmpty(tipName)) {
                        tipName = getText(R.string.repaymode_dengebenxi).toString();
                    }
                    if (dao == null || TextUtils.isEmpty(dao.LNREPMOD01)) {
                        tip = getString(R.string.repaymode_dengebenxi_tip);
                    } else {
                        tip = dao.LNREPMOD01;
                    }
                } else if ("LNREPMOD02".equals(detail.getRepayMode())) {
                    if (TextUtils.isEmpty(tipName)) {
                        tipName = getText(R.string.repaymode_daoqiyicihuanqing).toString();
                    }
                    if (dao == null || TextUtils.isEmpty(dao.LNREPMOD02)) {
                        tip = getString(R.string.repaymode_daoqiyicihuanqing_tip);
                    } else {
                        tip = dao.LNREPMOD02;
                    }
                } else if ("LNREPMOD03".equals(detail.getRepayMode())) {
                    if (TextUtils.isEmpty(tipName)) {
                        tipName = getText(R.string.repaymode_anjifuxi).toString();
                    }
                    if (dao == null || TextUtils.isEmpty(dao.LNREPMOD03)) {
                        tip = getString(R.string.repaymode_anjifuxi_tip);
                    } else {
                        tip = dao.LNREPMOD03;
                    }
                } else if ("LNREPMOD04".equals(detail.getRepayMode())) {
                    if (TextUtils.isEmpty(tipName)) {
                        tipName = getText(R.string.repaymode_anyuefuxi_by_day).toString();
                    }
                    if (dao == null || TextUtils.isEmpty(dao.LNREPMOD04)) {
                        tip = getString(R.string.repaymode_anyuefuxi_by_day_tip);
                    } else {
                        tip = dao.LNREPMOD04;
                    }
                } else if ("LNREPMOD05".equals(detail.getRepayMode())) {
                    if (TextUtils.isEmpty(tipName)) {
                        tipName = getText(R.string.repaymode_anyuefuxi_by_month).toString();
                    }
                    if (dao == null || TextUtils.isEmpty(dao.LNREPMOD05)) {
                        tip = getString(R.string.repaymode_anyuefuxi_by_month_tip);
                    } else {
                        tip = dao.LNREPMOD05;
                    }
                } else {
                    // An unrecognised repay mode, null included, returns without a dialog, since
                    // tip would have no value.
                    return;
                }
                DialogHelper.show(getSupportFragmentManager(), tipName, tip, getString(R.string.i_know));
                break;
            case R.id.main_top_left:
                onBackPressed();
                break;

            case R.id.ll_error:
                // Retry from the error view starts the load again and cancels any task still
                // running.
                loadData();
                break;
        }
    }


    /**
     * Cancels the previous task first, so loadTask always refers to the newest request. It then
     * runs on the shared THREAD_POOL_EXECUTOR, so it is not queued behind other AsyncTasks on the
     * serial executor.
     */
    final void loadData() {
        cancelLoadTask();
        loadTask = new LoadDetailTask(this);
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    private void cancelLoadTask() {
        // isCancelled avoids cancelling twice. The field is cleared in every case, so a finished
        // task is also forgotten.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
        loadTask = null;
    }

    @Override
    public void onDialogDismissed() {
        cancelLoadTask();
    }

    /**
     * An inner class, so it can read productId and productStatus and write the activity's detail
     * field. It reports back through the AsyncLoadTask callbacks.
     */
    private class LoadDetailTask extends AsyncLoadTask {

        public LoadDetailTask(TaskHost host) {
            super(host);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the loading dialog before the request starts. showErrorState dismisses it on
            // every outcome below.
            ZhiTouResultDetailActivity.this.showLoadingDialog(ZhiTouResultDetailActivity.this);
        }

        @Override
        protected void showLoading() {
            showErrorState(true);
        }

        @Override
        protected void onResult(Object result) {
            onDetailLoaded((TaskResult) result);
        }

        protected void onDetailLoaded(TaskResult<MyInvestZhiTouDetailDao> result) {
            // Success with null data hides the error view but leaves detail and the views
            // unchanged. A failed result shows the error view, whose row retries.
            if (result.isSuccess()) {
                MyInvestZhiTouDetailDao detail = result.getData();
                if (detail != null) {
                    ZhiTouResultDetailActivity.this.detail = detail;
                    bindDetail(detail);
                }
                showErrorState(false);
            } else {
                showErrorState(true);
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return loadDetail((Void[]) params);
        }

        protected TaskResult<MyInvestZhiTouDetailDao> loadDetail(Void... params) {
            // setSuccess(true) is called only for a successful response. On an exception or an
            // unsuccessful response, the result is returned as created.
            TaskResult<MyInvestZhiTouDetailDao> result = new TaskResult<>();
            try {
                // Runs on the worker thread, using the id and status set by readArguments.
                AutoParseBaseResp<MyInvestZhiTouDetailDao> resp = api.getZhiTouDetail(productId, productStatus);
                if (resp.isSuccess()) {
                    result.setSuccess(true);
                    result.setData(resp.getData());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

    }

    private void showErrorState(boolean showError) {
        // errorView and svMain are always in opposite states, and the loading dialog is dismissed
        // in both cases.
        errorView.setVisibility(showError ? View.VISIBLE : View.GONE);
        svMain.setVisibility(showError ? View.GONE : View.VISIBLE);
        dismissLoadingDialog();
    }

    private void bindDetail(MyInvestZhiTouDetailDao detail) {
        // Fields shared by every status are set first. The status branches then choose which
        // amounts fill the yield and money slots.
        tvProductName.setText(detail.getProjectName());
        tvExpectedAnnualizedInterestRate.setText(FormatUtil.formatRate(detail.getExpectedYearReturnRate()));
        tvInvestPeriod.setText(FormatUtil.formatNumber(detail.getInvestPeriod()));
        tvTypeTheSubject.setText(detail.getObjectTypeName());
        tvTimeInvestment.setText(detail.getInvestTime());
        tvPaymentMode.setText(detail.getRepayModeName());
        // Status "1" fills only the summary and skips the transfer and record sections. It shows
        // the no-records text and hides the list, the contract row and the transfer button,
        // leaving llTime as it was.
        if ("1".equals(detail.getStatus())) {
            tvExpectedYield.setText(FormatUtil.formatNumber(detail.getExpectedIncomeAmt()));
            tvExpectedYieldName.setText(R.string.expected_yield);
            tvBuyMoney.setText(FormatUtil.formatNumber(detail.getInvestAmt()));
            tvBuyMoneyName.setText(R.string.buy_money_unit);
            tvProductType.setVisibility(View.GONE);
            lisPaymentRecords.setVisibility(View.GONE);
            llViewContract.setVisibility(View.GONE);
            tvNoRecordsOfPayment.setVisibility(View.VISIBLE);
        } else {
            // Status "2" shows income and principal still to be received. The transfer button
            // appears either for creditTransferStatus "0" with canTransferYn "Y" (case ignored) or
            // for creditTransferStatus "1".
            if ("2".equals(detail.getStatus())) {
                tvExpectedYield.setText(FormatUtil.formatNumber(detail.getWaitReturnIncome()));
                tvExpectedYieldName.setText(R.string.daishoushouyi);
                tvBuyMoney.setText(FormatUtil.formatNumber(detail.getWaitReceivedOriginAmt()));
                tvBuyMoneyName.setText(R.string.waiting_money_unit);
                if ("0".equals(detail.getCreditTransferStatus()) && "Y".equalsIgnoreCase(detail.getCanTransferYn())) {
                    tvProductType.setText(R.string.zhaiquanzhuanrang);
                    tvProductType.setVisibility(View.VISIBLE);
                } else if ("1".equals(detail.getCreditTransferStatus())) {
                    tvProductType.setText(R.string.quxiaozhuanrang);
                    tvProductType.setVisibility(View.VISIBLE);
                } else {
                    tvProductType.setVisibility(View.GONE);
                }
            } else if ("3".equals(detail.getStatus())) {
                if ("Y".equalsIgnoreCase(detail.getIsTransferYn())) {
                    tvExpectedYield.setText(FormatUtil.formatNumber(detail.getRealReceiveAmt()));
                    tvExpectedYieldName.setText(R.string.shishoujine_unit);
                    tvBuyMoney.setText(FormatUtil.formatNumber(detail.getInvestAmt()));
                    tvBuyMoneyName.setText(R.string.goumaijine_unit);
                    llViewContract.setVisibility(View.GONE);
                } else {
                    tvExpectedYield.setText(FormatUtil.formatNumber(detail.getEarnedIncomeAmt()));
                    tvExpectedYieldName.setText(R.string.yishoushouyi);
                    tvBuyMoney.setText(FormatUtil.formatNumber(detail.getReceivedOriginAmt()));
                    tvBuyMoneyName.setText(R.string.yishoubenjin_unit);
                }
                tvProductType.setVisibility(View.GONE);
            }
            // A status other than "2" or "3" leaves the yield and money slots and the button
            // untouched, but still runs the transfer and record sections below.
            MyInvestZhiTouDetailDao.CreditTransferInfoBean creditTransferInfo = detail.getCreditTransferInfo();
            // The transfer block appears only when transfer info exists and creditTransferStatus
            // is not "0". The first four numbered rows get fixed labels and values from the
            // transfer info.
            if (creditTransferInfo != null && !"0".equals(detail.getCreditTransferStatus())) {
                tvTime1Title.setText("转让价格(元)");
                tvTime1Content.setText(creditTransferInfo.getTransferAmt());
                tvTime2Title.setText("债权价值(元)");
                tvTime2Content.setText(creditTransferInfo.getCreditOriginAmt());
                tvTime3Title.setText("折扣率");
                tvTime3Content.setText(FormatUtil.formatDiscount(creditTransferInfo.getDiscount()));
                tvTime4Title.setText("转让盈亏(元)");
                tvTime4Content.setText(creditTransferInfo.getTransferProfitAndLoss());
                // Codes "1", "2" and "3" each choose which timestamp fills the top row, and any
                // other value leaves that row unchanged. Only "3" adds the fee in row five and
                // shows llTime5. llTime5 is only ever made visible here, so other codes leave it
                // as it was.
                switch (detail.getCreditTransferStatus()) {
                    case "1":
                        tvTimeTitle.setText("申请时间");
                        tvTimeContent.setText(creditTransferInfo.getApplyTime());
                        break;
                    case "2":
                        tvTimeTitle.setText("取消时间");
                        tvTimeContent.setText(creditTransferInfo.getCancelTime());
                        break;
                    case "3":
                        tvTimeTitle.setText("转让时间");
                        tvTimeContent.setText(creditTransferInfo.getTransferTime());
                        tvTime5Title.setText("转让管理费(元)");
                        tvTime5Content.setText(creditTransferInfo.getTransferManageFee());
                        llTime5.setVisibility(View.VISIBLE);
                        break;
                }
                llTime.setVisibility(View.VISIBLE);
            } else {
                llTime.setVisibility(View.GONE);
            }
            List<MyInvestZhiTouDetailDao.RepayRecordListBean> list = detail.getRepayRecordList();
            // A new adapter over the loaded list is attached on each load. An empty or null list
            // shows the no-records text instead.
            if (list != null && list.size() > 0) {
                repayRecordAdapter = new RepayRecordAdapter(this, list);
                lisPaymentRecords.setAdapter(repayRecordAdapter);
                lisPaymentRecords.setVisibility(View.VISIBLE);
                tvNoRecordsOfPayment.setVisibility(View.GONE);
            } else {
                lisPaymentRecords.setVisibility(View.GONE);
                tvNoRecordsOfPayment.setVisibility(View.VISIBLE);
            }
        }
    }

}
