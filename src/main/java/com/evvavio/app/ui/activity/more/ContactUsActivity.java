/*
 * Shows the contact page, whose row reads the phone number from the displayed text and passes it
 * to PhoneUtil for dialing. The back arrow goes through onBackPressed, and the status bar is
 * recoloured once the views are bound.
 */
package com.evvavio.app.ui.activity.more;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.PhoneUtil;
import com.evvavio.app.ui.activity.BaseActivity;

/**
 * 联系我们：客服电话，点击拨打
 */
public class ContactUsActivity extends BaseActivity {

    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @BindView(R.id.tv_contact_phone)
    TextView tvContactPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected void onViewsBound() {
        // Runs after binding, before initData, so the colour applies as soon as the page appears.
        setStatusBarColor(R.color.colorNavBar);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The title is set in code. The phone number itself comes from the layout.
        tvMainTopTitle.setText("联系我们");
    }

    @Override
    protected String getPageName() {
        return "pv_more_contact_us";
    }

    @OnClick({R.id.rl_contact_phone, R.id.main_top_left})
    public void onClick(View view) {
        switch (view.getId()) {
            // The tap target is the whole row, rl_contact_phone, but the number is read from the
            // text view inside it. Whatever text that view shows is what gets dialed.
            case R.id.rl_contact_phone:
                // 电话号码取自界面上显示的文字
                PhoneUtil.dialPhone(activity, tvContactPhone.getText().toString());
                break;
            case R.id.main_top_left:
                onBackPressed();
                break;
        }
    }
}
