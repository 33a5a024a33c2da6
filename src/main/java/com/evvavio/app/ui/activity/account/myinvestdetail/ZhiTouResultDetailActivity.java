/*
 * Shows the detail screen for one direct investment record and lets the user act on it. An id and
 * status come from the launching intent or from saved state, and the presenter loads the record
 * once on the first resume. The presenter hands the record back through setData, and bindData
 * fills the views. bindData picks amounts, labels, buttons and rows from the status string "1",
 * "2" or "3" and from the transfer flags, and builds a JiaXiDao for the extra-interest row. The
 * detail and the JiaXiDao are saved with the instance state, so a recreated screen shows them at
 * once. The error view and the scroll view are switched so that only one of them shows at a time.
 */
package com.evvavio.app.ui.activity.account.myinvestdetail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.mvp.BasePresenter;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.account.JiaxiZhiTouDetailActivity;
import com.evvavio.app.ui.activity.account.RepayPlanActivity;
import com.evvavio.app.ui.activity.account.ZhuanRangDetailActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.activity.zhaizhuan.ZhaiZhuanApplyActivity;
import com.evvavio.app.ui.entities.InitDataDao;
import com.evvavio.app.ui.entities.JiaXiDao;
import com.evvavio.app.ui.entities.MyInvestZhiTouDetailDao;
import com.evvavio.app.ui.view.dialogfragment.callback.DialogCancelListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.StringUtil;
import com.evvavio.base.util.ToastUtil;

/**
 * Extends the contract's View base class and also listens for the loading dialog being cancelled,
 * so that a cancelled load shows the retry view.
 */
public class ZhiTouResultDetailActivity extends ResultDetailContact.View implements DialogCancelListener {
    
    /**
     * Bundle key used for the saved detail and for the bundles sent to the transfer-info and
     * extra-interest screens; the extra-interest screen gets jiaXiInfo under this key.
     */
    public static final String DETAIL_KEY = "DETAIL";
    /**
     * Key under which jiaXiInfo is kept in the saved instance state.
     */
    public static final String JIAXI_KEY = "JIAXI";
    
    // INPUT
    public static final String ID = "ID";
    /**
     * Intent extra and saved-state key for the status that is passed, together with the id, to the
     * presenter's loadDetail.
     */
    public static final String STATUS = "STATUS";

    @BindView(R.id.sv_main)
    ScrollView svMain;
    @BindView(R.id.btn_product_type)
    Button btnProductType;
    @BindView(R.id.error_view)
    FrameLayout errorView;
    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;

    /**
     * Read in initData from saved state first, otherwise from the intent; also passed to
     * RepayPlanActivity.
     */
    private String id;
    private String status;
    
    /**
     * Set only by bindData and null until the first bind; the payment-mode, contract and
     * transfer-apply clicks check it for null before using it.
     */
    private MyInvestZhiTouDetailDao detail;
    /**
     * Rebuilt by bindData only when the record has rateYn "Y"; otherwise it keeps its earlier
     * value, or null.
     */
    private JiaXiDao jiaXiInfo;
    // 数据只在第一次 onResume 时请求
    private boolean dataRequested;
    
    @BindView(R.id.tv_zhuanrang_xinxi) TextView tvZhuanrangXinxi;
    @BindView(R.id.ll_purchase_agreement)LinearLayout llPurchaseAgreement;
    @BindView(R.id.ll_item_huikuan) LinearLayout llItemHuikuan;
    @BindView(R.id.ll_zhuanrang_xinxi) LinearLayout llZhuanrangXinxi;

