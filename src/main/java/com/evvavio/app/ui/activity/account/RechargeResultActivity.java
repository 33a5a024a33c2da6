/*
 * Shows the result of a recharge, withdrawal or bank-card binding flow. The flow is chosen by the
 * integer "return.src" intent extra. configureWindow uses that value to pick the title and text
 * resources and to read the result object. initData then reads those fields to fill the views, so
 * it depends on configureWindow having run first. After a successful recharge where
 * RechargeActivity.src is 2, the button is locked and a worker thread asks appStateManager to
 * refresh the order status; the reply arrives in handleMessage and opens either the invest success
 * screen or the invest failure screen. The top-left arrow, the action button and both
 * handleMessage outcomes all lead to onBackPressed, which either relaunches MainActivity on
 * success or closes this screen and any H5 or web pages on failure.
 */
package com.evvavio.app.ui.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.LogUtil;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.activity.invest.InvestFailureActivity;
import com.evvavio.app.ui.activity.invest.InvestNowActivity;
import com.evvavio.app.ui.activity.invest.basedetail.YinJuBaoDetailActivity;
import com.evvavio.app.ui.activity.invest.basedetail.ZhiTouDetailActivity;
import com.evvavio.app.ui.activity.invest.investsuccessed.InvestSuccessedActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.activity.web.EvvavioWebActivity;
import com.evvavio.app.ui.entities.JsCustomSuccessDao;
import com.evvavio.app.ui.entities.JsMoneySuccessDao;
import com.evvavio.app.ui.entities.JsPayFailureDao;
import com.evvavio.app.ui.entities.PayInfoDao;
import com.evvavio.app.ui.entities.message.GetBindCardMsg;
import com.evvavio.app.ui.fragment.MineFragment;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.ActivityStackManager;
import com.evvavio.base.util.StringUtil;
import com.evvavio.base.util.ToastUtil;
import com.evvavio.base.util.exception.ErrorMessage;

import org.greenrobot.eventbus.EventBus;

public class RechargeResultActivity extends BaseActivity {

    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @BindView(R.id.iv_open_status_icon)
    ImageView ivOpenStatusIcon;
    @BindView(R.id.tv_open_status)
    TextView tvOpenStatus;
    @BindView(R.id.tv_open_status_hint)
    TextView tvOpenStatusHint;
    @BindView(R.id.bt_openAccount)
    Button btOpenAccount;

    /**
     * A result code counts as success only when it equals this string; a null, empty or any other
     * code is shown as a failure.
     */
    private static final String SUCCESS_CODE = "0";
    private static final String FAILURE_CODE = "1";

    /**
     * Result for sources 1 and 2, read from "return.recharge" or "return.withdraw"; it stays null
     * for the other sources.
     */
    private JsMoneySuccessDao moneyResult;
    /**
     * Result for source 3, read from "return.bindcard"; it stays null otherwise.
     */
    private JsCustomSuccessDao customResult;
    /**
     * Payment info taken from the app cache under "pay.invest.return" once the order query reports
     * success.
     */
    private PayInfoDao payInfo;

    /**
     * Set in initData from the result code; onClick and onBackPressed both branch on it.
     */
    private boolean isSuccess = false;
    /**
     * 1 means recharge, 2 withdraw and 3 bind card. Any other value, including the default 0,
     * keeps the default resources, so initData only sets the title.
     */
    private int src = 0;
    /**
     * Time the order query started, used to keep this screen up for at least three seconds before
     * the success screen opens.
     */
    private long startTime = 0;
    private long currentTime = 0;

    /**
     * Defaults only; configureWindow overwrites them for sources 1 to 3 before initData reads
     * them.
     */
    private int titleRes = R.string.app_name;
    private int successTextRes = R.string.success_complete;
    private int actionTextRes = R.string.status_tomine;
    private int failureTextRes = R.string.withdraw_failure;
    private int moneyPrefixRes = R.string.withdraw_money_prefix;


