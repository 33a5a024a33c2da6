/*
 * Shows the outcome of a transfer application from a JsCustomSuccessDao result, which is read from
 * the saved state on recreation and from the launching intent otherwise. The result sets the
 * title, button text, icon, optional tip and headline. The back arrow, the finish button and the
 * system back key all go through onBackPressed, which opens the invest list instead of returning
 * to the previous screen.
 */
package com.evvavio.app.ui.activity.zhaizhuan;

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
import com.evvavio.app.ui.activity.account.MyInvestActivity;
import com.evvavio.app.ui.entities.JsCustomSuccessDao;
import com.evvavio.base.util.ActivityLauncher;

public class ApplyZhaiZhuanSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.tv_title_success)
    TextView tvTitleSuccess;

    @BindView(R.id.btn_finish)
    Button btnFinish;

    @BindView(R.id.iv_img)
    ImageView ivImg;

    /**
     * Shared key for the intent extra and the saved state, so a recreated screen shows the same
     * result it was launched with.
     */
    public static final String applyResultKey = "applyresult";
    private JsCustomSuccessDao resultInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_applyzhaizhuan_success;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            resultInfo = (JsCustomSuccessDao) savedInstanceState.getSerializable(applyResultKey);

        } else
            resultInfo = (JsCustomSuccessDao) getIntent().getSerializableExtra(applyResultKey);
        // Only a code of exactly "0" counts as success; any other code, such as "1", gets the
        // failure title, retry text and error icon.
        if (resultInfo.code.equals("0")) {
            tvMainTopTitle.setText("申请成功");
            btnFinish.setText("完成");
            ivImg.setBackgroundResource(R.drawable.icon_ok);
        } else {
            tvMainTopTitle.setText("申请失败");
            btnFinish.setText("稍后再试");
            ivImg.setBackgroundResource(R.drawable.icon_error);
        }
        // When msg is null or empty the tip keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(resultInfo.msg)) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(resultInfo.msg);
        }
        tvTitleSuccess.setText(resultInfo.title);


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(applyResultKey, resultInfo);
    }

    @OnClick({R.id.main_top_left, R.id.btn_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_top_left:
            case R.id.btn_finish:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never simply finishes this screen; it starts the invest
        // list through startZhitouAndLoad and applies the slide transition.
        MyInvestActivity.startZhitouAndLoad(this);
        ActivityLauncher.slideInLeft(this);
    }
}
