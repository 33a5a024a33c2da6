/*
 * Shows the details of one credit transfer and lets the user cancel a transfer that is still
 * pending. initData reads a MyInvestZhiTouDetailDao from the launching intent, or from the saved
 * bundle after recreation, under DETAIL_KEY. It then fills the amount fields and uses the transfer
 * status string to choose the labels, the visible rows and the status text. The shared detail
 * field feeds the click handler, the cancel dialog and the cancel request. Cancelling goes through
 * showCancelConfirm and then, on confirmation, cancelTransfer, whose success opens a web screen
 * built from the server response.
 */
package com.evvavio.app.ui.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.net2.ApiClient;
import com.evvavio.app.commom.net2.NetException;
import com.evvavio.app.commom.net2.ResponseObserver;
import com.evvavio.app.commom.net2.RxRequests;
import com.evvavio.app.commom.util.BankCardUtil;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.activity.web.EvvavioWebActivity;
import com.evvavio.app.ui.entities.MyInvestZhiTouDetailDao;
import com.evvavio.app.ui.entities.json.OpenCgtRep;
import com.evvavio.app.ui.view.dialogfragment.callback.ActionListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.util.StringUtil;
import com.evvavio.base.util.ToastUtil;

/**
 * 转让
 */
public class ZhuanRangDetailActivity extends BaseActivity {
    /**
     * The same key is used for the intent extra and for the saved-state bundle, so a caller must
     * put the parcelable under this name.
     */
    public static final String DETAIL_KEY = "DETAIL";
    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @BindView(R.id.tv_time_name)
    TextView tvTimeName;
    @BindView(R.id.tv_time_value)
    TextView tvTimeValue;
    @BindView(R.id.tv_zhuanrangjiage_value)
    TextView tvZhuanrangjiageValue;
    @BindView(R.id.tv_zhaiquanjiazhi_value)
    TextView tvZhaiquanjiazhiValue;
    @BindView(R.id.ll_periods_left)
    LinearLayout llPeriodsLeft;
    @BindView(R.id.tv_periods_left)
    TextView tvPeriodsLeft;
    @BindView(R.id.tv_zhekoulv_value)
    TextView tvZhekoulvValue;
    @BindView(R.id.tv_zhuanrangyingkui_value)
    TextView tvZhuanrangyingkuiValue;
    @BindView(R.id.ll_zhuanrangguanlifei)
    LinearLayout llZhuanrangguanlifei;
    @BindView(R.id.tv_zhuanrangguanlifei_value)
    TextView tvZhuanrangguanlifeiValue;
    @BindView(R.id.btn_quxiaozhaizhuan)
    Button btnQuxiaozhaizhuan;
    @BindView(R.id.ll_view_contract)// 查看合同
    LinearLayout llViewContract;
    /**
     * Used as a status label in the title bar: initData disables it and sets its text per status.
     */
    @BindView(R.id.main_top_right)
    TextView mainTopRight;
    /**
     * Set only in initData. It stays null if neither the intent nor the saved bundle carries it,
     * and then the contract click and the cancel dialog do nothing.
     */
    private MyInvestZhiTouDetailDao detail;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A non-null bundle means the activity is being recreated, so the copy stored by
        // onSaveInstanceState is used instead of the intent extra.
        if (savedInstanceState == null) {
            detail = getIntent().getParcelableExtra(DETAIL_KEY);
        } else {
            detail = savedInstanceState.getParcelable(DETAIL_KEY);
        }
        if (detail == null) {
            // Returning here leaves every bound view, the title included, in its layout state.
            return;
        }
        tvMainTopTitle.setText(R.string.zhuanrangxinxi);
        mainTopRight.setEnabled(false);
        MyInvestZhiTouDetailDao.CreditTransferInfoBean info = detail.getCreditTransferInfo();
        // Status "0" or a missing info bean means there is no transfer data to show. The title is
        // already set and the right label disabled, but no values are filled in.
        if (info == null || "0".equals(detail.getCreditTransferStatus())) {
            return; // 没数据
        }
        tvZhuanrangjiageValue.setText(info.getTransferAmt());
        tvZhaiquanjiazhiValue.setText(info.getCreditOriginAmt());
        // Only the discount is reformatted, through StringUtil.toPercent; the other three amounts
        // are shown as the server strings.
        tvZhekoulvValue.setText(StringUtil.toPercent(info.getDiscount()));
        tvZhuanrangyingkuiValue.setText(info.getTransferProfitAndLoss());
        // Each known status sets the time label and value, the visible optional rows and the
        // status text. For example, "1" shows the apply time, hides the fee row, shows the
        // remaining periods and the cancel button, and labels the header with tranfer_apply. "3"
        // instead shows the transfer time, the fee row and the contract row, and hides both the
        // cancel button and the header label.
        switch (detail.getCreditTransferStatus()) {
            case "1": // 申请
                tvTimeName.setText(R.string.shenqingshijian);
                tvTimeValue.setText(info.getApplyTime());
                llZhuanrangguanlifei.setVisibility(View.GONE);
                tvPeriodsLeft.setText(info.getRestPeriods());
                llPeriodsLeft.setVisibility(View.VISIBLE);
                llViewContract.setVisibility(View.GONE);
                // The cancel button is visible only for statuses "1" and "4", the same two
                // statuses for which showCancelConfirm supplies dialog text.
                btnQuxiaozhaizhuan.setVisibility(View.VISIBLE);
                mainTopRight.setText(R.string.tranfer_apply);
                mainTopRight.setVisibility(View.VISIBLE);
                break;
            case "3": // 转让完成
                tvTimeName.setText(R.string.zhuanrangshijian);
                tvTimeValue.setText(info.getTransferTime());
                tvZhuanrangguanlifeiValue.setText(
                        info.getTransferManageFee());
                llZhuanrangguanlifei.setVisibility(View.VISIBLE);
                llPeriodsLeft.setVisibility(View.GONE);
                llViewContract.setVisibility(View.VISIBLE);
                btnQuxiaozhaizhuan.setVisibility(View.GONE);
                mainTopRight.setVisibility(View.GONE);
                break;
            case "4": // 转让中
                tvTimeName.setText(R.string.shenqingshijian);
                tvTimeValue.setText(info.getApplyTime());
                llZhuanrangguanlifei.setVisibility(View.GONE);
                tvPeriodsLeft.setText(info.getRestPeriods());
                llPeriodsLeft.setVisibility(View.VISIBLE);
                llViewContract.setVisibility(View.GONE);
                btnQuxiaozhaizhuan.setVisibility(View.VISIBLE);
                mainTopRight.setText(R.string.transfering);
                mainTopRight.setVisibility(View.VISIBLE);
                break;
            case "2": // 被拒绝或取消
                tvTimeName.setText(R.string.quxiaoshijian);
                tvTimeValue.setText(info.getCancelTime());
                llZhuanrangguanlifei.setVisibility(View.GONE);
                tvPeriodsLeft.setText(info.getRestPeriods());
                llPeriodsLeft.setVisibility(View.VISIBLE);
                llViewContract.setVisibility(View.GONE);
                btnQuxiaozhaizhuan.setVisibility(View.GONE);
                mainTopRight.setText(R.string.transfer_cancel);
                mainTopRight.setVisibility(View.VISIBLE);
                break;
            // For an unknown status the header label, contract row and cancel button are hidden.
            // The time, fee and periods rows keep whatever state the layout gave them.
            default:
                mainTopRight.setText("");
                llViewContract.setVisibility(View.GONE);
                btnQuxiaozhaizhuan.setVisibility(View.GONE);
                mainTopRight.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Butter Knife routes all three ids here through the debounced listeners set up in the
     * generated binding.
     */
    @OnClick({R.id.main_top_left, R.id.ll_project_detail, R.id.btn_quxiaozhaizhuan})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_top_left:
                onBackPressed();
                break;
            case R.id.ll_project_detail:
                if (detail != null) {
                    // Opens the contract URL from the transfer info in the H5 screen under a fixed
                    // title.
                    EvvavioH5Activity.launchWithTitle(this,
                            detail.getCreditTransferInfo().getTransferContractUrl(), "转让合同");
                }
                break;
            case R.id.btn_quxiaozhaizhuan: // 取消债转
                // The analytics event is logged before the dialog appears, so it records the tap
                // even if the user then declines.
                StatEvents.onEvent(activity, "c_2_0_0_invest_zhitou_transfer_cancel");
                showCancelConfirm();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhuan_rang_detail;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets initData rebuild the same screen after recreation without depending on the intent.
        outState.putParcelable(DETAIL_KEY, detail);
        super.onSaveInstanceState(outState);
    }

