/*
 * Shows a screen with a two-part tip and a refresh button that reruns the guide check through
 * NavigationHelper.checkGuideAndEnter. The tip is built once in initData from two string
 * resources, the first aligned left and the second aligned right. Back presses use a two-step
 * exit: the first press sets a flag that a posted runnable clears after EXIT_DELAY_MS, and a
 * second press inside that window exits the whole app through ActivityStackManager.
 */
package com.evvavio.app.ui.activity.login;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.services.NavigationHelper;
import com.evvavio.base.util.ActivityStackManager;
import com.evvavio.base.util.StringUtil;
import com.evvavio.base.util.ToastUtil;

public class CheckGuideErrorActivity extends BaseActivity {
    @BindView(R.id.tv_main_tip)
    TextView tvMainTip;
    /**
     * True from a first back press until the delayed runnable resets it; only onBackPressed reads
     * or sets it.
     */
    private boolean exitPending;
    private static long EXIT_DELAY_MS = 2000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_guide_error;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        SpannableStringBuilder content = StringUtil.buildAlignedText(
                new StringUtil.AlignedText(getText(R.string.block_tip), StringUtil.Align.LEFT),
                new StringUtil.AlignedText(getText(R.string.block_tip_end), StringUtil.Align.RIGHT)
        );
        tvMainTip.setText(content);
    }

    @OnClick(R.id.btn_refresh)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_refresh) {
            NavigationHelper.checkGuideAndEnter(this);
        }
    }

    @Override
    public void onBackPressed() {
        if (!exitPending) {
            exitPending = true;
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, EXIT_DELAY_MS);
        } else {
            ActivityStackManager.getInstance().exitApp(this);
        }
        // The toast runs on every press, including the one that exits.
        ToastUtil.showShort(this, "再按一次退出程序");
    }
}