    /**
     * Receives the reply that refreshOrderStatus posts to uiHandler; what 1002 is handled as
     * success and 1003 as failure, and other values only reach the base class.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1002:  // 成功的情况
                // A missing cache entry casts to null, and that null is handed on to the success
                // screen.
                payInfo = (PayInfoDao) appStateManager.getCache().get("pay.invest.return");
                currentTime = System.currentTimeMillis();
                // 至少停留3秒后再跳转
                if (currentTime - startTime < 3000) {
                    // Example: if the reply comes 1200 ms after startTime, the success screen is
                    // posted with a 1800 ms delay; at 3000 ms or later it opens at once.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            showInvestSuccess(payInfo);
                        }
                    }, 3000 - (currentTime - startTime));
                } else {
                    showInvestSuccess(payInfo);
                }
                break;
            case 1003: // 认购失败情况
                // Re-enables the button and the back arrow, which were locked while the query ran.
                updateButton(true);
                ErrorMessage errorMessage = (ErrorMessage) msg.obj;
                // Wraps the server's error code and message with fixed type and title values so
                // InvestFailureActivity can show the reason; this assumes msg.obj is an
                // ErrorMessage.
                JsPayFailureDao failureDao = new JsPayFailureDao(errorMessage.getCode(), errorMessage.getMessage(),
                        "invest", getString(R.string.pay_failure),
                        "02");
                Bundle b = new Bundle();
                b.putSerializable("pay.failure.why", failureDao);

                ActivityLauncher.startActivityWithBundle(this, b, InvestFailureActivity.class, false);
                ActivityStackManager.getInstance().finishActivityOfClass(InvestFailureActivity.class);
                // The query only starts after a successful recharge, so isSuccess is true here and
                // onBackPressed takes its success branch.
                onBackPressed();
                break;
        }
    }

    /**
     * When enable is false, shows a waiting text, hides the top-left arrow and disables the
     * button, so the user cannot leave through this screen's controls while the order query runs.
     */
    private void updateButton(boolean enable) {
        if (enable) {
            btOpenAccount.setText(successTextRes);
        } else {
            btOpenAccount.setText("正在为您出借....");
        }
        mainTopLeft.setVisibility(enable ? View.VISIBLE : View.GONE);
        btOpenAccount.setEnabled(enable);
    }

    /**
     * Hands InvestNowActivity.src and the payment info to InvestSuccessedActivity, closes the
     * invest and product detail screens behind it, then leaves through onBackPressed.
     */
    private void showInvestSuccess(PayInfoDao payInfo) {

        updateButton(true);
        Bundle b = new Bundle();
        b.putInt("key.return.src", InvestNowActivity.src);

        b.putSerializable("key.return.pay", payInfo);
        ActivityLauncher.startActivityWithBundle(activity, b, InvestSuccessedActivity.class, false);
        ActivityStackManager.getInstance().finishActivityOfClass(InvestNowActivity.class);
        ActivityStackManager.getInstance().finishActivityOfClass(YinJuBaoDetailActivity.class);
        ActivityStackManager.getInstance().finishActivityOfClass(ZhiTouDetailActivity.class);
        onBackPressed();
    }

    /**
     * Only chooses resources and reads the result object; the views are filled later in initData.
     */
    @Override
    protected void configureWindow() {
        setStatusBarColor(R.color.colorNavBar);
        if (getIntent() != null) {
            // A missing extra gives 0, which matches no case below.
            src = getIntent().getIntExtra("return.src", 0);
            switch (src) {
                case 1:
                    titleRes = R.string.recharge_status;
                    successTextRes = R.string.invest_join;
                    if(RechargeActivity.src==2||RechargeActivity.src==1){//充值来源为1或2时显示重新操作，否则显示再次充值
                        actionTextRes = R.string.re_operation;
                    }else {
                        actionTextRes  =R.string.recharge_again;
                    }
                    failureTextRes = R.string.recharge_failure;
                    moneyPrefixRes = R.string.recharge_money_prefix;

                    // A missing extra gives null, which initData reports with a toast instead of
                    // showing a result.
                    moneyResult = (JsMoneySuccessDao) getIntent().getSerializableExtra("return.recharge");
                    break;
                case 2:
                    successTextRes = R.string.success_complete;
                    actionTextRes = R.string.tomine;
                    titleRes = R.string.withdraw_status;
                    failureTextRes = R.string.withdraw_failure;
                    moneyPrefixRes = R.string.withdraw_money_prefix;

                    // Withdrawal uses its own extra key; the button texts are fixed here and do
                    // not depend on RechargeActivity.src.
                    moneyResult = (JsMoneySuccessDao) getIntent().getSerializableExtra("return.withdraw");
                    break;
                case 3:
                    successTextRes = R.string.success_complete;
                    actionTextRes = R.string.tomine;

                    failureTextRes = R.string.bindcard_failure;
                    titleRes = R.string.bindcard_status;
                    customResult = (JsCustomSuccessDao) getIntent().getSerializableExtra("return.bindcard");
                    break;
            }
        } else {
            ToastUtil.showShort(this, "未获取到数据，请稍后重试！");
        }

    }

