/*
 * Investment tab that lists YinDingBaoDetailDao items, loaded by YinDingBaoDataPresenter through
 * the shared InvestTabFragment flow. Clicking an item records an analytics event and opens
 * YinDingBaoDetailActivity with the item's product number. If no listed item is on sale after the
 * first refresh, the tab posts Switch2OtherTabMsg on the default EventBus.
 */
package com.evvavio.app.ui.fragment.investtab;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.evvavio.app.R;
import com.evvavio.app.commom.mvp.BasePresenter;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.invest.basedetail.YinDingBaoDetailActivity;
import com.evvavio.app.ui.adapter.YinDingBaoListAdapter;
import com.evvavio.app.ui.entities.YinDingBaoDetailDao;
import com.evvavio.app.ui.entities.message.Switch2OtherTabMsg;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.util.ActivityLauncher;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 银定宝tab
 */
public class YinDingBaoTabFragment extends InvestTabFragment {

    public static Fragment newInstance() {
        return new YinDingBaoTabFragment();
    }

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        // The base presenter slot is filled by the typed tab presenter, and subclasses can replace
        // it by overriding createTabPresenter.
        return createTabPresenter();
    }

    @NonNull
    protected InvestTabContact.Presenter<YinDingBaoDetailDao> createTabPresenter() {
        return new YinDingBaoDataPresenter();
    }

    @Override
    protected String getPageName() {
        return "pv_2_0_0_ydb";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    ///////////////////////////////////////////////////////////////////////////
// 数据列表Item被点击事件
    //////////////////////////////////////////////////////////////////////////
    @Override
    protected void onItemClick(Object item, int position) {
        // Items arrive as Object through the raw base class and are cast back to
        // YinDingBaoDetailDao.
        openDetail((YinDingBaoDetailDao) item, position);
    }

    protected void openDetail(YinDingBaoDetailDao item, int position) {
        StatEvents.onEventTo(activity, "c_3_1_0_ydb_product", item.getProdYdbNo());
        Bundle args = new Bundle();
        // The detail screen receives the product number under the key product_id.
        args.putString("product_id", item.getProdYdbNo());
        ActivityLauncher.startActivityWithBundle(activity, args, YinDingBaoDetailActivity.class);
    }

    public YinDingBaoListAdapter createListAdapter(Activity mContext, List<YinDingBaoDetailDao> dataList) {
        return new YinDingBaoListAdapter(mContext, dataList,0);
    }
    @Override
    public BaseListAdapter createAdapter(Activity activity, List list) {
        // The raw types let this override satisfy the generic base while it builds the typed
        // YinDingBaoListAdapter.
        return createListAdapter(activity, list);
    }

    @Override
    void showRefreshResult(List data) {
        // firstLoad is read before calling super, because the base showRefreshResult sets it to
        // false.
        boolean wasFirstLoad = firstLoad;
        super.showRefreshResult(data);
        // 首次加载没有在售产品时，切换到其他tab
        if (wasFirstLoad && (null == data || data.size() <= 0 || !inSale(data))) {
            // Reached only on the first refresh. Example: a first load with sale statuses 1 and 3
            // has no status 2, so the message is posted; a later pull-to-refresh with the same
            // data posts nothing.
            EventBus.getDefault().post(new Switch2OtherTabMsg());
        }
    }

    private boolean inSale(List<YinDingBaoDetailDao> data) {
        for (YinDingBaoDetailDao item : data) {
            // An item counts as on sale when getSaleStatus() returns 2, and the first match ends
            // the scan.
            if (2 == item.getSaleStatus()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected int getBannerResId() {
        return R.drawable.banner_ydb;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        StatEvents.onEvent(activity, "c_2_0_0_ydb");
    }
}
