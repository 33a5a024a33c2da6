/*
 * Displays the outcome of a withdrawal and sends the user back afterwards. The result comes from
 * intent extras on first launch and from the saved state bundle after recreation;
 * onSaveInstanceState writes it back. initData chooses the success or failure layout by result
 * code. On success it fills a step timeline shaped by the withdrawal type and, for quick
 * withdrawals, by the withdrawal way. onBackPressed, reached from the top-left icon and the finish
 * button, routes by the same code: failures close the web pages and finish, anything else opens
 * MainActivity.
 */
package com.evvavio.app.ui.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.activity.web.EvvavioWebActivity;
import com.evvavio.app.ui.entities.JsWithDrawMoneySuccessDao;
import com.evvavio.app.ui.fragment.MineFragment;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.ActivityStackManager;
import com.evvavio.base.util.StringUtil;

/**
 * Description: 提现结果
 */

public class WithDrawCgtResultActivity extends BaseActivity {
    /**
     * Same key for the launching intent and the saved state bundle.
     */
    public static final String WITHDRAW_KEY = "return.withdraw";
    private static final String CODE_SUCCESS = "0";//成功
    private static final String CODE_FAILED = "1";//失败

    private static final String WITHDRAW_TYPE_NORMAL = "NORMAL";//普通提现
    private static final String WITHDRAW_TYPE_QUICK = "QUICK";//极速提现

    /**
     * Quick withdrawal ways: T1 gets a three-step timeline, while T0 and RTT0 share a two-step
     * one.
     */
    private static final String WAY_T1 = "T1";
    private static final String WAY_T0 = "T0";
    private static final String WAY_RTT0 = "RTT0";



    /**
     * Read by initData, onBackPressed and onClick, so it must be set before any click or back
     * press.
     */
    private JsWithDrawMoneySuccessDao withdrawResult;
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;

