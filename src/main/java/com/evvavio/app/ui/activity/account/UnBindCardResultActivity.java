/*
 * Shows the outcome of unbinding a bank card, taken from a JsCustomSuccessDao passed in the launch
 * extras or restored after recreation. Its code field picks the layout. "0" shows the ok icon,
 * clears BankcardActivity from the stack and offers to bind a new card. Any other code shows the
 * error block and a retry button. Back navigation follows the same split: it goes to
 * AccountInfoActivity on "0" and to the previous screen otherwise.
 */
package com.evvavio.app.ui.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.PhoneUtil;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.account.bankcardlist.BindBankCardActivity;
import com.evvavio.app.ui.activity.invest.InvestNowActivity;
import com.evvavio.app.ui.activity.invest.InvestZhaizhuanActivity;
import com.evvavio.app.ui.entities.JsCustomSuccessDao;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.ActivityStackManager;

// 解绑银行卡结果页
public class UnBindCardResultActivity extends BaseActivity {
    @BindView(R.id.tv_main_top_title)             TextView tvMainTopTitle;
    @BindView(R.id.main_top_left)                 ImageView mainTopLeft;
    @BindView(R.id.tv_unbind_status)              TextView tvUnbindStatus;
    @BindView(R.id.iv_unbind_status_icon)         ImageView ivUnbindStatusIcon;
    @BindView(R.id.ll_error)                      LinearLayout llError;
    @BindView(R.id.bt_reunbind)                   Button btReunbind;
    @BindView(R.id.view_blank)                    View viewBlank;

    /**
     * Read by initData, onClick and onBackPressed, which all use its code without a null check.
     */
    private JsCustomSuccessDao unbindDao;
    public static final String UNBIND_DAO = "unbinddao";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unbindcardresult;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // On first creation the object comes from the intent extras; after a recreation it comes
        // from the state that onSaveInstanceState saved under the same key.
        if (savedInstanceState == null) {
            unbindDao = (JsCustomSuccessDao) getIntent().getExtras().getSerializable(UNBIND_DAO);
        } else {
            unbindDao = (JsCustomSuccessDao) savedInstanceState.getSerializable(UNBIND_DAO);
        }
        // The top back icon is hidden, so the user leaves the page with the system back key or the
        // buttons below.
        mainTopLeft.setVisibility(View.GONE);
        tvMainTopTitle.setText(unbindDao.title);
        tvUnbindStatus.setText(unbindDao.title);
        // The same text fills the title bar and the status line. Only code "0" takes the ok
        // branch; every other value, including null, falls to the error branch.
        if ("0".equals(unbindDao.code)) {
            // BankcardActivity is finished as soon as the ok result is shown, so it is no longer
            // on the stack behind this page.
            ActivityStackManager.getInstance().finishActivityOfClass(BankcardActivity.class);
            ivUnbindStatusIcon.setImageResource(R.drawable.icon_ok);
            llError.setVisibility(View.GONE);
            btReunbind.setText("重新绑卡");
            viewBlank.setVisibility(View.VISIBLE);
        } else {
            ivUnbindStatusIcon.setImageResource(R.drawable.icon_error);
            llError.setVisibility(View.VISIBLE);
            viewBlank.setVisibility(View.GONE);
            btReunbind.setText("重新操作");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Skips writing when nothing was loaded.
        if (null != unbindDao) {
            outState.putSerializable(UNBIND_DAO, unbindDao);
        }
    }

    @OnClick({R.id.bt_reunbind, R.id.bt_returnmyinfo, R.id.tv_kefu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_reunbind:
                // One button, two roles. On "0" it opens BindBankCardActivity; otherwise it calls
                // onBackPressed, which for a non-"0" code falls through to super and closes this
                // page.
                if ("0".equals(unbindDao.code)) {
                    ActivityLauncher.startActivity(activity, BindBankCardActivity.class);
                } else {
                    onBackPressed();
                }
                break;
            case R.id.bt_returnmyinfo:
                // The card and invest screens are finished before AccountInfoActivity opens, so
                // they are not left on the stack behind it.
                ActivityStackManager.getInstance().finishActivityOfClass(BankcardActivity.class);
                ActivityStackManager.getInstance().finishActivityOfClass(InvestNowActivity.class);
                ActivityStackManager.getInstance().finishActivityOfClass(InvestZhaizhuanActivity.class);
                ActivityLauncher.launchActivity(activity, null, AccountInfoActivity.class, true, ActivityLauncher.ANIM_LEFT_IN);
                break;
            case R.id.tv_kefu:
                // Dials the number held in the serviceCall string resource.
                PhoneUtil.callPhone(activity, getString(R.string.serviceCall));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // On "0" it finishes the invest screens and opens AccountInfoActivity, as bt_returnmyinfo
        // does, but leaves BankcardActivity alone because initData already finished it; other
        // codes use the default back behaviour.
        if ("0".equals(unbindDao.code)) {
            ActivityStackManager.getInstance().finishActivityOfClass(InvestNowActivity.class);
            ActivityStackManager.getInstance().finishActivityOfClass(InvestZhaizhuanActivity.class);
            ActivityLauncher.launchActivity(activity, null, AccountInfoActivity.class, true, ActivityLauncher.ANIM_LEFT_IN);
        } else {
            super.onBackPressed();
        }
    }
}
