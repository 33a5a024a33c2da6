/*
 * Shows the outcome of a web-based account step, chosen by the integer return source in the
 * launching Intent: 4 for opening an account, 5 for the auto-tender plan and 6 for transfer
 * authorisation. initData reads that source, picks the title and pulls the matching
 * JsCustomSuccessDao extra. initViews then renders success or failure from its code and decides
 * what the hint and the single button show. onClick acts on the stored openSuccess, returnSrc and
 * transferPending, and each click ends by asking ActivityStack to finish this screen's class.
 * startTransferPoll records a start time that handleAction later uses to measure how much of a
 * three-second wait is left.
 */
package com.evvavio.app.ui.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.ActivityNavigator;
import com.evvavio.app.commom.util.ToastUtil;
import com.evvavio.app.commom.util.analytics.EventTracker;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.activity.account.AccountInfoActivity;
import com.evvavio.app.ui.activity.invest.InvestSuccessedActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.entities.JsCustomSuccessDao;
import com.evvavio.app.ui.entities.message.UpdateHuifuMsg;
import com.evvavio.app.ui.fragment.MineFragment;
import com.evvavio.app.ui.services.ActivityStack;

public class OpenAccountSuccessActivity extends BaseActivity {

    /**
     * Intent extra keys for the JsCustomSuccessDao result, read by initData for return sources 4,
     * 5 and 6 respectively.
     */
    public static final String openAccountKey = "return.openAccount";
    public static final String autoTenderPlanKey = "return.autotenderplan";
    public static final String usrTrfAuthKey = "return.usrtrfauth";
    public static final int ACTION_DELAY_WAIT = 10;
    public static final int ACTION_RETRY = 11;
    private static final String CODE_SUCCESS = "0";
    private static final String CODE_FAILURE = "1";
    private static final String bindHuifuKey = "bindhuifu";
    private static final String autoTenderPlanName = "autotenderplan";
    private static final String usrTrfAuthName = "usrtrfauth";
    /**
     * Static, so the value is shared by every instance and stays until some code reassigns it;
     * onClick compares it to decide which earlier screen to close after a successful account
     * opening.
     */
    public static String sourceKey = RegisterSuccessActivity.SRC_REGISTER;
    @Bind(R.id.main_top_left)
    ImageView mainTopLeft;
    @Bind(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @Bind(R.id.iv_open_status_icon)
    ImageView ivOpenStatusIcon;
    @Bind(R.id.tv_open_status)
    TextView tvOpenStatus;
    @Bind(R.id.tv_open_status_hint)
    TextView tvOpenStatusHint;
    @Bind(R.id.bt_openAccount)
    Button btOpenAccount;
    /**
     * Defaults to false, so if no result was rendered a click takes the failure branch; with
     * returnSrc 0 no case there matches and only the finishing calls run.
     */
    private boolean openSuccess = false;
    private JsCustomSuccessDao openResult;
    private int returnSrc = 0;
    private int titleRes = R.string.app_name;
    /**
     * Set by startTransferPoll and read by handleAction to measure the elapsed wait.
     */
    private long waitStartTime;
    /**
     * True while a transfer poll follows a successful auto-tender plan; it stops onClick from
     * opening MainActivity.
     */
    boolean transferPending = false;

    /**
     * For ACTION_DELAY_WAIT the time since waitStartTime decides between opening the authorisation
     * page now and waiting out the rest of three seconds. Example: 1200 ms elapsed posts a
     * DelayedFinishTask 1800 ms later, while 3500 ms elapsed opens the page at once.
     */
    @Override
    protected void handleAction(int what) {
        super.handleAction(what);
        switch (what) {
            case ACTION_DELAY_WAIT:
                final long systemTime = System.currentTimeMillis();
                final long timeAfterWait = systemTime - waitStartTime;
                ActivityStack.getInstance().finishActivity(EvvavioH5Activity.class);
                if (timeAfterWait > 3000) {
                    // 已等待超过3秒，直接打开授权页面
                    transferPending = false;
                    // The URL is the config entry under the key usrTrfAuth.url, cast to String.
                    EvvavioH5Activity.start(this, (String) ConfigStore.getInstance().get("usrTrfAuth" +
                            ".url"));
                    finish();
                } else {
                    // An elapsed time of 3000 ms or less lands here, so the delay tops the wait up
                    // to three seconds from waitStartTime.
                    new Handler().postDelayed(new DelayedFinishTask(this), 3000 - timeAfterWait);
                }
                break;
        }
    }

    /**
     * Reads return.src (0 when absent) and, for 4, 5 or 6, the title and the result stored under
     * that source's key. Any other source leaves the app-name title and a null result, which
     * initViews reports with a toast.
     */
    @Override
    protected void initData() {
        setNavBarColor(R.color.colorNavBar);
        if (getIntent() != null) {
            returnSrc = getIntent().getIntExtra("return.src", 0);
            switch (returnSrc) {
                case 4:
                    titleRes = R.string.open_account;
                    openResult = (JsCustomSuccessDao) getIntent().getSerializableExtra
                            (openAccountKey);
                    break;
                case 5:
                    titleRes = R.string.open_autotenderplan;
                    openResult = (JsCustomSuccessDao) getIntent().getSerializableExtra
                    (autoTenderPlanKey);
                    break;
                case 6:
                    titleRes = R.string.open_usrtrfauth;
                    openResult = (JsCustomSuccessDao) getIntent().getSerializableExtra
                    (usrTrfAuthKey);
                    break;
            }
        } else {
            ToastUtil.show(this, "未获取到数据，请稍后重试！", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Needs titleRes and openResult as set by initData. The result counts as a success only when
     * its code is exactly "0"; a null, empty or any other code is shown as a failure, with its
     * message rendered as HTML. The per-source switch then sets the hint and the button.
     */
    @Override
    protected void initViews(Bundle bundle) {
        tvMainTopTitle.setText(titleRes);
        mainTopLeft.setVisibility(View.GONE);
        if (openResult != null) {
            if (!TextUtils.isEmpty(openResult.code) && CODE_SUCCESS.equals(openResult.code)) {
                tvOpenStatus.setText(TextUtils.isEmpty(openResult.title)?getString(R.string
                        .success_open):openResult.title);
                openSuccess = true;
                ivOpenStatusIcon.setImageResource(R.drawable.icon_ok);
            } else {
                tvOpenStatus.setText(TextUtils.isEmpty(openResult.title)?getString(R.string
                        .failure_open): openResult.title);
                openSuccess = false;
                ivOpenStatusIcon.setImageResource(R.drawable.icon_error);
                tvOpenStatusHint.setVisibility(View.VISIBLE);
                setHtmlText(tvOpenStatusHint, TextUtils.isEmpty(openResult.msg)?getString(R.string
                        .failure_open):openResult.msg);
            }
            switch (returnSrc) {
                case 4:
                    if (openSuccess) {
                        tvOpenStatusHint.setVisibility(View.VISIBLE);
                        tvOpenStatusHint.setText(R.string.success_open_hint);
                    }
                    break;
                case 5:
                    if (openSuccess) {
                        // With trigger source "02" the poll starts at once without a loading
                        // indicator, and the button is hidden while transferPending stays true.
                        if ("02".equals(openResult.triggerSource)) {
                            transferPending = true;
                            startTransferPoll(false);
                            tvOpenStatusHint.setVisibility(View.VISIBLE);
                            tvOpenStatusHint.setText(R.string.success_transfer);
                            btOpenAccount.setVisibility(View.GONE);
                            break;
                        } else {
                            EventTracker.track(context, "pv_2_0_0_ydb_detail_invest_auto_fail");
                            transferPending = false;
                            btOpenAccount.setVisibility(View.VISIBLE);
                            tvOpenStatusHint.setVisibility(View.GONE);
                            break;
                        }
                    } else {
                        btOpenAccount.setVisibility(View.VISIBLE);
                        btOpenAccount.setText(R.string.re_operation);
                    }
                    break;
                case 6:
                    if (openSuccess) {
                        tvOpenStatusHint.setVisibility(View.GONE);
                    } else {
                        EventTracker.track(context, "pv_2_0_0_ydb_detail_invest_auto2_fail");
                        btOpenAccount.setText(R.string.re_operation);
                    }
                    break;
            }
        } else {
            ToastUtil.show(this, "未获取到数据，请稍后重试！", Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_success_layout;
    }

    /**
     * Closes any open web page, then acts on openSuccess and returnSrc. On success with source 4,
     * which earlier screen is closed depends on sourceKey, and the Mine page is flagged for
     * refresh; source 5 opens MainActivity with argument 1 unless a transfer is pending. On
     * failure, source 5 retries the plan and source 6 restarts the transfer poll with a loading
     * indicator.
     */
    @OnClick(R.id.bt_openAccount)
    public void onClick() {
        ActivityStack.getInstance().finishActivity(EvvavioH5Activity.class);
        if (openSuccess) {
            switch (returnSrc) {
                case 4:
                    if (sourceKey.equals(RegisterSuccessActivity.SRC_REGISTER)) {
                        ActivityStack.getInstance().finishActivity(RegisterSuccessActivity.class);
                    } else if (sourceKey.equals(InvestSuccessedActivity.SRC_INVEST)) {
                        ActivityStack.getInstance().finishActivity(InvestSuccessedActivity.class);
                    } else if (sourceKey.equals(AccountInfoActivity.SRC_ACCOUNT_INFO)) {
                        // Instead of closing the account-info screen, posts UpdateHuifuMsg(true)
                        // on the default EventBus.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateHuifuMsg(true));
                    } else {
                        ActivityStack.getInstance().finishActivity(EvvavioH5Activity.class);
                    }
                    MineFragment.needRefresh = true;
                    break;
                case 5:
                    if (!transferPending) {
                        ActivityNavigator.navigate(this, MainActivity.createIntent
                                (1), MainActivity.class);
                    }
                    break;
            }
        } else {
            switch (returnSrc) {
                case 5:
                    EventTracker.track(context, "c_2_0_0_ydb_detail_invest_auto_fail");
                    retryAutoTender();
                    break;
                case 6:
                    EventTracker.track(context, "c_2_0_0_ydb_detail_invest_auto2_fail");
                    startTransferPoll(true);
                    break;
            }
        }
        // Runs for every outcome, including sources that no case matches.
        ActivityStack.getInstance().finishActivity(OpenAccountSuccessActivity.class);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The one-argument Html.fromHtml is deprecated on newer Android versions, hence the
     * suppression.
     */
    @SuppressWarnings("deprecation")
    private void setHtmlText(TextView tv, String source) {
        tv.setText(Html.fromHtml(source));
    }

    /**
     * The back key returns false without calling super.onKeyDown, so the default back handling
     * that begins there is skipped; every other key goes to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Shows the loading indicator before starting a PollTask that holds this activity.
     */
    private void retryAutoTender() {
        showLoading();
        PollTask task = new PollTask(this);
        task.start();
    }

    /**
     * waitStartTime must be set before the task starts so handleAction measures from this moment.
     * showHint is false for the automatic poll from initViews and true when retried from onClick,
     * and only then is loading shown.
     */
    private void startTransferPoll(boolean showHint) {
        waitStartTime = System.currentTimeMillis();
        if (showHint) {
            showLoading();
        }
        TransferPollTask task = new TransferPollTask(this, showHint);
        task.start();
    }
}
