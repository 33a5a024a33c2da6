/*
 * Investment tab that lists SanBiaoDao items from SanBiaoDataPresenter through the shared
 * InvestTabFragment flow, shown by YinJuBaoListAdapter under the banner_ydb image. Clicking an
 * item opens YinJuBaoDetailActivity with the item's loan id and records a per-position analytics
 * event for the first five rows.
 */
package com.evvavio.app.ui.fragment.investtab;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.evvavio.app.R;
import com.evvavio.app.commom.mvp.BasePresenter;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.invest.basedetail.YinJuBaoDetailActivity;
import com.evvavio.app.ui.adapter.YinJuBaoListAdapter;
import com.evvavio.app.ui.entities.SanBiaoDao;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.util.ActivityLauncher;

import java.util.List;

/**
 * 银聚宝tab
 */
public class YinJuBaoTabFragment extends InvestTabFragment {

    public static Fragment newInstance() {
        return new YinJuBaoTabFragment();
    }


    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        return createTabPresenter();
    }

    @NonNull
    protected InvestTabContact.Presenter<SanBiaoDao> createTabPresenter() {
        // Subclasses can supply a different SanBiaoDao presenter by overriding createTabPresenter.
        return new SanBiaoDataPresenter();
    }

    @Override
    protected String getPageName() {
        return "pv_2_0_0_yjb";
    }

    ///////////////////////////////////////////////////////////////////////////
// 数据列表Item被点击事件
    //////////////////////////////////////////////////////////////////////////
    @Override
    protected void onItemClick(Object item, int position) {
        openDetail((SanBiaoDao) item, position);
    }
    protected void openDetail(SanBiaoDao item, int position) {
        // Only positions 0 to 4 are tracked, as events numbered 1 to 5: position 0 sends
        // c_2_0_0_yjb_product1, and position 5 sends nothing.
        if (position < 5) {
            StatEvents.onEvent(activity, "c_2_0_0_yjb_product" + (position + 1));
        }
        Bundle args = new Bundle();
        // The loan id is passed under the key product_id.
        args.putString("product_id", item.getLoanId());
        ActivityLauncher.startActivityWithBundle(activity, args, YinJuBaoDetailActivity.class);
    }
    @Override
    protected void onVisible() {
        super.onVisible();
        // The visibility event is sent after the base class has run its own onVisible, which posts
        // the first refresh.
        StatEvents.onEvent(activity, "c_2_0_0_yjb");
    }

    @Override
    protected int getBannerResId() {
        return R.drawable.banner_ydb;
    }

    @Override
    public BaseListAdapter createAdapter(Activity activity, List list) {
        return new YinJuBaoListAdapter(activity, list);
    }
}