    /**
     * 本期年预化利率
     */
    @BindView(R.id.tv_expected_annualized_interest_rate)TextView tvExpectedAnnualizedInterestRate;
    /**
     * 投资期限
     */
    @BindView(R.id.tv_invest_period) TextView tvInvestPeriod;
    /**
     * 标的类型
     */
    @BindView(R.id.tv_type_the_subject) TextView tvTypeTheSubject;
    /**
     * 投资时间
     */
    @BindView(R.id.tv_time_investment)   TextView tvTimeInvestment;
    /**
     * 还款方式
     */
    @BindView(R.id.tv_payment_mode) TextView tvPaymentMode;
    @BindView(R.id.tv_payment_mode_title) TextView tvPaymentModeTitle;
    @BindView(R.id.ll_payment_mode) LinearLayout llPaymentMode;
    /**
     * 还款期限
     */
    @BindView(R.id.tv_repayment_period) TextView tvRepaymentPeriod;
    /**
     * 到期/收益
     */
    @BindView(R.id.tv_expected_yield_name) TextView tvExpectedYieldName;
    @BindView(R.id.tv_expected_yield)TextView tvExpectedYield;
    /**
     * 投资金额/未收金额
     */
    @BindView(R.id.tv_buy_money_name) TextView tvBuyMoneyName;
    @BindView(R.id.tv_buy_money)  TextView tvBuyMoney;
    @BindView(R.id.ll_protocol)  LinearLayout llProtocol;
    /**
     * 出借协议
     */
    @BindView(R.id.ll_project_detail)   LinearLayout llProjectDetail;
    /**
     * 转让提示
     */
    @BindView(R.id.tv_tranfer_tip) TextView tvTranferTip;
    /**
     * 债权转让协议
     */
    @BindView(R.id.ll_transfer_agreement)  LinearLayout llTransferAgreement;
    @BindView(R.id.ll_time)  LinearLayout llTime;
    @BindView(R.id.tv_time_content)  TextView tvTimeContent;
    @BindView(R.id.tv_time_title)  TextView tvTimeTitle;
    @BindView(R.id.ll_time_investment) LinearLayout llTimeInvestment;
    @BindView(R.id.ll_time_1)  LinearLayout llTime1;
    @BindView(R.id.tv_time_1_content)   TextView tvTime1Content;
    @BindView(R.id.tv_time_1_title)  TextView tvTime1Title;
    @BindView(R.id.ll_time_2)  LinearLayout llTime2;
    @BindView(R.id.tv_time_2_content)   TextView tvTime2Content;
    @BindView(R.id.tv_time_2_title)   TextView tvTime2Title;
    @BindView(R.id.ll_time_3)  LinearLayout llTime3;
    @BindView(R.id.tv_time_3_content)   TextView tvTime3Content;
    @BindView(R.id.tv_time_3_title)   TextView tvTime3Title;
    @BindView(R.id.ll_time_4)  LinearLayout llTime4;
    @BindView(R.id.tv_time_4_content)  TextView tvTime4Content;
    @BindView(R.id.tv_time_4_title)  TextView tvTime4Title;
    @BindView(R.id.ll_time_5)  LinearLayout llTime5;
    @BindView(R.id.tv_time_5_content)   TextView tvTime5Content;
    @BindView(R.id.tv_time_5_title)  TextView tvTime5Title;

    @BindView(R.id.ll_type_the_subject)  LinearLayout llTypeTheSubject;
    @BindView(R.id.ll_repayment_period) LinearLayout llRepaymentPeriod;
    /**
     * 预计加息收益
     */
    @BindView(R.id.ll_yujijiaxishouyi)  LinearLayout llYujijiaxishouyi;
    @BindView(R.id.tv_yuqijiaxishouyi_name) TextView tvYuqijiaxishouyiName;
    @BindView(R.id.tv_yuqijiaxishouyi_value)TextView tvYuqijiaxishouyiValue;

    /**
     * loadData and onCancel cast the base presenter back to ResultDetailPresenter, so whatever
     * createDetailPresenter returns must be of that type.
     */
    @Override
    @NonNull
    protected BasePresenter createPresenter(){
        return createDetailPresenter();
    }

