/*
 * Shows an investment's result details on the same screen as YinDingBaoResultDetailActivity. It
 * changes the analytics names, the agreement text and the default contract title through
 * overridden hooks. It also adds one row, llItemHuikuan, which opens a repayment plan.
 */
package com.evvavio.app.ui.activity.account.myinvestdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.account.RepayPlanActivity;

/**
 * YueXiTong 投资结果页面
 */

public class YueXiTongResultDetailActivity extends YinDingBaoResultDetailActivity {
    @BindView(R.id.ll_item_huikuan)
    LinearLayout llItemHuikuan;

    @Override
    protected String getPageName() {
        return "pv_3_2_0_invest_yxt_details";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The row is hidden only when type is 0 and getLcdStatus is exactly "1"; a null or
        // different status, or any other type, shows it.
        if (type == 0) {
            if ("1".equals(investDetail.getLcdStatus())) {
                llItemHuikuan.setVisibility(View.GONE);
            } else {
                llItemHuikuan.setVisibility(View.VISIBLE);
            }
        } else {
            llItemHuikuan.setVisibility(View.VISIBLE);
        }

        // Set after super.initData, so it replaces any text the base call gave tvXieyi.
        tvXieyi.setText(getString(R.string.yuexitongchujiezixunyufuwuxieyi));
    }

    @Override
    protected String getJiaxiTrackEvent() {
        return "c_3_2_0_invest_yxt_jiaxishouyi";
    }

    @Override
    protected String getDefaultContractTitle() {
        return getString(R.string.invest_protocol_yxt_title);
    }

    @OnClick(R.id.ll_item_huikuan)
    public void onClickSelf(View v) {
        // The event is logged before RepayPlanActivity starts for this investment's getLcdNo with
        // the key "yuexitong".
        StatEvents.onEvent(activity, "c_3_2_0_invest_yxt_details_hkjh");
        RepayPlanActivity.start(YueXiTongResultDetailActivity.this, investDetail.getLcdNo(), "yuexitong");
    }
}
