/*
 * Fragment for one invest tab that plugs YueXiTongDataPresenter and a YinDingBaoListAdapter into
 * InvestTabFragment. The base class drives the list, and this class supplies the presenter,
 * adapter, banner drawable and page name. An item click reports an analytics event carrying the
 * product number, then opens YueXiTongDetailActivity with that number under "product_id".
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
import com.evvavio.app.ui.activity.invest.basedetail.YueXiTongDetailActivity;
import com.evvavio.app.ui.adapter.YinDingBaoListAdapter;
import com.evvavio.app.ui.entities.YinDingBaoDetailDao;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.util.ActivityLauncher;

import java.util.List;

/**
 * 月息通
 */
public class YueXiTongTabFragment extends InvestTabFragment {

    @Override
    public BaseListAdapter createAdapter(Activity activity, List list) {
        // Delegates to createYinDingBaoAdapter, so construction of the adapter, including its
        // fixed third argument 1, sits in one public method.
        return createYinDingBaoAdapter(activity, list);
    }

    @Override
    protected void onItemClick(Object object, int position) {
        // The cast relies on the list holding YinDingBaoDetailDao items, which is what the
        // presenter from createTabPresenter delivers.
        openDetail((YinDingBaoDetailDao) object, position);
    }

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        return createTabPresenter();
    }

    public static Fragment newInstance() {
        return new YueXiTongTabFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getBannerResId() {
        return R.drawable.banner_yxx;
    }

    protected void openDetail(YinDingBaoDetailDao item, int position) {
        // Unlike the ZhiTou and ZhaiZhuan tabs, this event fires for every position and carries
        // the product number rather than a position suffix; the position is unused.
        StatEvents.onEventTo(activity, "c_3_2_0_yxt_product", item.getProdYdbNo());

        Bundle bundle = new Bundle();
        // The detail screen receives the same product number under the "product_id" key that the
        // other tabs use for their ids.
        bundle.putString("product_id", item.getProdYdbNo());
        ActivityLauncher.startActivityWithBundle(activity, bundle, YueXiTongDetailActivity.class);
    }

    public YinDingBaoListAdapter createYinDingBaoAdapter(Activity activity, List<YinDingBaoDetailDao> list) {
        return new YinDingBaoListAdapter(activity, list, 1);
    }

    @NonNull
    protected InvestTabContact.Presenter<YinDingBaoDetailDao> createTabPresenter() {
        // Must stay consistent with createAdapter and onItemClick, which both assume
        // YinDingBaoDetailDao items.
        return new YueXiTongDataPresenter();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Runs the base visibility handling first, then reports the tab event each time the tab
        // becomes visible.
        StatEvents.onEvent(activity, "c_3_2_0_yxt");
    }

    @Override
    protected String getPageName() {
        return "pv_3_2_0_yxt";
    }
}
