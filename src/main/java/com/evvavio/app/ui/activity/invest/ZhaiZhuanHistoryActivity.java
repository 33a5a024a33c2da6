/*
 * Shows a paged list of ZhaiZhuanDao records by giving CommonListMVPActivity its page name, title,
 * page size, adapter and page request. Tapping a row opens ZhaiZhuanDetailActivity for that
 * record.
 */
package com.evvavio.app.ui.activity.invest;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.evvavio.app.R;
import com.evvavio.app.commom.net2.ApiClient;
import com.evvavio.app.commom.net2.ApiResponse;
import com.evvavio.app.ui.activity.commonlist.CommonListMVPActivity;
import com.evvavio.app.ui.activity.invest.basedetail.ZhaiZhuanDetailActivity;
import com.evvavio.app.ui.adapter.ZhaiZhuanListAdapter;
import com.evvavio.app.ui.entities.ZhaiZhuanDao;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.util.ActivityLauncher;

import io.reactivex.Observable;

import java.util.List;

/**
 * @desc: 债转购买记录列表页面
 */
public class ZhaiZhuanHistoryActivity extends CommonListMVPActivity<ZhaiZhuanDao> {
    @Override
    protected String getPageName() {
        return "pv_2_0_0_funds_record";
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.zhaizhuan_history_list);
    }

    @Override
    protected int getPageSize() {
        // Passed to requestPage as pageSize. Only the page number reaches the API call, so the
        // number of items per page is set by the server.
        return 10;
    }

    @Override
    protected BaseListAdapter<ZhaiZhuanDao> createAdapter(Activity activity, List<ZhaiZhuanDao> data) {
        return new ZhaiZhuanListAdapter(activity, data);
    }

    @Override
    public void onItemClick(View view, int position, ZhaiZhuanDao item) {
        Bundle bundle = new Bundle();
        // The record's credit number goes under "product_id", the same key as
        // BaseDetailActivity.PRODUCT_ID_KEY. The sale status travels alongside it.
        bundle.putString("product_id", item.getCreditNo());
        bundle.putString("saleStatus", item.getSaleStatus());
        ActivityLauncher.startActivityWithBundle(activity, bundle, ZhaiZhuanDetailActivity.class);
    }

    @NonNull
    @Override
    public Observable<ApiResponse<List<ZhaiZhuanDao>>> requestPage(int page, int pageSize) {
        // The page number is forwarded as given; pageSize is not sent.
        return ApiClient.getApiService().getZhaiZhuanHistory(page);
    }
}
