/*
 * Shows the outcome of a completed investment from a PayInfoDao passed in the intent, with
 * placeholders for an empty amount and tips. Opening the screen sets MineFragment.needReload. The
 * plan button is hidden when the caller reports the detail source or when auto-bid is already "Y".
 * Every exit path (continue, top-left arrow, system back) ends in onBackPressed, which starts
 * MainActivity with tab bundle 1 and finishes. Continue and plan-button clicks are logged as stat
 * events before acting.
 */
package com.evvavio.app.ui.activity.invest.investsuccessed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.ScreenUtil;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.entities.PayInfoDao;
import com.evvavio.app.ui.fragment.MineFragment;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.StringUtil;

/**
 * 投资成功页面
 */
public class InvestSuccessedActivity extends BaseActivity {

    public static final String KEY_RETURN_PAY = "key.return.pay";
    public static final String KEY_RETURN_SRC = "key.return.src";
    /**
     * Only SRC_DETAIL is checked here; SRC_OTHER, SRC_INVEST and the default 0 all take the
     * auto-bid branch.
     */
    public static final int SRC_DETAIL = 1;
    public static final int SRC_OTHER = 2;
    public static final int SRC_INVEST = 3;
    public static final String TAG = InvestSuccessedActivity.class.getSimpleName();
    @Override
    protected String getPageName() {
        return "pv_2_0_0_invest_done";
    }

    @BindView(R.id.nav_bar)
    RelativeLayout navBar;
    @BindView(R.id.tv_invest_continue)
    TextView tvInvestContinue;
    @BindView(R.id.tv_open_easy_cast_plan)
    TextView tvOpenEasyCastPlan;
    @BindView(R.id.tv_lv_value)
    TextView tvLvValue;
    @BindView(R.id.tv_invest_money)
    TextView tvInvestMoney;
    @BindView(R.id.tv_buy_successed_time)
    TextView tvBuySuccessedTime;
    @BindView(R.id.tv_earnings_arrival_time)
    TextView tvEarningsArrivalTime;
    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @BindView(R.id.tv_invest_successed_jixi)
    TextView tvInvestJixiDate;

    private PayInfoDao payInfo;

    /**
     * Stays 0 when there is no intent or the caller omits KEY_RETURN_SRC.
     */
    private int source = 0;

    @Override
    protected void onViewsBound() {
        // Raised on every opening of this screen, before and regardless of the extras.
        MineFragment.needReload = true;
        if (null != getIntent()) {
            source = getIntent().getIntExtra(KEY_RETURN_SRC, 0);
            // initData reads payInfo fields directly, so every caller must supply KEY_RETURN_PAY.
            payInfo = (PayInfoDao) getIntent().getSerializableExtra
                    (KEY_RETURN_PAY);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invest_successed;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {


        navBar.getBackground().setAlpha(0);

        tvMainTopTitle.setText(R.string.invest_success);

        // A null or empty investAmt shows "---" instead of being passed to the two-decimal
        // formatter.
        tvInvestMoney.setText(TextUtils.isEmpty(payInfo.investAmt) ? "---" : StringUtil.formatTwoDecimals(payInfo.investAmt));

        ScreenUtil.setAmountText(tvLvValue, payInfo.expectIncomeAmt);

        tvInvestJixiDate.setText(TextUtils.isEmpty(payInfo.tips) ? "---" : payInfo.tips);

        // Both date strings are shown as given, with no "---" placeholder.
        tvEarningsArrivalTime.setText(payInfo.expectIncomeDateStr);
        tvBuySuccessedTime.setText(payInfo.investSuccessDateStr);

        // The source check wins over auto-bid. For example, source 1 hides the button even with
        // autoBidYn null, while source 2 with autoBidYn "y" is also hidden because the match
        // ignores case. Source 2 with autoBidYn "N" shows the button.
        if (SRC_DETAIL == source) {
            tvOpenEasyCastPlan.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(payInfo.autoBidYn) && "Y".equalsIgnoreCase(payInfo.autoBidYn)) {
            tvOpenEasyCastPlan.setVisibility(View.GONE);
        } else {
            tvOpenEasyCastPlan.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.tv_invest_continue, R.id.tv_open_easy_cast_plan, R.id.main_top_left})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tv_invest_continue:
                // The continue button and the top-left arrow log the same event id, so the two
                // exits cannot be told apart in stats.
                StatEvents.onEvent(activity, "c_2_0_0_invest_done_continue");
                onBackPressed();
                break;

            case R.id.tv_open_easy_cast_plan:
                StatEvents.onEvent(activity, "c_2_0_0_invest_done_qst");
                openEasyCastPlan();
                break;

            case R.id.main_top_left:
                StatEvents.onEvent(activity, "c_2_0_0_invest_done_continue");
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // goToMain runs after the superclass back handling, so MainActivity is launched as this
        // screen closes; finish is then called explicitly.
        super.onBackPressed();
        goToMain();
        finish();
    }

    private void goToMain() {

        // Opens MainActivity with the bundle from createTabBundle(1).
        ActivityLauncher.startActivityWithBundle(this, MainActivity.createTabBundle(1), MainActivity.class, false);
    }

    private void openEasyCastPlan() {
        // The task is started without keeping a reference, so nothing here cancels it if the
        // screen closes.
        showLoading();
        new EasyCastPlanTask(this).start();
    }
}