    /**
     * For each source, a code equal to "0" shows the success icon, the server title or a default
     * title, and the hint. Any other code shows the failure text and icon, plus the server message
     * or a default message.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        tvMainTopTitle.setText(titleRes);
        switch (src) {
            case 1:
                if (moneyResult != null) {
                    if (!TextUtils.isEmpty(moneyResult.code) && moneyResult.code.equals(SUCCESS_CODE)) {//充值成功
                        setPageName("pv_3_0_0_recharge_success");

                        tvOpenStatus.setText(TextUtils.isEmpty(moneyResult.title) ? getString(R.string.status_success) : moneyResult.title);//标题为空时显示默认标题
                        isSuccess = true;

                        // Sets MineFragment's static reload flag after a recharge succeeds; a
                        // withdrawal does the same below, but card binding does not.
                        MineFragment.needReload = true;
                        ivOpenStatusIcon.setImageResource(R.drawable.icon_ok);
                        tvOpenStatusHint.setVisibility(View.VISIBLE);
                        // The hint is rendered through Html.fromHtml. The recharge amount passes
                        // through StringUtil.dropZeroDecimal, while the withdraw branch appends
                        // money unchanged.
                        setHtmlText(tvOpenStatusHint, getString(moneyPrefixRes) + StringUtil.dropZeroDecimal(moneyResult.money) + "元");
                        LogUtil.logPlain("RechargeActivity.src ="+RechargeActivity.src);
                        // For RechargeActivity.src 2, the button stays disabled until
                        // handleMessage gets the order reply; for any other value it is enabled
                        // right away.
                        if (RechargeActivity.src == 2){
                            updateButton(false);//先将按钮置灰
                            queryRechargeResult();//充值后查询充值订单状态
                        } else
                            updateButton(true);

                    } else {
                        setPageName("pv_3_0_0_recharge_fail");
                        // The failure button text comes from actionTextRes, which configureWindow
                        // chose from RechargeActivity.src.
                        btOpenAccount.setText(actionTextRes);

                        tvOpenStatus.setText(getString(failureTextRes));
                        isSuccess = false;
                        ivOpenStatusIcon.setImageResource(R.drawable.icon_error);

                        tvOpenStatusHint.setVisibility(View.VISIBLE);
                        setHtmlText(tvOpenStatusHint, TextUtils.isEmpty(moneyResult.msg) ? getString(R.string.status_failure)
                                : moneyResult.msg);
                    }
                } else {
                    ToastUtil.showShort(this, "未获取到数据，请稍后重试！");
                }
                break;
            case 2:
                if (moneyResult != null) {
                    if (!TextUtils.isEmpty(moneyResult.code) && moneyResult.code.equals(SUCCESS_CODE)) {
                        btOpenAccount.setText(successTextRes);
                        tvOpenStatus.setText(TextUtils.isEmpty(moneyResult.title) ? getString(R.string.status_success) : moneyResult.title);
                        isSuccess = true;
                        MineFragment.needReload = true;
                        ivOpenStatusIcon.setImageResource(R.drawable.icon_ok);
                        tvOpenStatusHint.setVisibility(View.VISIBLE);
                        // The withdraw amount is appended as received, with no decimal trimming.
                        setHtmlText(tvOpenStatusHint, getString(moneyPrefixRes) + moneyResult.money + "元");
                    } else {
                        btOpenAccount.setText(actionTextRes);
                        tvOpenStatus.setText(getString(failureTextRes));
                        isSuccess = false;
                        ivOpenStatusIcon.setImageResource(R.drawable.icon_error);
                        tvOpenStatusHint.setVisibility(View.VISIBLE);
                        setHtmlText(tvOpenStatusHint, TextUtils.isEmpty(moneyResult.msg) ? getString(R.string.status_failure)
                                : moneyResult.msg);

                    }
                } else {
                    ToastUtil.showShort(this, "未获取到数据，请稍后重试！");
                }
                break;
            case 3:
                if (customResult != null) {
                    if (!TextUtils.isEmpty(customResult.code) && customResult.code.equals(SUCCESS_CODE)) {
                        btOpenAccount.setText(successTextRes);
                        tvOpenStatus.setText(TextUtils.isEmpty(customResult.title) ? getString(R.string.status_success)
                                : customResult.title);
                        isSuccess = true;
                        ivOpenStatusIcon.setImageResource(R.drawable.icon_ok);
                        // A successful card binding shows no hint line.
                        tvOpenStatusHint.setVisibility(View.GONE);
                    } else {
                        btOpenAccount.setText(actionTextRes);
                        tvOpenStatus.setText(getString(failureTextRes));
                        isSuccess = false;
                        ivOpenStatusIcon.setImageResource(R.drawable.icon_error);
                        tvOpenStatusHint.setVisibility(View.VISIBLE);
                        setHtmlText(tvOpenStatusHint, TextUtils.isEmpty(customResult.msg) ? getString(R.string.status_failure)
                                : customResult.msg);
                    }
                } else {
                    ToastUtil.showShort(this, "未获取到数据，请稍后重试！");
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_success_layout;
    }

    /**
     * Action button by source: 1 goes to the main screen on success and back on failure; 2 closes
     * WithdrawActivity and goes back; 3 posts GetBindCardMsg on success and then goes back.
     */
    @OnClick({R.id.main_top_left, R.id.bt_openAccount})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_top_left:
                onBackPressed();
                break;
            case R.id.bt_openAccount:
                switch (src) {
                    case 1:
                        if (isSuccess) {

                            StatEvents.onEvent(activity, "c_3_0_0_recharge_success_invest");
                            goToMain();
                        } else {
                            StatEvents.onEvent(activity, "c_3_0_0_recharge_fail_again");
                            onBackPressed();
                        }
                        break;
                    case 2:
                        StatEvents.onEvent(activity, "c_2_0_0_withdraw_result_account");
                        // Closes the withdraw form before leaving, so going back does not return
                        // to it.
                        ActivityStackManager.getInstance().finishActivityOfClass(WithdrawActivity.class);

                        onBackPressed();
                        break;
                    case 3:
                        if (isSuccess) {
                            EventBus.getDefault().post(new GetBindCardMsg(true));// 通知获取绑卡信息
                        }
                        onBackPressed();
                        break;
                }
                break;
        }
    }

    /**
     * 设置富文本
     *
     * @param textView 文本view
     * @param htmlText 文本内容
     */
    private void setHtmlText(TextView textView, String htmlText) {
        textView.setText(Html.fromHtml(htmlText));
    }



    private void goToMain() {
        // Opens MainActivity on the tab bundle for index 1; this screen is not finished here.
        ActivityLauncher.startActivityWithBundle(this, MainActivity.createTabBundle(1), MainActivity.class);
    }


    /**
     * Called from the arrow, the action button and both handleMessage outcomes. For source 1 it
     * logs the matching event and, on success, closes RechargeActivity. On success for any source,
     * it launches MainActivity with a left-in animation. On failure it runs the default back
     * handling, closes the H5 and web screens, and finishes.
     */
    @Override
    public void onBackPressed() {
        if (src==1){
            if (isSuccess) {
                StatEvents.onEvent(activity, "c_3_1_0_recharge_success_top_return");
                ActivityStackManager.getInstance().finishActivityOfClass(RechargeActivity.class);//关闭充值界面
            } else {
                StatEvents.onEvent(activity, "c_3_0_0_recharge_fail_top_return");
            }
        }

        if (isSuccess) {
            ActivityLauncher.launchActivity(activity, null, MainActivity.class, true, ActivityLauncher.ANIM_LEFT_IN);
        } else {

            super.onBackPressed();
            ActivityStackManager.getInstance().finishActivityOfClass(EvvavioH5Activity.class);//关闭H5界面
            ActivityStackManager.getInstance().finishActivityOfClass(EvvavioWebActivity.class);//关闭Web界面
            finish();

        }
    }

    /**
     * Skipping super.onKeyDown means the back key never starts tracking, so the key does not reach
     * onBackPressed. Other keys, and the back key for other RechargeActivity.src values, keep the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: // 充值来源为1或2时，不允许返回
                if (RechargeActivity.src == 1||RechargeActivity.src==2) {
                    return false;
                }
                return super.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }
    /** 充值后查询充值订单状态 */
    private void queryRechargeResult() {
        // Recorded before the thread starts, so handleMessage can measure the full wait.
        startTime = System.currentTimeMillis();
        // The order id is read on the UI thread and captured as a final local for the worker
        // thread.
        final String orderId = moneyResult.rechargeOrderId;
            new Thread() {

                @Override
                public void run() {
                    // Runs the status call off the UI thread; its reply returns through uiHandler
                    // to handleMessage.
                    appStateManager.refreshOrderStatus(orderId, uiHandler);
                }
            }.start();
    }
}
