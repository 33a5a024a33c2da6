/*
 * Shows the result of a mobile change or of a reserved-mobile update, picking texts and side
 * effects from the EXTRA_FROM_PAGE extra. In change mode initData logs out at once, calls
 * saveShoushiPassword with an empty string for the current login user's account, saves the new
 * number as the login account, and the button leads to LoginActivity. In update mode it posts
 * UpdateYuliuMobileMsg, and the button goes back after finishing BankcardActivity.
 */
package com.evvavio.app.ui.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.activity.login.LoginActivity;
import com.evvavio.app.ui.entities.message.UpdateYuliuMobileMsg;
import com.evvavio.app.ui.services.AppPreferences;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.ActivityStackManager;
import com.evvavio.base.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 更换手机号成功
 *
 */
public class ChangeMobileSuccessActivity extends BaseActivity {

    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;//返回按钮
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;//标题
    @BindView(R.id.tv_newmobile)
    TextView tvNewmobile;//新手机号
    @BindView(R.id.tv_title_change)
    TextView tvTitleChange;//更换手机号成功
    @BindView(R.id.tv_mobile_tag)
    TextView tvMobileTag;//更换后的手机号
    @BindView(R.id.btn_relogin)
    Button btnRelogin;

    public static final String EXTRA_FROM_PAGE = "frompage";//来源页面
    public static final int FROM_PAGE_CHANGE = 0; //更改手机号页面
    public static final int FROM_PAGE_UPDATE = 1; //更新预留手机号页面

    private int fromPage;
    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changemobilesuccess;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Defaults to change mode when the extra is absent.
        fromPage = getIntent().getIntExtra(EXTRA_FROM_PAGE, FROM_PAGE_CHANGE);
        mobile = getIntent().getStringExtra("mobile");
        tvNewmobile.setText(StringUtil.maskPhoneMiddle(mobile));

        // The back icon is hidden in both modes.
        mainTopLeft.setVisibility(View.GONE);
        if (fromPage == FROM_PAGE_CHANGE) {
            tvMainTopTitle.setText("更换成功");
            tvTitleChange.setText("手机号更换成功");
            tvMobileTag.setText("更换后的手机号");
            EvvavioApplication.getInstance().logout();//修改了手机号，需要重新登录
            // Runs after logout, using the account from loadLoginUser, before the new number is
            // saved as the login account.
            AppPreferences.saveShoushiPassword(AppPreferences.loadLoginUser().getAccount(), "");
            AppPreferences.saveLoginAccount(mobile);
            btnRelogin.setText("请重新登录");
        } else {
            tvMainTopTitle.setText("更新成功");
            tvTitleChange.setText("预留手机号更新成功！");
            tvMobileTag.setText("当前预留手机号");
            btnRelogin.setText("查看我的信息");
            // 账户信息页据此更新缓存的预留手机号
            EventBus.getDefault().post(new UpdateYuliuMobileMsg(mobile));
        }
    }

    @Override
    public void onBackPressed() {
        // In change mode back presses are ignored, so btnRelogin is the only way out. In update
        // mode BankcardActivity is finished from the stack first, then back proceeds.
        if (fromPage != FROM_PAGE_CHANGE) {//从银行卡跳转过来
            ActivityStackManager.getInstance().finishActivityOfClass(BankcardActivity.class);
            super.onBackPressed();
        }
    }

    @OnClick({R.id.btn_relogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_relogin://修改了手机号，需要重新登录
                if (fromPage == FROM_PAGE_CHANGE) {
                    StatEvents.onEvent(activity, "c_3_6_0_user_info_mobile_relogin");
                    logoutAndRelogin();
                } else {
                    //更新预留手机号的情况，返回
                    onBackPressed();
                }
                break;
        }
    }

    private void logoutAndRelogin() {
        // Finishes every activity except MainActivity, then starts LoginActivity through
        // startActivityWithFinish.
        ActivityStackManager.getInstance().finishActivitiesExcept(MainActivity.class);
        ActivityLauncher.startActivityWithFinish(activity, LoginActivity.class, true);
    }
}