    @BindView(R.id.rl_tixian_success)
    RelativeLayout rlTixianSuccess;
    @BindView(R.id.tv_tixian_status)
    TextView tvTixianStatus;
    @BindView(R.id.tv_tixianmoney)
    TextView tvTixianmoney;
    @BindView(R.id.iv_tixian_status_icon)
    ImageView ivTixianStatusIcon;
    @BindView(R.id.tv_tixian_fail_tip)
    TextView tvTixianFailTip;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.tv_callkf)
    TextView tvCallkf;
    @BindView(R.id.view_blank)
    View viewBlank;


    @BindView(R.id.tv_shouli_status)
    TextView tvShouliStatus;
    @BindView(R.id.tv_shouli_time)
    TextView tvShouliTime;
    @BindView(R.id.tv_daozhang_status)
    TextView tvDaozhangStatus;
    @BindView(R.id.tv_daozhang_time)
    TextView tvDaozhangTime;

    @BindView(R.id.view_line2)
    View viewLine2;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.view_line3)
    View viewLine3;
    @BindView(R.id.tv_third)
    TextView tvThird;
    @BindView(R.id.tv_huitui_status)
    TextView tvHuituiStatus;
    @BindView(R.id.tv_huitui_time)
    TextView tvHuituiTime;
    @BindView(R.id.tv_withdrawtip)
    TextView tvWithdrawtip;
    @BindView(R.id.view_error_line)
    View viewErrorLine;
    @BindView(R.id.view_topblank)
    View viewTopblank;


    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (withdrawResult != null) {
            outState.putSerializable(WITHDRAW_KEY, withdrawResult);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvMainTopTitle.setText(getString(R.string.tixian));
        // No saved bundle means a fresh launch, so the result comes from the intent extras.
        if (savedInstanceState == null) {
            withdrawResult = (JsWithDrawMoneySuccessDao) this.getIntent().getExtras().getSerializable(WITHDRAW_KEY);
        } else {
            withdrawResult = (JsWithDrawMoneySuccessDao) savedInstanceState.getSerializable(WITHDRAW_KEY);
        }

        if (CODE_SUCCESS.equals(withdrawResult.code)) {//申请成功
            setPageName("pv_3_0_0_withdraw_success");
            ivTixianStatusIcon.setBackgroundResource(R.drawable.icon_ok);
            tvTixianStatus.setText(TextUtils.isEmpty(withdrawResult.title) ? "提现申请成功" : withdrawResult.title);
            // The amount is passed through StringUtil.dropZeroDecimal and followed by 元, after the
            // label and a space.
            tvTixianmoney.setText(getString(R.string.tixian_money) + " " + StringUtil.dropZeroDecimal(withdrawResult.money) + "元");
            rlTixianSuccess.setVisibility(View.VISIBLE);
            btnFinish.setText(getString(R.string.complete));
            // The support link, failure tip and blank spacer belong only to the failure layout.
            setVisibilityAll(View.GONE, tvCallkf, tvTixianFailTip, viewBlank);

            // Without a time, the accept-time view keeps its layout default.
            if (!TextUtils.isEmpty(withdrawResult.time)) {
                tvShouliTime.setText(withdrawResult.time);
            }

            // A normal withdrawal uses two steps, accepted then expected arrival, with the fee
            // refund rows hidden. A withdrawType other than NORMAL or QUICK leaves the timeline
            // rows as the layout defines them.
            if (WITHDRAW_TYPE_NORMAL.equals(withdrawResult.withdrawType)) {//普通提现
                tvShouliStatus.setText("申请成功,等待银行处理");
                tvDaozhangTime.setText("1个工作日后");
                tvSecond.setText("2");
                tvDaozhangStatus.setText("预计到账");
                setVisibilityAll(View.GONE, tvWithdrawtip, viewErrorLine, viewLine3, tvThird, viewLine2, tvHuituiTime, tvHuituiStatus);
                viewTopblank.setVisibility(View.VISIBLE);
            } else if (WITHDRAW_TYPE_QUICK.equals(withdrawResult.withdrawType)) {//快速提现
                // T1 shows the refund rows and divider lines too, numbering tvThird 2 and tvSecond
                // 3. The commission goes into the refund text, so a commission of 2 reads 回退2元手续费.
                if (WAY_T1.equals(withdrawResult.withdrawWay)) {
                    setVisibilityAll(View.VISIBLE, tvWithdrawtip, viewErrorLine, viewLine3, tvThird, viewLine2, tvHuituiTime, tvHuituiStatus);
                    tvShouliStatus.setText("申请成功");
                    tvDaozhangTime.setText("1个工作日后");
                    tvDaozhangStatus.setText("预计到账");
                    tvSecond.setText("3");
                    tvThird.setText("2");
                    tvHuituiTime.setText("1小时内");
                    tvHuituiStatus.setText("回退" + withdrawResult.commission + "元手续费");
                    viewTopblank.setVisibility(View.GONE);

                } else if (WAY_T0.equals(withdrawResult.withdrawWay) || WAY_RTT0.equals(withdrawResult.withdrawWay)) {
                    // T0 and RTT0 use the two-step timeline with arrival expected after two hours;
                    // any other quick way leaves these rows untouched.
                    setVisibilityAll(View.GONE, tvWithdrawtip, viewErrorLine, viewLine3, tvThird, viewLine2, tvHuituiTime, tvHuituiStatus);
                    tvShouliStatus.setText("申请成功");
                    tvDaozhangTime.setText("2小时后");
                    tvDaozhangStatus.setText("预计到账");
                    tvSecond.setText("2");
                    viewTopblank.setVisibility(View.VISIBLE);
                }
            }

            // Flags MineFragment for a reload; this is set only on success.
            MineFragment.needReload = true;//我的主页是否需要刷新

        } else if (CODE_FAILED.equals(withdrawResult.code)) {//申请失败
            setPageName("pv_3_0_0_withdraw_fail");
            viewTopblank.setVisibility(View.VISIBLE);
            // A non-empty msg is wrapped in full-width parentheses and replaces the blank spacer;
            // without one, the spacer stays and the tip is hidden.
            if (!TextUtils.isEmpty(withdrawResult.msg)) {//额外信息显示
                tvTixianFailTip.setVisibility(View.VISIBLE);
                viewBlank.setVisibility(View.GONE);
                tvTixianFailTip.setText("（" + withdrawResult.msg + "）");
            } else {
                tvTixianFailTip.setVisibility(View.GONE);
                viewBlank.setVisibility(View.VISIBLE);
            }

            tvCallkf.setVisibility(View.VISIBLE);
            tvTixianStatus.setText(TextUtils.isEmpty(withdrawResult.title) ? "提现受理失败" : withdrawResult.title);
            rlTixianSuccess.setVisibility(View.GONE);
            // On failure the finish button reads "return to my account" instead of "complete".
            btnFinish.setText(getString(R.string.return_myaccount));
            ivTixianStatusIcon.setBackgroundResource(R.drawable.icon_error);
        }
    }

    /**
     * Applies one visibility value to every given view; with no views it does nothing.
     */
    private void setVisibilityAll(int visibility, View... views) {
        for (View v : views) {
            v.setVisibility(visibility);
        }

    }

    @Override
    public void onBackPressed() {
        // Only the failed code closes the H5 and web pages and finishes normally; success and any
        // unrecognised code launch MainActivity instead.
        if (CODE_FAILED.equals(withdrawResult.code)) {
            StatEvents.onEvent(activity, "c_3_0_0_withdraw_fail_top_return");
            ActivityStackManager.getInstance().finishActivityOfClass(EvvavioH5Activity.class);
            ActivityStackManager.getInstance().finishActivityOfClass(EvvavioWebActivity.class);
            super.onBackPressed();
        } else {
            StatEvents.onEvent(activity, "c_3_1_0_withdraw_success_top_return");
            ActivityLauncher.launchActivity(activity, null, MainActivity.class, true, ActivityLauncher.ANIM_LEFT_IN);

        }
    }

    /**
     * Both the top-left icon and the finish button end in onBackPressed; the finish button first
     * logs an event chosen by the result code.
     */
    @OnClick({R.id.main_top_left, R.id.btn_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_top_left:
                onBackPressed();
                break;
            case R.id.btn_finish:
                if (CODE_FAILED.equals(withdrawResult.code)) {//申请失败返回 -- 失败页面点击“返回我的账户”
                    StatEvents.onEvent(activity, "c_3_0_0_withdraw_fail_account");
                } else {
                    StatEvents.onEvent(activity, "c_2_0_0_withdraw_result_account");
                }
                onBackPressed();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cgt_tx_result;
    }

}
