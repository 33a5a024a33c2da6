/*
 * Shows the success screen after a password is reset, set or changed, and closes the flow that led
 * to it. The frompage extra picks both the texts set in initData and the screens closed in
 * onBackPressed, so the two switches must stay in step. The done button only calls onBackPressed,
 * so leaving by the button and by the back key end the same way.
 */
package com.evvavio.app.ui.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.web.EvvavioWebActivity;
import com.evvavio.app.ui.entities.message.LoginSuccessToMsg;
import com.evvavio.app.ui.entities.message.SetPasswordSuccessMsg;
import com.evvavio.app.ui.services.AppPreferences;
import com.evvavio.base.util.ActivityStackManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 密码设置/修改成功
 * frompage：0 找回登录密码（带 mobile），1 修改交易密码（H5），2 修改登录密码，
 * 3 登录后设置登录密码，4 账户信息中设置登录密码
 */
public class PswChangeSuccessActivity extends BaseActivity {

    public static final String EXTRA_FROM_PAGE = "frompage";
    public static final String EXTRA_MOBILE = "mobile";

    public static final int FROM_FIND_BACK = 0;
    public static final int FROM_DEAL_PSW = 1;
    public static final int FROM_CHANGE_LOGIN_PSW = 2;
    public static final int FROM_LOGIN = 3;
    public static final int FROM_ACCOUNT_INFO = 4;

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

    private int fromPage;
    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_psw_change_success;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // An absent extra gives FROM_CHANGE_LOGIN_PSW. That value, and any value without its own
        // case, takes the default branches: the changed-login-password texts here, and closing
        // ChangeLoginPswActivity on back.
        fromPage = getIntent().getIntExtra(EXTRA_FROM_PAGE, FROM_CHANGE_LOGIN_PSW);
        mobile = getIntent().getStringExtra(EXTRA_MOBILE);
        // The top-left view is hidden on every path, and the done button and the system back key
        // both end in onBackPressed.
        mainTopLeft.setVisibility(View.GONE);
        switch (fromPage) {
            case FROM_FIND_BACK:
                tvMainTopTitle.setText("找回密码");
                tvSuccessTitle.setText("登录密码重置成功");
                tvSuccessTip.setText("请使用新密码登录");
                btnDone.setText("立即登录");
                break;
            case FROM_DEAL_PSW:
                tvMainTopTitle.setText("修改成功");
                tvSuccessTitle.setText("交易密码修改成功");
                tvSuccessTip.setText("请牢记您的新交易密码");
                btnDone.setText("完成");
                break;
            // Both set-password paths share the same texts and post SetPasswordSuccessMsg as soon
            // as the screen is built, before the user leaves it. They differ only in what
            // onBackPressed does.
            case FROM_LOGIN:
            case FROM_ACCOUNT_INFO:
                tvMainTopTitle.setText("设置成功");
                tvSuccessTitle.setText("登录密码设置成功");
                tvSuccessTip.setText("下次可使用手机号和密码登录");
                btnDone.setText("完成");
                // 账户信息和我的页面据此更新“已设置登录密码”
                EventBus.getDefault().post(new SetPasswordSuccessMsg(true));
                break;
            default:
                tvMainTopTitle.setText("修改成功");
                tvSuccessTitle.setText("登录密码修改成功");
                tvSuccessTip.setText("请牢记您的新登录密码");
                btnDone.setText("完成");
                break;
        }
    }

    @Override
    protected String getPageName() {
        return "pv_psw_change_success";
    }

    @OnClick({R.id.btn_done})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_done) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Each case closes, by class, the screens of its own flow. super.onBackPressed then
        // finishes this activity itself.
        switch (fromPage) {
            case FROM_FIND_BACK:
                // 回到登录页，并把手机号记为登录帐号
                if (!TextUtils.isEmpty(mobile)) {
                    AppPreferences.saveLoginAccount(mobile);
                }
                ActivityStackManager.getInstance().finishActivityOfClass(SetPasswordActivity.class);
                ActivityStackManager.getInstance().finishActivityOfClass(ChangeMobileOrFindBackPswActivity.class);
                break;
            case FROM_DEAL_PSW:
                ActivityStackManager.getInstance().finishActivityOfClass(EvvavioWebActivity.class);
                break;
            case FROM_LOGIN:
                // 登录页在恢复时按登录成功继续
                EventBus.getDefault().post(new LoginSuccessToMsg(true));
                ActivityStackManager.getInstance().finishActivityOfClass(SetPasswordActivity.class);
                break;
            case FROM_ACCOUNT_INFO:
                ActivityStackManager.getInstance().finishActivityOfClass(SetPasswordActivity.class);
                break;
            default:
                ActivityStackManager.getInstance().finishActivityOfClass(ChangeLoginPswActivity.class);
                break;
        }
        // This runs after every case, the default included, so this screen is always finished
        // last.
        super.onBackPressed();
    }
}
