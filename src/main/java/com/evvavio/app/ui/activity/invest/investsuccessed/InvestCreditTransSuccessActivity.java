/*
 * A success page that sets its texts at startup and flags MineFragment for reload. The done
 * button, the back arrow and the system back key all end in onBackPressed, which starts
 * MainActivity with a tab bundle and then finishes this page.
 */
package com.evvavio.app.ui.activity.invest.investsuccessed;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.fragment.MineFragment;
import com.evvavio.base.util.ActivityLauncher;

/**
 * 购买债权转让项目成功页面。离开时回到首页的出借标签。
 */
public class InvestCreditTransSuccessActivity extends BaseActivity {

    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @BindView(R.id.tv_success_title)
    TextView tvSuccessTitle;
    @BindView(R.id.tv_success_tip)
    TextView tvSuccessTip;
    @BindView(R.id.btn_done)
    Button btnDone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invest_credit_trans_success;
    }

    @Override
    protected String getPageName() {
        return "pv_invest_credit_trans_done";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 持有的资产变了，我的页面下次显示时重新加载
        MineFragment.needReload = true;
        // Texts set here replace whatever the layout declares, so editing the layout text has no
        // effect.
        tvMainTopTitle.setText(R.string.invest_success);
        tvSuccessTitle.setText("债权转让项目购买成功");
        tvSuccessTip.setText("可在“我的出借”中查看");
        btnDone.setText("继续出借");
    }

    @OnClick({R.id.btn_done, R.id.main_top_left})
    public void onClick(View view) {
        // Both ids share one branch, so the done button behaves exactly like the back arrow.
        switch (view.getId()) {
            case R.id.btn_done:
            case R.id.main_top_left:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. The launch of MainActivity and the explicit finish
        // come after it.
        super.onBackPressed();
        // MainActivity receives the bundle built by createTabBundle(1).
        ActivityLauncher.startActivityWithBundle(this, MainActivity.createTabBundle(1), MainActivity.class, false);
        finish();
    }
}
