/*
 * Investment tab listing YinDingBaoDao items with YinDingBaoListAdapter, loading pages through
 * DataCache.getYinDingBaoList. A tapped item is sent as a parcelable to YinDingBaoDetailActivity,
 * with an analytics event for the first five rows. During a load-more fetch, if the page holds no
 * item with sale status 2, it posts SwitchToZhiTouMsg on the default EventBus.
 */
package com.evvavio.app.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evvavio.app.commom.exception.BusinessException;
import com.evvavio.app.commom.util.ActivityNavigator;
import com.evvavio.app.commom.util.analytics.EventTracker;
import com.evvavio.app.ui.activity.invest.YinDingBaoDetailActivity;
import com.evvavio.app.ui.adapter.YinDingBaoListAdapter;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.entities.YinDingBaoDao;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.entities.message.SwitchToZhiTouMsg;
import com.evvavio.app.ui.view.recyclerView.BaseRecyclerAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class YinDingBaoTabFragment extends InvestTabFragment<YinDingBaoDao> {

    public static Fragment newInstance() {
        return new YinDingBaoTabFragment();
    }


    @Override
    protected void onItemClick(YinDingBaoDao entity, int index) {
        if (index < 5) {
            // The event name carries a 1-based position, so index 0 gives the suffix product1 and
            // index 4 gives product5.
            EventTracker.onEvent(activity, "c_2_0_0_ydb_product" + (index + 1));
        }
        Bundle bundle = new Bundle();
        // The detail activity receives the entity under the key "datail" as spelled here.
        bundle.putParcelable("datail", entity);
        ActivityNavigator.startActivity(activity, bundle, YinDingBaoDetailActivity.class);
    }

    @Override
    public BaseRecyclerAdapter createAdapter(Activity activity, List<YinDingBaoDao> items) {
        return new YinDingBaoListAdapter(activity, items);
    }

    @Override
    protected List<YinDingBaoDao> fetchPage(TaskResult<List<YinDingBaoDao>> taskResult, final int currentPage) throws BusinessException {
        AutoParseBaseResp<List<YinDingBaoDao>> result = DataCache.getYinDingBaoList(currentPage);
        if (result.isSuccess()) {
            taskResult.setSuccess(true);
            // 没有在售产品时切换到直投
            if (loading) {
                boolean isSaling = false;
                List<YinDingBaoDao> daoList = result.getData();
                if (daoList != null && daoList.size() > 0) {
                    for (YinDingBaoDao dao : daoList) {
                        if (dao.getSaleStatus() == 2) {
                            isSaling = true;
                            break;
                        }
                    }
                }
                // An empty or null page also counts as having no item with sale status 2 and posts
                // the message.
                if (!isSaling) {
                    EventBus.getDefault().post(new SwitchToZhiTouMsg());
                }
            }
            return result.getData();
        }
        // On failure null is returned and taskResult is not marked successful, so the task shows
        // the error handling for its load type.
        return null;
    }

    @Override
    protected String getPageViewName() {
        return "pv_2_0_0_ydb";
    }

    @Override
    protected void onFirstShow() {
        super.onFirstShow();
        EventTracker.onEvent(activity, "c_2_0_0_ydb");
    }
}
