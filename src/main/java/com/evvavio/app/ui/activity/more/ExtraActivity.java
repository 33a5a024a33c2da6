/*
 * A debug screen that sets its top-bar title to "Debug" and handles two taps. The file viewer row
 * starts FileSelectActivity, and the top-left image acts as a back button. Butter Knife fills the
 * two view fields and routes both clicks to onClick.
 */
package com.evvavio.app.ui.activity.more;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.fileviewer.activity.FileSelectActivity;

/**
 * 调试页（更多页面右上角的 Debug 按钮进入）：打开文件查看器
 */
public class ExtraActivity extends BaseActivity {

    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_extra;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The title is set in code, so it replaces whatever title text the layout gives the top
        // bar.
        tvMainTopTitle.setText("Debug");
    }

    @Override
    protected String getPageName() {
        return "pv_more_extra";
    }

    @OnClick({R.id.tv_extra_file_viewer, R.id.main_top_left})
    public void onClick(View view) {
        // Only the two ids listed in @OnClick reach here. There is no default branch, so any other
        // id does nothing.
        switch (view.getId()) {
            case R.id.tv_extra_file_viewer:
                ActivityLauncher.startActivity(activity, FileSelectActivity.class);
                break;
            // The top-left arrow gives the same result as the system back key.
            case R.id.main_top_left:
                onBackPressed();
                break;
        }
    }
}