    /**
     * 取消转让
     */
    private void showCancelConfirm() {
        if (detail == null) {
            return;
        }
        String content = null;
        String positive = null;
        // The dialog text depends on the status. "1" asks whether to cancel the pending
        // application, and "4" warns that cancelling takes 24 hours to process. Any other status
        // leaves content and positive null.
        switch (detail.getCreditTransferStatus()) {
            case "1":
                content = "是否确认取消申请中的转让申请？";
                positive = "取消申请";
                break;
            case "4":
                content = "债权转让取消处理需要24小时处理时间，请确认是否取消债权转让？";
                positive = "取消转让";
                break;
            default:
                break;
        }
        // Only the positive button leads to cancelTransfer; the negative callback does nothing.
        DialogLauncher.showCancelableConfirmFull(getSupportFragmentManager(), getString(R.string.soft_tip),
                content, positive, "暂不取消", new ActionListener() {
                    @Override
                    public void onPositiveClick() {
                        cancelTransfer();
                    }

                    @Override
                    public void onNegativeClick() {
                    }
                });
    }

    /**
     * 取消 转让投资
     */
    private void cancelTransfer() {
        // Each of the three callbacks below calls dismissAllDialogs before acting on the result.
        showLoading();
        // Sends the transfer request id and credit id from the transfer info, with a fixed "3" as
        // the third argument.
        addDisposable(RxRequests.subscribeBody(ApiClient.getApiService().cancelCreditTransfer(
                detail.getCreditTransferInfo().getTransReqId(),
                detail.getCreditTransferInfo().getCreditId(), "3"),
                new ResponseObserver<OpenCgtRep>() {
                    @Override
                    protected void onSuccess(final OpenCgtRep response) {
                        dismissAllDialogs();
                        // On success, the response url is opened in the web screen with load type
                        // 1 and a post body built by BankCardUtil.buildOpenCgtParams from the same
                        // response.
                        new EvvavioWebActivity.IntentBuilder()
                                .setLoadType(1)
                                .setUrl(response.url)
                                .setTitle("申请取消转让")
                                .setPostString(BankCardUtil.buildOpenCgtParams(response))
                                .start(activity);
                    }

                    @Override
                    protected void showError(String errorMsg) {
                        dismissAllDialogs();
                        ToastUtil.showLong(activity, errorMsg);
                    }

                    @Override
                    protected void handleNetException(NetException e) {
                        dismissAllDialogs();
                        // Falls back to a fixed failure message when the exception carries an
                        // empty or null error message.
                        ToastUtil.showLong(activity, TextUtils.isEmpty(e.getErrormsg()) ? "申请取消转让失败！" : e.getErrormsg());
                    }
                }));
    }
}
