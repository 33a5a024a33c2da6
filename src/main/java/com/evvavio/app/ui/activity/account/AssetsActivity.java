/*
 * Shows the user's asset summary from an AccountInfoDao passed in the intent: net assets count up
 * from zero in an animation and then show their formatted text, and the other amounts go straight
 * into text views with two decimals or "---". Two hint icons each log an analytics event and open
 * a one-button explanation dialog. initData depends on accountInfo having been read in
 * configureWindow; if it is null, only the title is set.
 */
package com.evvavio.app.ui.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.entities.AccountInfoDao;
import com.evvavio.app.ui.view.CountAnimationTextView;
import com.evvavio.app.ui.view.dialogfragment.confirm.DialogLauncher;
import com.evvavio.base.util.StringUtil;

import java.text.DecimalFormat;

/**
 * 金额、汇总信息
 */
public class AssetsActivity extends BaseActivity {
    /**
     * Intent extra key; callers must store a Serializable AccountInfoDao under it, because the
     * read casts to that type.
     */
    public static final String ACCOUNT_INFO_KEY = "mine.key.accountInfo";
    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @BindView(R.id.tv_mine_netAssets)
    CountAnimationTextView tvMineNetAssets;
    @BindView(R.id.tv_item_title_restAmt)
    TextView tvItemTitleRestAmt;
    @BindView(R.id.iv_restAmt_hint)
    ImageView ivRestAmtHint;
    @BindView(R.id.tv_mine_restAmt)
    TextView tvMineRestAmt;
    @BindView(R.id.tv_mine_yindingbao)
    TextView tvMineYindingbao;
    @BindView(R.id.tv_mine_zhitou)
    TextView tvMineZhitou;
    @BindView(R.id.tv_item_title_balance)
    TextView tvItemTitleBalance;
    @BindView(R.id.iv_balance_hint)
    ImageView ivBalanceHint;
    @BindView(R.id.tv_mine_balance)
    TextView tvMineBalance;
    @BindView(R.id.tv_mine_yuexitong)
    TextView tvMineYuexitong;

    /**
     * Stays null when there is no intent or the extra is absent, and initData checks for that.
     */
    private AccountInfoDao accountInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assets_layout;
    }

    @Override
    protected void configureWindow() {
        setStatusBarColor(R.color.colorNavBar);
        if (getIntent() != null) {
            // If another Serializable type is stored under the key, this cast throws
            // ClassCastException.
            accountInfo = (AccountInfoDao) getIntent().getSerializableExtra(ACCOUNT_INFO_KEY);
        }
    }

    @Override
    protected void initData(Bundle state) {
        tvMainTopTitle.setText(R.string.mine_assets);
        // With no data, every amount view keeps the text from its layout.
        if (accountInfo == null) return;

        if (TextUtils.isEmpty(accountInfo.netAssets)) {
            tvMineNetAssets.setText("---");
        } else {
            // Stays 0 when parsing fails, so a value such as "1,234.5" (which Float.valueOf
            // rejects) animates to 0, but the end callback still shows that value's formatted
            // text.
            float animToValue = 0f;
            try {
                animToValue = Float.valueOf(accountInfo.netAssets);
            } catch (NumberFormatException e) {
            }
            // The pattern groups by thousands and keeps up to two fraction digits with no trailing
            // zeros, so 1234.5 shows as "1,234.5" during the one-second count from 0.
            tvMineNetAssets.setDecimalFormat(new DecimalFormat("###,###,###.##"))
                    .setDuration(1000L)
                    .animateFromTo(0f, animToValue);
            tvMineNetAssets.setAnimationCallback(new CountAnimationTextView.AnimationCallback() {
                @Override
                public void onAnimationStart(Object animatedValue) {

                }

                @Override
                public void onAnimationEnd(Object animatedValue) {
                    // The field may be null by the time the animation ends, so it is checked
                    // before the final text replaces the animated one.
                    if (tvMineNetAssets != null)
                        setAmountText(tvMineNetAssets, accountInfo.netAssets);
                }
            });
        }

        setAmountText(tvMineRestAmt, accountInfo.restAmt);
        setAmountText(tvMineYindingbao, accountInfo.ydbRestAmt);
        setAmountText(tvMineZhitou, accountInfo.directRestAmt);
        setAmountText(tvMineYuexitong, accountInfo.yxtRestAmt);
        setAmountText(tvMineBalance, accountInfo.balance);
    }

    @OnClick({R.id.main_top_left, R.id.iv_restAmt_hint, R.id.iv_balance_hint})
    public void onClick(View view) {
        // Only the three ids listed in @OnClick arrive here, and each one has its own case.
        switch (view.getId()) {
            case R.id.main_top_left:
                onBackPressed();
                break;
            case R.id.iv_restAmt_hint:
                //生息金额
                StatEvents.onEvent(activity, "c_2_0_0_asset_receiving");
                DialogLauncher.showSingleConfirmWithButton(getSupportFragmentManager()
                        , getString(R.string.bearing_amount)
                        , getString(R.string.bearing_amount_intro)
                        , getString(R.string.i_know));
                break;
            case R.id.iv_balance_hint:
                //账户余额
                StatEvents.onEvent(activity, "c_2_0_0_asset_balance");
                DialogLauncher.showSingleConfirmWithButton(getSupportFragmentManager()
                        , getString(R.string.balance)
                        , getString(R.string.balance_info)
                        , getString(R.string.i_know));
                break;
        }
    }

    /**
     * Null and empty values both show "---"; any other string goes to
     * StringUtil.formatTwoDecimals.
     */
    private void setAmountText(TextView target, String value) {
        target.setText(TextUtils.isEmpty(value) ? "---" : StringUtil.formatTwoDecimals(value));
    }

    @Override
    protected void onDestroy() {
        // Calls clearAnimation on the count view while the field is still set and before the base
        // teardown runs.
        if (tvMineNetAssets != null)
            tvMineNetAssets.clearAnimation();
        super.onDestroy();
    }

    @Override
    protected String getPageName() {
        // Page name reported for page-view analytics.
        return "pv_2_0_0_account_asset";
    }
}
