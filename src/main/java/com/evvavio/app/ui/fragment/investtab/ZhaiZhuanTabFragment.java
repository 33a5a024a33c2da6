/*
 * Fragment for the ZhaiZhuan invest tab that wires ZhaiZhuanDataPresenter and ZhaiZhuanListAdapter
 * into InvestTabFragment. It also enables the history entry through shouldShowHistory and installs
 * a list footer whose more-click forwards to onHistoryClick. Both paths therefore open
 * ZhaiZhuanHistoryActivity. An item click opens ZhaiZhuanDetailActivity with the row's credit
 * number and sale status.
 */
package com.evvavio.app.ui.fragment.investtab;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.evvavio.app.R;
import com.evvavio.app.commom.mvp.BasePresenter;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.activity.invest.ZhaiZhuanHistoryActivity;
import com.evvavio.app.ui.activity.invest.basedetail.ZhaiZhuanDetailActivity;
import com.evvavio.app.ui.adapter.ZhaiZhuanListAdapter;
import com.evvavio.app.ui.entities.ZhaiZhuanDao;
import com.evvavio.app.ui.view.recyclerView.FooterLoadView;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.util.ActivityLauncher;

import java.util.List;

/**
 * 债转
 */
public class ZhaiZhuanTabFragment extends InvestTabFragment implements FooterLoadView.OnMoreClickListener {

    @Override
    protected void onItemClick(Object object, int position) {
        // The cast assumes ZhaiZhuanDao rows, matching the presenter from createTabPresenter.
        openDetail((ZhaiZhuanDao) object, position);
    }

    @NonNull
    @Override
    protected BasePresenter createPresenter() {
        return createTabPresenter();
    }

    public static Fragment newInstance() {
        return new ZhaiZhuanTabFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected FooterLoadView createFooterView(Context context) {
        // The footer is built with second argument 1 and this fragment as its more-click listener,
        // so a click on it reaches onMoreClick.
        FooterLoadView footer = new FooterLoadView(context, 1);
        footer.setOnMoreClickListener(this);
        return footer;
    }

    protected void openDetail(ZhaiZhuanDao item, int position) {
        // Only the first five rows report a per-position event. Position 0 sends suffix 1 and
        // position 4 sends suffix 5, while position 5 and beyond send nothing. The event name is
        // shared with the ZhiTou tab.
        if (position < 5) {
            StatEvents.onEvent(activity, "c_2_0_0_ztxm_product" + (position + 1));
        }

        Bundle bundle = new Bundle();
        // The credit number goes under the same "product_id" key the other tabs use for their
        // product ids.
        bundle.putString("product_id", item.getCreditNo());
        // The row's sale status travels in the same bundle as the id.
        bundle.putString("saleStatus", item.getSaleStatus());
        ActivityLauncher.startActivityWithBundle(activity, bundle, ZhaiZhuanDetailActivity.class);
    }

    @Override
    public BaseListAdapter createAdapter(Activity activity, List list) {
        return new ZhaiZhuanListAdapter(activity, list);
    }

    @NonNull
    protected InvestTabContact.Presenter<ZhaiZhuanDao> createTabPresenter() {
        return new ZhaiZhuanDataPresenter();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reports this tab's event after the base visibility handling runs.
        StatEvents.onEvent(activity, "c_3_7_0_zrzq");
    }

    @Override
    protected void onHistoryClick() {
        ActivityLauncher.startActivity(activity, ZhaiZhuanHistoryActivity.class);
    }

    @Override
    public void onMoreClick() {
        // The footer's more-click and the history entry share one handler, so both open the same
        // history screen.
        onHistoryClick();
    }

    @Override
    protected int getBannerResId() {
        return R.drawable.banner_zz;
    }

    @Override
    protected boolean shouldShowHistory() {
        return true;
    }

    @Override
    protected String getPageName() {
        return "pv_3_7_0_zrzq";
    }
}
