/*
 * Shows the password-management screen: intent extras decide whether the trade-password section is
 * shown and whether the login-password row offers to set or to change, and a flag stored per
 * mobile sets the starting state of the gesture switch. Flipping the gesture switch, or tapping
 * the change-gesture row, opens GesturePasswordActivity for a result with a fromtype of 2, 1 or 3.
 * onActivityResult then saves the new flag and updates the rows, or flips the switch back with its
 * listener muted. The trade-password row asks the server for form data and opens it in a web
 * screen, while the login row opens a change or a set screen depending on mHasPsw.
 */
package com.evvavio.app.ui.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.net2.ApiClient;
import com.evvavio.app.commom.net2.NetException;
import com.evvavio.app.commom.net2.ResponseObserver;
import com.evvavio.app.commom.net2.RxRequests;
import com.evvavio.app.commom.util.BankCardUtil;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.gesture.GesturePasswordActivity;
import com.evvavio.app.ui.activity.web.EvvavioWebActivity;
import com.evvavio.app.ui.entities.json.OpenCgtRep;
import com.evvavio.app.ui.services.AppPreferences;
import com.evvavio.app.ui.view.gestureView.UISwitchButton;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.ToastUtil;

public class PswManageActivity extends BaseActivity{

    @BindView(R.id.uibtn_gesture)
    UISwitchButton uibtnGesture;
    @BindView(R.id.view_gesture)
    View viewGesture;
    @BindView(R.id.rl_item_change_gesture)
    RelativeLayout rlItemChangeGesture;
    @BindView(R.id.rl_item_loginpsw)
    RelativeLayout rlItemLoginpsw;
    @BindView(R.id.rl_item_jiaoyipsw)
    RelativeLayout rlItemJiaoyipsw;
    @BindView(R.id.ll_jiaoyipsw)
    LinearLayout llJiaoyipsw;

    /**     登录密码是 设置还是修改*/
    @BindView(R.id.tv_mine_psw_change)
    TextView tvMinePswChange;
    @BindView(R.id.iv_red_point)
    ImageView ivRedPoint;
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @BindView(R.id.ll_gesture)
    LinearLayout llGesture;

    /**
     * Gate read by the switch listener; onActivityResult clears it around a programmatic revert so
     * that setChecked does not launch the gesture screen a second time.
     */
    private boolean mListenCheckChange = true;

    /**
     * Read from the "cgtYN" extra in initData; while false the trade-password section stays
     * hidden.
     */
    private boolean mCgtEnabled = false;
    /**
     * From the "haspsw" extra; it picks the login-row label, the red dot, the screen opened on
     * tap, and whether the gesture section is shown at all.
     */
    private boolean mHasPsw = false;

    /**
     * Key for the gesture flag in AppPreferences, also passed to SetPasswordActivity; it is null
     * when the intent carries no "mobile" extra.
     */
    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pswmanage;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Missing extras default to false, so a launch without extras shows no trade-password
        // section and treats the login password as not yet set.
        mCgtEnabled = getIntent().getBooleanExtra("cgtYN",false);
        mHasPsw = getIntent().getBooleanExtra("haspsw",false);
        mobile = getIntent().getStringExtra("mobile");

        tvMainTopTitle.setText("密码管理");

        if(mCgtEnabled){
            llJiaoyipsw.setVisibility(View.VISIBLE);
        }else{
            llJiaoyipsw.setVisibility(View.GONE);
        }
        if(mHasPsw){
            tvMinePswChange.setText("去修改");
            ivRedPoint.setVisibility(View.GONE);
            llGesture.setVisibility(View.VISIBLE);
        }else{
            tvMinePswChange.setText("去设置");
            ivRedPoint.setVisibility(View.VISIBLE);
            llGesture.setVisibility(View.GONE);
        }

        // The gesture flag is looked up by mobile, so the switch reflects only the account passed
        // in the intent.
        if (AppPreferences.hasShoushiEnabled(mobile)) {
            uibtnGesture.setChecked(true);
            viewGesture.setVisibility(View.VISIBLE);
            rlItemChangeGesture.setVisibility(View.VISIBLE);
        } else {
            uibtnGesture.setChecked(false);
            viewGesture.setVisibility(View.GONE);
            rlItemChangeGesture.setVisibility(View.GONE);
        }