    @NonNull
    protected ResultDetailContact.ResultDetailPresenter<MyInvestZhiTouDetailDao> createDetailPresenter() {
        return new ZhiTouResultDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_result_zhitou;
    }

    @Override
    protected void configureWindow() {

    }

    /**
     * The loaded object is cast to MyInvestZhiTouDetailDao, so passing any other type throws
     * ClassCastException.
     */
    @Override
    void setData(Object data) {
        bindData((MyInvestZhiTouDetailDao) data);
    }

    /**
     * Saved state takes priority over the intent, so a recreated screen keeps the same id and
     * status.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            id = savedInstanceState.getString(ID);
            status = savedInstanceState.getString(STATUS);
            detail = savedInstanceState.getParcelable(DETAIL_KEY);
            jiaXiInfo = savedInstanceState.getParcelable(JIAXI_KEY);
        } else {
            id = getIntent().getStringExtra(ID);
            status = getIntent().getStringExtra(STATUS);
        }

        // detail can only be non-null here after a restore, so the restored data is shown at once;
        // the new instance still runs its own load on its first resume.
        if(detail != null) {
            bindData(detail);
        }
    }

    /**
     * detail and jiaXiInfo may be null, and they are then restored as null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(ID, id);
        outState.putString(STATUS, status);
        outState.putParcelable(DETAIL_KEY, detail);
        outState.putParcelable(JIAXI_KEY, jiaXiInfo);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is set right after posting, so later resumes, such as coming back from a child
        // screen, do not reload. It is a plain field that is not saved, so a recreated activity
        // loads again.
        if(!dataRequested) {
            // The load is posted to the handler, so it runs after onResume has returned.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            });
            dataRequested = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * A single handler for every clickable row and button, dispatched by view id.
     */
    @OnClick({R.id.ll_transfer_agreement, R.id.ll_error, R.id.ll_item_huikuan, R.id.btn_product_type, R.id.ll_project_detail,R.id.ll_purchase_agreement,R.id.ll_yujijiaxishouyi,
            R.id.ll_zhuanrang_xinxi,R.id.ll_payment_mode,R.id.main_top_left})
    public void onClick(View view) {
        switch (view.getId()) {
            // Retry from the error view: it shows the loading dialog and requests the same id and
            // status again.
            case R.id.ll_error:
                loadData();
                break;
            case R.id.ll_item_huikuan:
                StatEvents.onEvent(activity, "c_3_2_0_invest_ztxm_details_hkjh");
                // Opens the repayment plan for this record's id, passing the type string "zhitou".
                RepayPlanActivity.start(this, id, "zhitou");
                break;
            // Looks up the repayment-mode code. The title falls back to a local string when
            // repayModeName is empty, and the message comes from the init-data field named after
            // the code, or from a local tip when that field is missing. Example: repayMode
            // "LNREPMOD02", an empty name and null initData give the daoqiyicihuanqing title with
            // the daoqiyicihuanqing_tip message.
            case R.id.ll_payment_mode: {
                if (detail == null) return;
                String title = detail.getRepayModeName();
                String message = null;
                // initData can be null, so each branch checks it before reading its field.
                InitDataDao initData = EvvavioApplication.getInstance().getInitData();
                if("LNREPMOD01".equals(detail.getRepayMode())) { //等额本息
                    if(TextUtils.isEmpty(title)) {
                        title = getText(R.string.repaymode_dengebenxi).toString();
                    }
                    if(initData == null || TextUtils.isEmpty(initData.LNREPMOD01)){
                        message = getString(R.string.repaymode_dengebenxi_tip);
                    }else{
                        message = initData.LNREPMOD01;
                    }
                } else if( "LNREPMOD02".equals(detail.getRepayMode())) { //到期一次还清
                    if(TextUtils.isEmpty(title)) {
                        title = getText(R.string.repaymode_daoqiyicihuanqing).toString();
                    }
                    if(initData == null ||  TextUtils.isEmpty(initData.LNREPMOD02)){
                        message = getString(R.string.repaymode_daoqiyicihuanqing_tip);
                    }else{
                        message =  initData.LNREPMOD02;
                    }
                } else if( "LNREPMOD03".equals(detail.getRepayMode())) { //按季付息,到期还本
                    if(TextUtils.isEmpty(title)) {
                        title = getText(R.string.repaymode_anjifuxi).toString();
                    }
                    if(initData == null ||  TextUtils.isEmpty(initData.LNREPMOD03)){
                        message = getString(R.string.repaymode_anjifuxi_tip);
                    }else{
                        message =  initData.LNREPMOD03;
                    }
                } else if( "LNREPMOD04".equals(detail.getRepayMode())) { //按月付息,到期还本(按天计息)
                    if(TextUtils.isEmpty(title)) {
                        title = getText(R.string.repaymode_anyuefuxi_by_day).toString();
                    }
                    if(initData == null ||  TextUtils.isEmpty(initData.LNREPMOD04)){
                        message = getString(R.string.repaymode_anyuefuxi_by_day_tip);
                    }else{
                        message =  initData.LNREPMOD04;
                    }
                } else if( "LNREPMOD05".equals(detail.getRepayMode())) { //按月付息,到期还本
                    if(TextUtils.isEmpty(title)) {
                        title = getText(R.string.repaymode_anyuefuxi_by_month).toString();
                    }
                    if(initData == null ||  TextUtils.isEmpty(initData.LNREPMOD05)){
                        message = getString(R.string.repaymode_anyuefuxi_by_month_tip);
                    }else{
                        message = initData.LNREPMOD05;
                    }
                }else {
                    // An unknown or null repayMode shows no dialog, because equals on null returns
                    // false in every branch above.
                    return;
                }
                DialogLauncher.showSingleConfirmWithButton(
                        getSupportFragmentManager(),
                        title,
                        message,
                        getString(R.string.i_know));
                break;
            }

            case R.id.ll_project_detail:
                StatEvents.onEvent(activity, "c_2_0_0_invest_zhitou_contact");
                if(detail != null ) {
                    // Opens the contract URL from the detail in the H5 screen under a fixed title.
                    EvvavioH5Activity.launchWithTitle(this, detail.getContractUrl(),"出借合同");
                }
                break;
            case R.id.ll_yujijiaxishouyi:
                StatEvents.onEvent(activity, "c_2_2_0_invest_zhitou_jiaxishouyi");
                Bundle bundle = new Bundle();
                // Sends the JiaXiDao built by the last bindData; it is null if no record with
                // rateYn "Y" has been bound.
                bundle.putParcelable(DETAIL_KEY, jiaXiInfo);
                ActivityLauncher.startActivityWithBundle(this, bundle, JiaxiZhiTouDetailActivity.class);
                break;
            case R.id.btn_product_type:
                StatEvents.onEvent(activity, "c_2_0_0_invest_zhitou_transfer_apply");
                if(detail != null){
                    // Starts the transfer application for the record's credit id, and only once
                    // detail has loaded.
                    ZhaiZhuanApplyActivity.start(activity,detail.getCreditId());
                }
                break;
            case R.id.ll_zhuanrang_xinxi:
                bundle = new Bundle();
                // Passes the whole detail to the transfer-info screen without a null check.
                bundle.putParcelable(DETAIL_KEY, detail);
                ActivityLauncher.startActivityWithBundle(this, bundle, ZhuanRangDetailActivity.class);
                break;
            case R.id.main_top_left:
                onBackPressed();
                break;
        }
    }

