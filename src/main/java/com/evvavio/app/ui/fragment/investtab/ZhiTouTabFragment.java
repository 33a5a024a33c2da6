/*
 * Fragment for the ZhiTou invest tab that plugs ZhiTouDataPresenter and YinJuBaoListAdapter into
 * InvestTabFragment. The base class handles loading and paging, and this class supplies the
 * presenter, adapter, banner and page name. An item click reports a position event for the top
 * five rows, then opens ZhiTouDetailActivity with the loan id under "product_id".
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
import com.evvavio.app.ui.activity.invest.basedetail.ZhiTouDetailActivity;
import com.evvavio.app.ui.adapter.YinJuBaoListAdapter;
import com.evvavio.app.ui.entities.SanBiaoDao;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.util.ActivityLauncher;

import java.util.List;

public class ZhiTouTabFragment extends InvestTabFragment {

    @Override
    protected void onItemClick(Object object, int position) {
        // The cast assumes SanBiaoDao rows, as produced by ZhiTouDataPresenter.
        openDetail((SanBiaoDao) object, position);
    }

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        return createTabPresenter();
    }

    public static Fragment newInstance() {
        return new ZhiTouTabFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    protected void openDetail(SanBiaoDao item, int position) {
        // Only the top five rows are tracked. Position 2 sends the event with suffix 3, and rows
        // from position 5 onward send none.
        if (position < 5) {
            StatEvents.onEvent(activity, "c_2_0_0_ztxm_product" + (position + 1));
        }

        Bundle bundle = new Bundle();
        // The detail screen is keyed by the loan id rather than by any other field of the row.
        bundle.putString("product_id", item.getLoanId());
        ActivityLauncher.startActivityWithBundle(activity, bundle, ZhiTouDetailActivity.class);
    }

    @Override
    public BaseListAdapter createAdapter(Activity activity, List list) {
        // SanBiaoDao rows are displayed here with YinJuBaoListAdapter.
        return new YinJuBaoListAdapter(activity, list);
    }

    @NonNull
    protected InvestTabContact.Presenter<SanBiaoDao> createTabPresenter() {
        return new ZhiTouDataPresenter();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reports the tab event after the base visibility handling.
        StatEvents.onEvent(activity, "c_2_0_0_ztxm");
    }

    @Override
    protected int getBannerResId() {
        return R.drawable.banner_zt;
    }

    @Override
    protected String getPageName() {
        return "pv_2_0_0_ztxm";
    }
}
