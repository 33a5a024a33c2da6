/*
 * Confirms that submitted information was accepted and returns the user to account information.
 * start packs the message into a Bundle, and initData shows it and closes BankcardActivity. Both
 * the back key and the single button go through onBackPressed. That method closes both invest
 * pages and launches AccountInfoActivity.
 */
package com.evvavio.app.ui.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.invest.InvestNowActivity;
import com.evvavio.app.ui.activity.invest.InvestZhaizhuanActivity;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.ActivityStackManager;

/**
 * Description: 提交信息成功页
 */

public class UploadInfoSuccessActivity extends BaseActivity {
    private static final String MESSAGE_KEY = "msg";

    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    private String message;

    /**
     * Entry point for callers; the text given here is the only content shown under the title.
     */
    public static void start(Context context, String msg) {
        Bundle args = new Bundle();
        args.putString(MESSAGE_KEY, msg);
        ActivityLauncher.startActivityWithBundle(context, args, UploadInfoSuccessActivity.class, true);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        tvMainTopTitle.setText("提交结果");
        mainTopLeft.setVisibility(View.GONE);
        // A missing extra yields null, which setText accepts and shows as empty.
        message = getIntent().getStringExtra(MESSAGE_KEY);
        tvTips.setText(message);
        //提交成功后关闭银行卡页面
        ActivityStackManager.getInstance().finishActivityOfClass(BankcardActivity.class);
    }

    @OnClick(R.id.bt_gotomyinfo)
    public void onClick(View view) {
        if (view.getId() == R.id.bt_gotomyinfo) {
            onBackPressed();
        }
    }

    /**
     * Does not call the base back handling, so leaving this page depends on the launch below.
     */
    @Override
    public void onBackPressed() {
        //返回至账号信息页
        ActivityStackManager.getInstance().finishActivityOfClass(InvestNowActivity.class);
        ActivityStackManager.getInstance().finishActivityOfClass(InvestZhaizhuanActivity.class);
        ActivityLauncher.launchActivity(activity, null, AccountInfoActivity.class, true, ActivityLauncher.ANIM_LEFT_IN);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_uploadinfosuccess;
    }
}
