/*
 * Detail screen that shows one JiaXiDao: its name, a two-decimal value, a percentage, a day count
 * and an optional date. The detail and an int type come from the intent on first creation and from
 * the saved bundle on recreation, and onSaveInstanceState stores both under the same keys. A
 * missing detail leaves the layout unfilled. The date row appears only when the detail has a
 * non-empty date.
 */
package com.evvavio.app.ui.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.entities.JiaXiDao;
import com.evvavio.base.util.StringUtil;

public class JiaxiZhiTouDetailActivity extends BaseActivity {

    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @BindView(R.id.tv_yuqijiaxishouyi_name)
    TextView tvYuqijiaxishouyiName;
    @BindView(R.id.tv_yuqijiaxishouyi_value)
    TextView tvYuqijiaxishouyiValue;
    @BindView(R.id.tv_jiaxibili_value)
    TextView tvJiaxibiliValue;
    @BindView(R.id.tv_jiaxishijian_value)
    TextView tvJiaxishijianValue;
    @BindView(R.id.tv_jiaxiriqi_value)
    TextView tvJiaxiriqiValue;
    @BindView(R.id.ll_riqi)
    LinearLayout llRiqi;

    private JiaXiDao detail;
    public static final String detailKey = "DETAIL";
    /**
     * Restored and saved with the detail under TYPE, but none of the display logic here branches
     * on it.
     */
    private int type;


    public static final String TYPE = "TYPE";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jia_xi_zhitou_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A null bundle means first creation, so the intent is the source. Otherwise the values
        // saved by onSaveInstanceState are used.
        if (savedInstanceState == null) {
            detail = getIntent().getParcelableExtra(detailKey);
            type = getIntent().getIntExtra(TYPE, 0);
        } else {
            detail = savedInstanceState.getParcelable(detailKey);
            type = savedInstanceState.getInt(TYPE, 0);
        }
        // Without a detail every text stays as the layout defines it and the date row keeps its
        // default visibility.
        if (detail == null) {
            return;
        }
        tvMainTopTitle.setText(R.string.jiaxi_info);
        tvYuqijiaxishouyiName.setText(detail.getName());
        tvYuqijiaxishouyiValue.setText(StringUtil.formatTwoDecimals(detail.getValue()));
        tvJiaxibiliValue.setText(StringUtil.toPercent(detail.getPercent()));
        // The time value is shown with "天" appended.
        tvJiaxishijianValue.setText(detail.getTime() + "天");
        // TextUtils.isEmpty treats null and "" alike, so either hides the date row.
        if (!TextUtils.isEmpty(detail.getDate())) {
            tvJiaxiriqiValue.setText(detail.getDate());
            llRiqi.setVisibility(View.VISIBLE);
        }else{
            llRiqi.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getPageName() {
        return "pv_3_2_0_invest_yxt_jiaxishouyi_info";
    }

    @OnClick(R.id.main_top_left)
    public void onClick(View view) {
        if (view.getId() == R.id.main_top_left) {
            onBackPressed();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the same keys initData reads, so a recreated screen comes back with the same
        // detail.
        outState.putInt(TYPE, type);
        outState.putParcelable(detailKey, detail);
        super.onSaveInstanceState(outState);
    }

}
