/*
 * Shows a risk assessment result (risk type and score) and lets the user retake the assessment in
 * a web page. The result arrives either as a serialized extra at launch or as an EventBus event
 * while the screen is registered. Both paths apply the same checks before updating the two text
 * views. Retaking opens the web page for a result, and an OK result from it closes this screen
 * too.
 */
package com.evvavio.app.ui.activity.riskasset;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.commom.util.AppConfig;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.entities.RiskAssetResultDao;
import com.evvavio.base.util.ActivityLauncher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RiskAssetResultActivity extends BaseActivity {
    public static final String TAG = "RiskAssetResultActivity";
    public static final String EXTRA_RISK = "risk";
    public static final int REQUEST_CODE_H5 = 200;

    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;

    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;

    @BindView(R.id.btn_reasset)
    Button btn_reasset;

    @BindView(R.id.tv_risk_type)
    TextView tv_risk_type;

    @BindView(R.id.tv_risk_grade)
    TextView tv_risk_grade;

    @Override
    protected void configureWindow() {
        setStatusBarColor(R.color.colorNavBar);
    }

    @Override
    protected String getPageName() {
        return "pv_2_2_0_user_info_risk_result";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so resetRiskinfo can receive results only
        // between those two calls.
        EventBus.getDefault().register(this);
        tvMainTopTitle.setText(R.string.disk_asset_result);

        if (getIntent() != null) {
            RiskAssetResultDao resultDao = (RiskAssetResultDao) getIntent().getSerializableExtra(EXTRA_RISK);
            // Both grade and risk type must be non-empty, otherwise the layout's default texts
            // stay; a grade of "85" is shown as "85分".
            if (resultDao != null && !TextUtils.isEmpty(resultDao.grade) && !TextUtils.isEmpty(resultDao.riskType)) {
                tv_risk_type.setText(resultDao.riskType);
                tv_risk_grade.setText(resultDao.grade + "分");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_risk_asset_result;
    }

    @OnClick({R.id.main_top_left, R.id.btn_reasset})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_reasset:
                // Logs the retake click, then opens the web assessment page; the request code lets
                // onActivityResult recognize its return.
                StatEvents.onEvent(activity, "c_2_2_0_user_info_risk_go");
                Bundle bundle = new Bundle();
                bundle.putString("H5_URL", AppConfig.getRiskUrl());
                bundle.putString("H5_title", getString(R.string.disk_asset));
                bundle.putString("H5_PAGENAME", "pv_2_2_0_risk");
                bundle.putInt("H5_right_click", 6);
                ActivityLauncher.startActivityForResult(this, EvvavioH5Activity.class, bundle, REQUEST_CODE_H5);
                break;
            case R.id.main_top_left:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The return event is logged after the base handling, both for the toolbar back icon
        // (routed here from onClick) and for the system back key.
        super.onBackPressed();
        StatEvents.onEvent(activity, "c_2_2_0_user_info_risk_return");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetRiskinfo(RiskAssetResultDao riskAssetResultDao) {
        if (riskAssetResultDao != null && !TextUtils.isEmpty(riskAssetResultDao.riskType) && !TextUtils.isEmpty(riskAssetResultDao.grade)) {
            tv_risk_type.setText(riskAssetResultDao.riskType);
            tv_risk_grade.setText(riskAssetResultDao.grade + "分");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the page opened with code 200 closes this screen, with a slide
        // animation; a cancel or any other request code keeps it open.
        if (requestCode == REQUEST_CODE_H5 && resultCode == Activity.RESULT_OK) {
            finish();
            ActivityLauncher.slideInLeft(activity);
        }
    }
}
