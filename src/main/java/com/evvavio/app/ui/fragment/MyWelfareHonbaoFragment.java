/*
 * Supplies the HongBao tab of the welfare screen by filling in the hooks of MyWelfareTabFragment.
 * It provides the empty and history captions, the list adapter, the network call that fetches the
 * list, the history navigation and its own mainType value. The base class does the loading, view
 * switching and state saving, and calls back into these methods.
 */
package com.evvavio.app.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.account.HistoryHongBaoActivity;
import com.evvavio.app.ui.adapter.MyWelfareHongBaoListAdapter;
import com.evvavio.app.ui.entities.CouponDao;
import com.evvavio.app.ui.entities.MyWelfareListDao;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.util.ActivityLauncher;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.exception.NetFailedException;

import java.util.List;

/**
 * 我的福利 - 红包
 */
public class MyWelfareHonbaoFragment extends MyWelfareTabFragment<CouponDao> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.no_available_hongbao);
    }

    @Override
    protected String getHistoryText() {
        return getString(R.string.check_history_hongbao);
    }

    @Override
    public BaseListAdapter<CouponDao> createAdapter(Activity activity, List<CouponDao> dataList) {
        return new MyWelfareHongBaoListAdapter(activity, dataList);
    }

    @Override
    protected AutoParseBaseResp<MyWelfareListDao<CouponDao>> requestPage(TaskResult<MyWelfareListDao<CouponDao>>
                                                             result) throws NetFailedException,
            BlockException {
        // Runs on the LoadTask background thread. A NetFailedException thrown from here is caught
        // there and ends in the error view, while BlockException passes on to the task.
        return dataService.requestWelfareHongBaoList();
    }

    @Override
    public void onHistoryClick() {
        // Both the list footer and the tv_history link in the empty state reach this method
        // through the base class, so both are counted under the same analytics event.
        StatEvents.onEvent(activity, "c_3_3_0_welfare_old_red");
        ActivityLauncher.startActivity(activity, HistoryHongBaoActivity.class);
    }

    @Override
    protected int getDefaultMainType() {
        // onVisible matches mainType against this value to send the HongBao tab event. It is also
        // the fallback the base onCreate uses when saved state lacks the key.
        return 1073741823;//红包类型
    }
}
