/*
 * Detail screen that fills labels and values from a MyInvestYinDingBaoListDao and an int type.
 * Both are read from the intent on first creation and from the saved state afterwards, and
 * onSaveInstanceState writes them back under the same keys. The type picks the wording of the
 * three name labels. Two optional sections are each shown or hidden by a "Y" flag on the detail.
 */
package com.evvavio.app.ui.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.entities.MyInvestYinDingBaoListDao;
import com.evvavio.base.util.StringUtil;

public class JiaxiDetailActivity extends BaseActivity {

    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;
    @BindView(R.id.tv_total_name)
    TextView tvTotalName;
    @BindView(R.id.tv_total_value)
    TextView tvTotalValue;
    @BindView(R.id.tv_jiaxi_name)
    TextView tvJiaxiName;
    @BindView(R.id.tv_jiaxi_value)
    TextView tvJiaxiValue;
    @BindView(R.id.tv_jiaxi_bili_value)
    TextView tvJiaxiBiliValue;
    @BindView(R.id.tv_jiaxi_shijian_value)
    TextView tvJiaxiShijianValue;
    @BindView(R.id.ll_jiaxi)
    LinearLayout llJiaxi;
    @BindView(R.id.tv_jiaxiquan_name)
    TextView tvJiaxiquanName;
    @BindView(R.id.tv_jiaxiquan_value)
    TextView tvJiaxiquanValue;
    @BindView(R.id.tv_jiaxiquan_bili_value)
    TextView tvJiaxiquanBiliValue;
    @BindView(R.id.tv_jiaxiquan_shijian_value)
    TextView tvJiaxiquanShijianValue;
    @BindView(R.id.tv_jiaxiquan_riqi_value)
    TextView tvJiaxiquanRiqiValue;
    @BindView(R.id.ll_jiaxiquan)
    LinearLayout llJiaxiquan;
    @BindView(R.id.ll_jiaxiquan_riqi)
    LinearLayout llJiaxiquanRiqi;

    /**
     * Null when the intent or saved state carries no parcelable under detailKey; initData then
     * stops and the layout keeps its default content.
     */
    private MyInvestYinDingBaoListDao detail;
    public static final String detailKey = "DETAIL";
    /**
     * Defaults to 0 when no TYPE extra is present, which selects the branch that also checks
     * lcdStatus.
     */
    private int type;

    public static final String TYPE = "TYPE";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jia_xi_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // A non-null bundle means a recreation, so the saved copies are used instead of the
        // intent.
        if (savedInstanceState == null) {
            detail = getIntent().getParcelableExtra(detailKey);
            type = getIntent().getIntExtra(TYPE, 0);
        } else {
            detail = savedInstanceState.getParcelable(detailKey);
            type = savedInstanceState.getInt(TYPE, 0);
        }
        if (detail == null) {
            return;
        }
        tvMainTopTitle.setText(R.string.jiaxi_info);
        tvTotalValue.setText(StringUtil.formatTwoDecimals(detail.getTotalJxAmt()));
        // Type 0 uses the first label set when lcdStatus is "1" and the second set otherwise. Type
        // 1 always uses the second set and type 2 the third. Any other type leaves the labels as
        // laid out.
        if (type == 0) {
            if (detail.getLcdStatus().equals("1")) {
                tvTotalName.setText(R.string.yuqujiaxishouyi_unit_total);
                tvJiaxiName.setText(R.string.yuqujiaxishouyi_unit);
                tvJiaxiquanName.setText(R.string.yuqujiaxiquanshouyi_unit);
            } else {
                tvTotalName.setText(R.string.daishoujiaxishouyi_unit_total);
                tvJiaxiName.setText(R.string.daishoujiaxishouyi_unit);
                tvJiaxiquanName.setText(R.string.daishoujiaxiquanshouyi_unit);
            }

        } else if (1 == type) {
            tvTotalName.setText(R.string.daishoujiaxishouyi_unit_total);
            tvJiaxiName.setText(R.string.daishoujiaxishouyi_unit);
            tvJiaxiquanName.setText(R.string.daishoujiaxiquanshouyi_unit);
        } else if (2 == type) {
            tvTotalName.setText(R.string.shijijiaxishouyi_unit_total);
            tvJiaxiName.setText(R.string.shijijiaxishouyi_unit);
            tvJiaxiquanName.setText(R.string.shijijiaxiquanshouyi_unit);
        }
        // Comparing with the literal first lets a null flag count as not "Y", which hides the
        // section.
        if ("Y".equals(detail.getGsJxYn())) {
            tvJiaxiValue.setText(StringUtil.formatTwoDecimals(detail.getGsJxAmt()));
            tvJiaxiBiliValue.setText(StringUtil.toPercent(detail.getGsJxRate()));
            // For example, type 2 with a gsJxAmt that StringUtil treats as zero shows "0天" rather
            // than the product lock period.
            if (2 == type && StringUtil.isZeroValue(detail.getGsJxAmt())) {
                tvJiaxiShijianValue.setText("0天");
            } else {
                tvJiaxiShijianValue.setText(detail.getProdLockPeriod());
            }
            llJiaxi.setVisibility(View.VISIBLE);
        } else {
            llJiaxi.setVisibility(View.GONE);
        }
        // Example: rateYn "Y" with showRcuDateYn "N" shows this section but hides its date row.
        // rateYn of null or "N" hides the whole section.
        if ("Y".equals(detail.getRateYn())) {
            tvJiaxiquanValue.setText(StringUtil.formatTwoDecimals(detail.getRcuIncome()));
            tvJiaxiquanBiliValue.setText(StringUtil.toPercent(detail.getRcuRate()));
            tvJiaxiquanShijianValue.setText(detail.getRcuDay() + "天");
            if ("Y".equals(detail.getShowRcuDateYn())) {
                // The start and end dates are joined with "至" into one string.
                tvJiaxiquanRiqiValue.setText(detail.getRcuStartDate() + "至" + detail.getRcuEndDate());
                llJiaxiquanRiqi.setVisibility(View.VISIBLE);
            } else {
                llJiaxiquanRiqi.setVisibility(View.GONE);
            }
            llJiaxiquan.setVisibility(View.VISIBLE);
        } else {
            llJiaxiquan.setVisibility(View.GONE);
        }


    }

    @Override
    protected String getPageName() {
        // Fixed page name reported to BaseActivity; JiaxiZhiTouDetailActivity returns the same
        // value.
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
        // Saves under the same keys initData reads, so a recreated screen shows the same detail
        // and label set.
        outState.putParcelable(detailKey, detail);
        outState.putInt(TYPE, type);
        super.onSaveInstanceState(outState);
    }
}
