/*
 * Shows the result page after a failed payment. The text, buttons and behaviour depend on the code
 * in the JsPayFailureDao passed as an extra. configureWindow reads the extras, and initData relies
 * on them, so it must run first. initData sets the titles, hint, button label, page name and
 * button visibility, and sets isRetryingRecharge for a recharge failure. That flag then changes
 * the main button, onBackPressed and the back key: the main button retries the recharge on a
 * background thread, and backing out asks for confirmation before closing the payment screens on
 * the activity stack.
 */
package com.evvavio.app.ui.activity.invest;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.activity.account.RechargeActivity;
import com.evvavio.app.ui.activity.account.RechargeResultActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.activity.web.EvvavioWebActivity;
import com.evvavio.app.ui.entities.JsPayFailureDao;
import com.evvavio.app.ui.fragment.MineFragment;
import com.evvavio.app.ui.view.dialogfragment.callback.ActionListener;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.ActivityStackManager;

public class InvestFailureActivity extends BaseActivity {


    //---------------投资失败---------------
    public static final String CODE_INVEST_FAIL = "1";
    //---------------充值失败---------------
    public static final String CODE_RECHARGE_FAIL = "2";
    //---------------充值成功，投资失败---------------
    public static final String CODE_RECHARGE_SUCCESS_FAIL = "3";


    /**
     * Key of the Serializable JsPayFailureDao extra; without it, payFailure stays null and the
     * page keeps its default text.
     */
    public static final String EXTRA_PAY_FAILURE_WHY = "pay.failure.why";

    // (共享buy的页面逻辑，区分黄安和宅转)
    public static final String EXTRA_SOURCE_KEY = "source.key";