    private void loadData() {
        // The loading dialog uses this activity as its cancel listener. showErrorView dismisses
        // it, and both bindData and showMessage call showErrorView.
        showDialog(this);
        ((ResultDetailContact.ResultDetailPresenter) presenter).loadDetail(id, status);
    }



    /**
     * Called when the loading dialog is cancelled: it clears the presenter's disposables and shows
     * the error view, whose ll_error row offers a retry.
     */
    @Override
    public void onCancel() {
        ((ResultDetailContact.ResultDetailPresenter) presenter).clearDisposables();
        showErrorView(true);
    }

    /**
     * Stores the record, then fills the fields common to all statuses. The status then decides
     * which amounts and labels show and which of the transfer, repayment-plan and contract rows
     * are visible.
     */
    void bindData(MyInvestZhiTouDetailDao data) {
        this.detail = data;
        tvMainTopTitle.setText(data.getProjectName()); //项目名称
        tvExpectedAnnualizedInterestRate.setText(StringUtil.toPercent(data.getExpectedYearReturnRate()));
        tvInvestPeriod.setText(StringUtil.formatTwoDecimals(data.getInvestPeriod()));         //投资期限
        tvTypeTheSubject.setText(data.getObjectTypeName());     //标的类型
        tvTimeInvestment.setText(data.getInvestTime());     //投资时间
        tvPaymentMode.setText(data.getRepayModeName());         //还款方式

        // Status "1" shows the expected income and the invested amount, and hides the transfer
        // button, the transfer info, the repayment plan and the contract rows.
        if("1".equals(data.getStatus())){
            tvExpectedYield.setText(StringUtil.formatTwoDecimals(data.getExpectedIncomeAmt()));
            tvExpectedYieldName.setText(R.string.expected_yield);
            tvBuyMoney.setText(StringUtil.formatTwoDecimals(data.getInvestAmt()));
            tvBuyMoneyName.setText(R.string.buy_money_unit);

            btnProductType.setVisibility(View.GONE);
            llZhuanrangXinxi.setVisibility(View.GONE);
            llItemHuikuan.setVisibility(View.GONE);
            llProjectDetail.setVisibility(View.GONE);
        }else{
            // Any status other than "1" shows the contract and repayment-plan rows, whether or not
            // it is "2" or "3".
            llProjectDetail.setVisibility(View.VISIBLE);
            llItemHuikuan.setVisibility(View.VISIBLE);
            if("2".equals(data.getStatus())) {
                tvExpectedYield.setText(StringUtil.formatTwoDecimals(data.getWaitReturnIncome())); //待收收益
                tvExpectedYieldName.setText(R.string.daishoushouyi); //待收收益
                tvBuyMoney.setText(StringUtil.formatTwoDecimals(data.getWaitReceivedOriginAmt()));         //我的未收金额
                tvBuyMoneyName.setText(R.string.waiting_money_unit);         //我的未收金额

                // The transfer button shows only when creditTransferStatus is "0" and
                // canTransferYn is "Y", in either case.
                if("0".equals(data.getCreditTransferStatus()) && "Y".equalsIgnoreCase(data.getCanTransferYn())
                        ) {
                    btnProductType.setText(R.string.zhaiquanzhuanrang);
                    btnProductType.setVisibility(View.VISIBLE);
                    // An empty canTransDt enables the button. A non-empty one disables it and
                    // shows a tip naming that value as the time after which transfer is allowed.
                    if(TextUtils.isEmpty(data.getCanTransDt())){
                        tvTranferTip.setVisibility(View.GONE);
                        btnProductType.setEnabled(true);
                    }else{
                        tvTranferTip.setText("本债权当前不可转让，" + data.getCanTransDt() + "后可转让");
                        tvTranferTip.setVisibility(View.VISIBLE);
                        btnProductType.setEnabled(false);
                    }
                } else {
                    btnProductType.setVisibility(View.GONE);
                }
            } else if("3".equals(data.getStatus())){
                // A record that has been transferred shows the amount actually received and the
                // purchase amount. Otherwise it shows the income and principal received so far.
                if("Y".equalsIgnoreCase(data.getIsTransferYn())){//已转让
                    tvExpectedYield.setText(StringUtil.formatTwoDecimals(data.getRealReceiveAmt()));//实收金额
                    tvExpectedYieldName.setText(R.string.shishoujine_unit);
                    tvBuyMoney.setText(StringUtil.formatTwoDecimals(data.getInvestAmt()));//购买金额
                    tvBuyMoneyName.setText(R.string.goumaijine_unit);
                }else{
                    tvExpectedYield.setText(StringUtil.formatTwoDecimals(data.getEarnedIncomeAmt()));//已收收益
                    tvExpectedYieldName.setText(R.string.yishoushouyi);
                    tvBuyMoney.setText(StringUtil.formatTwoDecimals(data.getReceivedOriginAmt()));         //已收本金
                    tvBuyMoneyName.setText(R.string.yishoubenjin_unit);
                }

                btnProductType.setVisibility(View.GONE);
            }

            // The transfer-info row shows when transfer info exists and creditTransferStatus is
            // not "0". Statuses "1", "2" and "4" get a label, and any other status gets an empty
            // label on a visible row.
            if(data.getCreditTransferInfo() != null && !"0".equals(data.getCreditTransferStatus())) {
                if("1".equals(data.getCreditTransferStatus())) {
                    tvZhuanrangXinxi.setText(R.string.tranfer_apply);
                } else if("2".equals(data.getCreditTransferStatus())) {
                    tvZhuanrangXinxi.setText(R.string.transfer_cancel);
                } else if("4".equals(data.getCreditTransferStatus())) {
                    tvZhuanrangXinxi.setText(R.string.transfering);
                } else{
                    tvZhuanrangXinxi.setText("");
                }
                llZhuanrangXinxi.setVisibility(View.VISIBLE);
            } else {
                llZhuanrangXinxi.setVisibility(View.GONE);
            }
        }

        //预计加息收益
        if("Y".equals(data.getRateYn())) {
            // rateYn is matched as exactly "Y", unlike the case-insensitive "Y" checks above. The
            // label then depends on status "1", "2" or "3".
            llYujijiaxishouyi.setVisibility(View.VISIBLE);
            tvYuqijiaxishouyiValue.setText(StringUtil.formatTwoDecimals(data.getRcuIncome()));
            if("1".equals(data.getStatus()))
                tvYuqijiaxishouyiName.setText(R.string.yuqujiaxishouyi_unit);
            else if("2".equals(data.getStatus()))
                tvYuqijiaxishouyiName.setText(R.string.daishoujiaxishouyi_unit);
            else if("3".equals(data.getStatus()))
                tvYuqijiaxishouyiName.setText(R.string.shijijiaxishouyi_unit);

            // A new object is built on each bind. Its name is read from the label just set, so the
            // label must be set first; for a status other than 1, 2 or 3 it takes whatever text
            // the label held before.
            jiaXiInfo = new JiaXiDao();
            jiaXiInfo.setValue(data.getRcuIncome());
            jiaXiInfo.setName(tvYuqijiaxishouyiName.getText().toString());
            jiaXiInfo.setPercent(data.getRcuRate());
            jiaXiInfo.setTime(data.getRcuDay());
        } else {
            // The row is hidden, and jiaXiInfo keeps its earlier value.
            llYujijiaxishouyi.setVisibility(View.GONE);
        }

        // A successful bind hides the error view and closes the loading dialog.
        showErrorView(false);
    }

    /**
     * Used on failure: it shows the retry view and a short toast with the message.
     */
    @Override
    void showMessage(String msg){
        showErrorView(true);
        ToastUtil.showShort(this, msg);
    }

    /**
     * Makes the error view and the scroll view mutually exclusive. It also dismisses all dialogs,
     * so the loading dialog closes on success, failure and cancel alike.
     */
    private void showErrorView(boolean show) {
        errorView.setVisibility(show ? View.VISIBLE : View.GONE);
        svMain.setVisibility(show ? View.GONE : View.VISIBLE);
        dismissAllDialogs();
    }
}