        // Registered after the initial setChecked calls above, so restoring the saved state does
        // not open the gesture screen. Turning the switch on sends fromtype 2 with
        // REQUEST_GESTURE_OPEN, and turning it off sends fromtype 1 with REQUEST_GESTURE_CLOSE.
        // The switch already shows the new state; onActivityResult later confirms it or reverts
        // it.
        uibtnGesture.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mListenCheckChange) {
                    Bundle b = new Bundle();
                    if (isChecked) {
                        StatEvents.onEvent(activity,"c_2_2_0_user_info_shoushi");
                        b.putInt("fromtype", 2);
                        ActivityLauncher.startActivityForResult(activity, GesturePasswordActivity.class,
                                b, REQUEST_GESTURE_OPEN);
                    } else {
                        StatEvents.onEvent(activity,"c_2_2_0_user_info_close_shoushi");//统计手势密码
                        b.putInt("fromtype", 1);
                        ActivityLauncher.startActivityForResult(activity, GesturePasswordActivity.class,
                                b, REQUEST_GESTURE_CLOSE);
                    }
                }
            }
        });
    }

    /**
     * One handler for the back arrow and the three rows; the binding class attaches it to each of
     * these ids.
     */
    @OnClick({R.id.main_top_left,R.id.rl_item_change_gesture, R.id.rl_item_loginpsw, R.id.rl_item_jiaoyipsw})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.main_top_left:
                onBackPressed();
                break;
            case R.id.rl_item_change_gesture:
                StatEvents.onEvent(activity, "c_2_2_0_user_info_change_shoushi");//统计修改手势密码
                Bundle b = new Bundle();
                b.putInt("fromtype", 3);
                ActivityLauncher.startActivityForResult(activity, GesturePasswordActivity.class, b,
                        REQUEST_GESTURE_CHANGE);
                break;
            case R.id.rl_item_loginpsw:
                StatEvents.onEvent(activity,"c_3_6_0_user_info_password_login");
                if(mHasPsw){
                    ActivityLauncher.startActivity(activity, ChangeLoginPswActivity.class);
                }else{//设置登录密码
                    SetPasswordActivity.start(activity,"fromaccountinfo",mobile,"");
                }
                break;
            case R.id.rl_item_jiaoyipsw:
                StatEvents.onEvent(activity,"c_3_6_0_user_info_password_invest");
                requestTradePswChange();
                break;
        }
    }

    /**
     * Shows the loading dialog, then requests trade-password change data and registers the
     * subscription through addDisposable. Each outcome (success, error message or network
     * exception) calls dismissAllDialogs before doing anything else.
     */
    private void requestTradePswChange() {
        showLoading();
        addDisposable(RxRequests.subscribeBody(ApiClient.getApiService().changeTradePassword(), new ResponseObserver() {
            @Override
            protected void onSuccess(Object data) {
                // The response body is cast to OpenCgtRep, so a body of any other type throws
                // ClassCastException here.
                onOpenCgtLoaded((OpenCgtRep)data);
            }

            protected void onOpenCgtLoaded(OpenCgtRep data) {
                dismissAllDialogs();
                // Opens the returned url in the web screen with load type 1, passing through
                // setPostString a parameter string built from the same response.
                new EvvavioWebActivity.IntentBuilder()
                        .setLoadType(1)
                        .setUrl(data.url)
                        .setTitle(getString(R.string.psw_pay_change))
                        .setPostString(BankCardUtil.buildOpenCgtParams(data))
                        .start(activity);
            }

            @Override
            protected void showError(String message) {
                dismissAllDialogs();
                ToastUtil.showLong(activity,message);
            }

            @Override
            protected void handleNetException(NetException e) {
                dismissAllDialogs();
                // Falls back to a fixed failure text when the exception carries an empty or null
                // message.
                ToastUtil.showLong(activity,
                        !TextUtils.isEmpty(e.getErrormsg()) ? e.getErrormsg() : "修改交易密码失败！");
            }
        }));
    }

    /**
     * Request codes that onActivityResult uses to tell the gesture flows apart;
     * REQUEST_GESTURE_CHANGE has no branch there, so a finished change leaves this screen
     * untouched.
     */
    public static final int REQUEST_GESTURE_OPEN = 100;
    public static final int REQUEST_GESTURE_CLOSE = 101;
    public static final int REQUEST_GESTURE_CHANGE = 102;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the flag is saved for mobile and the change-gesture row appears; any other
        // result, a cancel included, undoes the flip the user made.
        if (requestCode == REQUEST_GESTURE_OPEN) {
            if (resultCode == Activity.RESULT_OK) {
                AppPreferences.setShoushiVisible(true, mobile);
                uibtnGesture.setChecked(true);
                viewGesture.setVisibility(View.VISIBLE);
                rlItemChangeGesture.setVisibility(View.VISIBLE);
            } else {
                // revert the switch without reacting to the change
                mListenCheckChange = false;
                uibtnGesture.setChecked(false);
                // Turned back on at once so the next flip by the user is handled again.
                mListenCheckChange = true;
            }
        } else if (requestCode == REQUEST_GESTURE_CLOSE) {
            // Mirror of the open branch: success clears the stored flag and hides the change row,
            // otherwise the switch is set back on.
            if (resultCode == Activity.RESULT_OK) {
                AppPreferences.setShoushiVisible(false, mobile);
                uibtnGesture.setChecked(false);
                viewGesture.setVisibility(View.GONE);
                rlItemChangeGesture.setVisibility(View.GONE);
            } else {
                // revert the switch without reacting to the change
                mListenCheckChange = false;
                uibtnGesture.setChecked(true);
                mListenCheckChange = true;
            }
        }
    }

}
