/*
 * Investment tab listing SanBiaoDao items, reusing YinJuBaoListAdapter for its rows, with pages
 * loaded through DataCache.getZhiTouList. Tapping an item opens ZhiTouDetailActivity with the
 * entity as a parcelable and logs an analytics event for the first five rows; first showing the
 * tab logs its own event after the base class starts the first refresh.
 */
package com.evvavio.app.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evvavio.app.commom.exception.BusinessException;
import com.evvavio.app.commom.util.ActivityNavigator;
import com.evvavio.app.commom.util.analytics.EventTracker;
import com.evvavio.app.ui.activity.invest.ZhiTouDetailActivity;
import com.evvavio.app.ui.adapter.YinJuBaoListAdapter;
import com.evvavio.app.ui.entities.SanBiaoDao;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.view.recyclerView.BaseRecyclerAdapter;

import java.util.List;

public class ZhiTouTabFragment extends InvestTabFragment<SanBiaoDao> {

    public static Fragment newInstance() {
        return new ZhiTouTabFragment();
    }

    @Override
    protected String getPageViewName() {
        return "pv_2_0_0_ztxm";
    }

    @Override
    protected void onItemClick(SanBiaoDao entity, int index) {
        if (index < 5) {
            // The logged suffix is the 1-based row number, so index 2 gives product3.
            EventTracker.onEvent(activity, "c_2_0_0_ztxm_product" + (index + 1));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("datail", entity);
        ActivityNavigator.startActivity(activity, bundle, ZhiTouDetailActivity.class);
    }

    @Override
    public BaseRecyclerAdapter createAdapter(Activity activity, List<SanBiaoDao> items) {
        // Shares the row adapter with the YinJuBao tab, since both tabs list SanBiaoDao entities.
        return new YinJuBaoListAdapter(activity, items);
    }

    @Override
    protected List<SanBiaoDao> fetchPage(TaskResult<List<SanBiaoDao>> taskResult, int currentPage) throws BusinessException {
        AutoParseBaseResp<List<SanBiaoDao>> result = DataCache.getZhiTouList(currentPage);
        if (result.isSuccess()) {
            taskResult.setSuccess(true);
            return result.getData();
        }
        // Returning null without marking success makes the base task treat the page as failed.
        return null;
    }

    @Override
    protected void onFirstShow() {
        super.onFirstShow();
        EventTracker.onEvent(activity, "c_2_0_0_ztxm");
    }

}
