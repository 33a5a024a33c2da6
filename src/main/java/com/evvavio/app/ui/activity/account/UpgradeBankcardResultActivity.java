/*
 * Shows the outcome of a bank card upgrade and decides where the user goes next. The result object
 * comes in as a Serializable extra on first launch. It is written back into the saved state bundle
 * and read from there after recreation, so initData and the navigation logic always see the same
 * object. initData picks the success layout or the shared failed/pending layout from the result
 * code. navigateBackByStatus, reached from both the back key and the finish button, closes earlier
 * account result screens and then routes by that same code and the fromTriggerSeven flag.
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
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.util.PhoneUtil;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.gesture.GesturePasswordActivity;
import com.evvavio.app.ui.entities.AccountDao;
import com.evvavio.app.ui.entities.JsCustomSuccessDao;
import com.evvavio.app.ui.entities.message.UpgradeBankcardMsg;
import com.evvavio.app.ui.fragment.MineFragment;
import com.evvavio.app.ui.services.AppPreferences;
import com.evvavio.app.ui.services.NavigationHelper;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.ActivityStackManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 升级银行卡结果页
 */

public class UpgradeBankcardResultActivity extends BaseActivity {
    /**
     * Key shared by the launching intent extras and the saved instance state bundle.
     */
    public static final String UPGRADE_BANKCARD_KEY = "upgrage_bankcard";
    private static final String CODE_SUCCESS = "0";//成功
    private static final String CODE_FAILED = "1";//失败

    /**
     * Treated the same as CODE_FAILED everywhere in this class: same page name, same events, same
     * navigation.
     */
    private static final String CODE_PENDING = "3";//失败