    /**
     * Shown when there is no payFailure or its msg is empty.
     */
    private String failureMessage = "出借失败";
    private String operationText = "";
    //充值失败，进行重试充值。
    private boolean isRetryingRecharge = false;
    private boolean isFromBuySource = false;
    private JsPayFailureDao payFailure;

    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.iv_pay_status_icon)
    ImageView ivPayStatusIcon;
    @BindView(R.id.tv_pay_status)
    TextView tvPayStatus;
    @BindView(R.id.tv_pay_status_hint)
    TextView tvPayStatusHint;
    @BindView(R.id.bt_operation)
    Button btOperation;
    @BindView(R.id.bt_sub_operation)
    Button btSubOperation;

    @Override
    protected void configureWindow() {
        // With no intent, payFailure stays null and isFromBuySource stays false.
        if (getIntent() != null) {
            payFailure = (JsPayFailureDao) getIntent().getSerializableExtra
                    (EXTRA_PAY_FAILURE_WHY);
            isFromBuySource = getIntent().getBooleanExtra(EXTRA_SOURCE_KEY, false);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //默认隐藏返回按钮。
        mainTopLeft.setVisibility(View.GONE);
        tvMainTopTitle.setText(isFromBuySource ? R.string.buy_failure : R.string.pay_failure);
        tvPayStatus.setText(isFromBuySource ? R.string.buy_failure : R.string.pay_failure);

        // This label is kept when payFailure is null, so that path also offers the investing-list
        // action.
        operationText = getString(R.string.status_pay_tolist);

        if (payFailure != null) {
            // A null or empty msg keeps the default message; for example, msg "" shows "出借失败".
            failureMessage = TextUtils.isEmpty(payFailure.msg) ? failureMessage : payFailure.msg;
            if (CODE_INVEST_FAIL.equals(payFailure.code)) {
                setPageName("pv_2_0_0_invest_fail");
                operationText = getString(R.string.status_pay_tolist);

            } else if (CODE_RECHARGE_FAIL.equals(payFailure.code)) {
                setPageName("pv_2_0_0_invest_recharge_fail");
                // Only the recharge-failure branch reveals the back arrow and turns on retry mode.
                mainTopLeft.setVisibility(View.VISIBLE);
                isRetryingRecharge = true;
                operationText = getString(R.string.status_pay_redo);

            } else if (CODE_RECHARGE_SUCCESS_FAIL.equals(payFailure.code)) {
                setPageName("pv_2_0_0_invest_recharge_sucess_fail");

                operationText = getString(R.string.status_pay_tolist);
                // Only code "3" shows the second button, which leads to the account tab.
                btSubOperation.setVisibility(View.VISIBLE);
                //充值成功，账户余额会改变
                MineFragment.needReload = true;

            } else {
                // An unknown code, for example "4", is logged under the same page name as code
                // "1", and the second button is hidden.
                setPageName("pv_2_0_0_invest_fail");
                operationText = getString(R.string.status_pay_tolist);
                btSubOperation.setVisibility(View.GONE);
            }
        }
        btOperation.setText(operationText);
        // The message is parsed as HTML, so markup in a server msg is rendered rather than shown
        // as text.
        tvPayStatusHint.setText(Html.fromHtml(failureMessage));
    }

    @OnClick({R.id.main_top_left, R.id.bt_operation, R.id.bt_sub_operation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_top_left:
                onBackPressed();
                break;
            //重新充值 OR 去投资列表
            case R.id.bt_operation:
                // In retry mode the web payment activities are closed before the new recharge
                // attempt starts.
                if (isRetryingRecharge) {
                    StatEvents.onEvent(activity, "c_2_0_0_invest_recharge_fail_retry");
                    ActivityStackManager.getInstance().finishActivityOfClass(EvvavioH5Activity.class);
                    ActivityStackManager.getInstance().finishActivityOfClass(EvvavioWebActivity.class);
                    retryRecharge();
                } else {
                    // payFailure may be null here, because the non-retry path is also the default
                    // when no extra was passed.
                    if (payFailure != null && CODE_RECHARGE_SUCCESS_FAIL.equals(payFailure.code)) {
                        StatEvents.onEvent(activity, "c_2_0_0_invest_recharge_sucess_fail_others");
                    } else {
                        StatEvents.onEvent(activity, "c_2_0_0_invest_fail_others");
                    }
                    goHomeFromOperation();
                }
                break;
            case R.id.bt_sub_operation:
                StatEvents.onEvent(activity, "c_2_0_0_invest_recharge_sucess_fail_account");
                goHomeFromSubOperation();
                break;
            default:
                break;
        }

    }

    private void goHomeFromSubOperation() {
      // Tab index 2 is passed to createTabBundle, while the main button uses tab 1.
      ActivityLauncher.startActivityWithBundle(this, MainActivity.createTabBundle(2), MainActivity.class, false);
    }

    private void goHomeFromOperation() {
      ActivityLauncher.startActivityWithBundle(this, MainActivity.createTabBundle(1), MainActivity.class, false);

    }


    @Override
    public void onBackPressed() {
        // In retry mode, back asks for confirmation instead of leaving.
        if (isRetryingRecharge) {
            StatEvents.onEvent(activity, "c_2_0_0_invest_recharge_fail_return");
            showAbandonDialog();
        } else {
            super.onBackPressed();
            finish();
        }
    }

    private void retryRecharge() {
        if (payFailure != null) {
            RechargeActivity.src = 2;
            showLoading();
            // retryRecharge runs on a new thread so the order call does not block the UI; the
            // loading indicator shown first is dismissed once it returns.
            new Thread() {
                @Override
                public void run() {
                    // Both the recharge and the buy order ids come from the failure extra, so a
                    // null payFailure skips the retry entirely.
                    appStateManager.retryRechargeOrder(payFailure.rechargeOrderId, payFailure.buyOrderId);
                    dismissAllDialogs();
                }
            }.start();
        }
    }


    /**
     * "是" closes the recharge result screen, then InvestZhaizhuanActivity or InvestNowActivity
     * depending on isFromBuySource, then the web activities, and finally this activity; "否" only
     * logs and leaves the page open.
     */
    private void showAbandonDialog() {
        DialogLauncher.showCancelableConfirm(getSupportFragmentManager(), "是否放弃出借？", "是",
                "否", new ActionListener() {
                    @Override
                    public void onNegativeClick() {
                        StatEvents.onEvent(activity, "c_2_0_0_invest_recharge_fail_abandon_no");
                    }

                    @Override
                    public void onPositiveClick() {
                        StatEvents.onEvent(activity, "c_2_0_0_invest_recharge_fail_abandon_yes");

                        ActivityStackManager.getInstance().finishActivityOfClass
                                (RechargeResultActivity.class);
                        if (isFromBuySource) {
                            ActivityStackManager.getInstance().finishActivityOfClass
                                    (InvestZhaizhuanActivity.class);
                        } else {
                            ActivityStackManager.getInstance().finishActivityOfClass
                                    (InvestNowActivity.class);
                        }
                        ActivityStackManager.getInstance().finishActivityOfClass
                                (EvvavioH5Activity.class);
                        ActivityStackManager.getInstance().finishActivityOfClass(EvvavioWebActivity.class);
                        finish();
                        // The slide animation is applied right after finish so it plays for this
                        // exit.
                        ActivityLauncher.slideInLeft(InvestFailureActivity.this);
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key is consumed and routed to onBackPressed only in retry mode;
                // otherwise it returns false without calling super. Other keys go to super.
                if (isRetryingRecharge) {
                    onBackPressed();
                    return true;
                }
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_failure;
    }
}