    /**
     * Set once in initData; every later method reads its code, so it must be non-null before any
     * click or back press.
     */
    private JsCustomSuccessDao upgradeResult;//升级结果

    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.iv_open_status_icon)
    ImageView iv_open_status_icon;

    @BindView(R.id.tv_open_status)
    TextView tv_open_status;
    @BindView(R.id.tv_open_status_hint)
    TextView tv_open_status_hint;
    @BindView(R.id.bt_gotoinvest)
    Button bt_gotoinvest;
    @BindView(R.id.bt_openfinish)
    Button bt_openfinish;
    @BindView(R.id.tv_open_status_error)
    TextView tvOpenStatusError;
    @BindView(R.id.view_blank)
    View viewBlank;

    /**
     * Computed once in initData from the result's triggerSource. When true, a successful result
     * leaves through NavigationHelper.enterAppTask instead of finishing back to the previous
     * screen.
     */
    private boolean fromTriggerSeven = false;//triggerSource 是否为 "7"

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Storing the result lets initData rebuild the page after the activity is recreated, when
        // the intent path is skipped.
        if (upgradeResult != null) {
            outState.putSerializable(UPGRADE_BANKCARD_KEY, upgradeResult);
        }

        super.onSaveInstanceState(outState);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        tvMainTopTitle.setText(getString(R.string.upgrade_bankcard));
        mainTopLeft.setVisibility(View.GONE);
        // A null bundle means a fresh launch, so the result comes from the intent extras;
        // otherwise it was stored by onSaveInstanceState.
        if (savedInstanceState == null) {
            upgradeResult = (JsCustomSuccessDao) this.getIntent().getExtras().getSerializable(UPGRADE_BANKCARD_KEY);
        } else {
            upgradeResult = (JsCustomSuccessDao) savedInstanceState.getSerializable(UPGRADE_BANKCARD_KEY);
        }

        // Putting the literal first keeps a null triggerSource from throwing; the flag simply
        // stays false.
        if ("7".equals(upgradeResult.triggerSource)) {
            fromTriggerSeven = true;
        }


        // Any code other than "0", "1" or "3" matches neither branch, leaving the layout's default
        // content in place.
        if (CODE_SUCCESS.equals(upgradeResult.code)) {//申请成功
            setPageName("pv_3_0_0_up_card_success");//pv
            // Marks the mine page for reload and posts an UpgradeBankcardMsg carrying true, so
            // EventBus subscribers learn of the success.
            MineFragment.needReload = true;//我的主页是否需要刷新
            EventBus.getDefault().post(new UpgradeBankcardMsg(true));
            iv_open_status_icon.setImageResource(R.drawable.icon_ok);
            // An empty or null title falls back to the built-in success text; the failure branch
            // does the same for both title and msg.
            tv_open_status.setText(TextUtils.isEmpty(upgradeResult.title) ? "升级成功" : upgradeResult.title);
            tv_open_status_hint.setVisibility(View.INVISIBLE);
            bt_gotoinvest.setVisibility(View.GONE);
            bt_openfinish.setText(getString(R.string.complete));
            tvOpenStatusError.setVisibility(View.GONE);
            viewBlank.setVisibility(View.VISIBLE);
        } else if (CODE_FAILED.equals(upgradeResult.code) || CODE_PENDING.equals(upgradeResult.code)) {//申请失败
            setPageName("pv_3_0_0_up_card_fail");//pv
            iv_open_status_icon.setImageResource(R.drawable.icon_error);
            tv_open_status.setText(TextUtils.isEmpty(upgradeResult.title) ? "升级失败" : upgradeResult.title);
            tv_open_status_hint.setText(TextUtils.isEmpty(upgradeResult.msg) ? "账号异常，升级失败，请联系客服~" : upgradeResult.msg);
            bt_gotoinvest.setVisibility(View.VISIBLE);
            // When cgtMsg is present it is wrapped in full-width parentheses, so "abc" becomes
            // "（abc）", and the blank spacer is hidden so the extra line takes its place.
            if (!TextUtils.isEmpty(upgradeResult.cgtMsg)) {//额外信息显示
                tvOpenStatusError.setVisibility(View.VISIBLE);
                tvOpenStatusError.setText("（" + upgradeResult.cgtMsg + "）");
                viewBlank.setVisibility(View.GONE);
            }else {
                tvOpenStatusError.setVisibility(View.GONE);
                viewBlank.setVisibility(View.VISIBLE);
            }
            // On failure the left button dials customer service and the right one means "later".
            bt_gotoinvest.setText(getString(R.string.call_kf));
            bt_openfinish.setText(getString(R.string.say_after));
        }
    }

    @Override
    public void onBackPressed() {
        navigateBackByStatus();
    }

    private void navigateBackByStatus() {
        // Read before any branch, but only the success path uses it, to decide on gesture password
        // collection.
        AccountDao dao = EvvavioApplication.getInstance().getAccount();
        // These result screens are removed from the stack first, whatever the outcome.
        ActivityStackManager.getInstance().finishActivityOfClass(OpenCGTResultActivity.class);
        ActivityStackManager.getInstance().finishActivityOfClass(BindCardResultActivity.class);
        if (CODE_SUCCESS.equals(upgradeResult.code)) {//申请成功返回 -- 成功页面点“完成”
            StatEvents.onEvent(activity, "c_3_0_0_up_card_success_done");
            //手势密码
            if (EvvavioApplication.getInstance().isLoggedIn() && dao != null && !TextUtils.isEmpty(dao.getMobileNo())) {
                // The user is sent to set a gesture only on this number's first login with no
                // stored gesture password. The return then skips the normal exit below.
                if (AppPreferences.isFirstLoginFor(dao.getMobileNo()) && TextUtils.isEmpty(AppPreferences.getShoushiPassword(dao.getMobileNo()))) {//收集手势密码
                    if (fromTriggerSeven) { //直接到主页
                        NavigationHelper.enterAppTask(this);
                    } else {
                        ActivityStackManager.getInstance().finishActivityOfClass(BankcardActivity.class);
                        // Closes BankcardActivity and this page, opening gesture password setup in
                        // their place.
                        ActivityLauncher.startActivityWithFinish(activity, GesturePasswordActivity.class, true);
                    }
                    return;
                }
            }

            if (fromTriggerSeven) { //直接到主页
                NavigationHelper.enterAppTask(this);
            } else {
                ActivityStackManager.getInstance().finishActivityOfClass(BankcardActivity.class);
                // Calls the base back handling directly, because this class's own onBackPressed
                // would lead straight back into this method.
                super.onBackPressed();
            }
        } else if (CODE_FAILED.equals(upgradeResult.code) || CODE_PENDING.equals(upgradeResult.code)) {//申请失败/待审核
            StatEvents.onEvent(activity, "c_3_0_0_up_card_fail_later");
            ActivityStackManager.getInstance().finishActivityOfClass(BankcardActivity.class);
            // Failed and pending results close the bank card screen and then this page.
            super.onBackPressed();
        }
    }

    @OnClick({R.id.bt_gotoinvest, R.id.bt_openfinish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_gotoinvest://失败-联系客服
                // The call is placed only for failed or pending results; the success layout hides
                // this button.
                if (CODE_FAILED.equals(upgradeResult.code) || CODE_PENDING.equals(upgradeResult.code)) {
                    StatEvents.onEvent(activity, "c_3_0_0_up_card_fail_contact");
                    PhoneUtil.callPhone(activity, getString(R.string.serviceCall));
                }
                break;
            case R.id.bt_openfinish:
                navigateBackByStatus();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // Reuses the layout of the account opening result page.
        return R.layout.activity_open_cgt_result;
    }

}
