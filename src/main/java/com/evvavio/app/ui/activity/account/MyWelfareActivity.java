/*
 * Shows the user's coupons as a paged list built on CommonListActivity, which calls loadPage with
 * a page number and renders the returned items through MyWelfareListAdapter. An empty spacer view
 * is added as a list header to pad the top.
 */
package com.evvavio.app.ui.activity.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvavio.app.R;
import com.evvavio.app.commom.exception.BusinessException;
import com.evvavio.app.ui.activity.CommonListActivity;
import com.evvavio.app.ui.adapter.MyWelfareListAdapter;
import com.evvavio.app.ui.entities.CouponDao;
import com.evvavio.app.ui.entities.CouponListDao;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.view.recyclerView.BaseRecyclerAdapter;
import com.evvavio.app.ui.view.recyclerView.HeaderAdapterWrapper;

import java.util.List;

public class MyWelfareActivity extends CommonListActivity<CouponDao> {


    @Override
    protected String getAnalyticsTag() {
        return "pv_2_0_0_welfare";
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.my_welfare);
    }

    @Override
    protected void addListHeader(RecyclerView listView, HeaderAdapterWrapper wrapper) {
        View header = new View(this);
        // The header has no content; its minimum height alone sets the gap above the first coupon.
        header.setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.dimen_normal_xx));
        wrapper.addHeaderView(header);
    }

    @Override
    protected BaseRecyclerAdapter<CouponDao> createAdapter(CommonListActivity<CouponDao> context, List<CouponDao> data) {
        return new MyWelfareListAdapter(context, data);
    }

    @Override
    protected List<CouponDao> loadPage(TaskResult<List<CouponDao>> taskResult, int page) throws BusinessException {
        // The literal 10 duplicates getPageSize; change both together.
        AutoParseBaseResp<CouponListDao> ret = DataRepository.fetchCoupons(page, 10);
        List<CouponDao> list = null;
        // On a failed response the result's success flag is left untouched and null is returned
        // instead of an empty list.
        if (ret.isSuccessNew()) {
            taskResult.setSuccess(true);
            list = ret.getData().getCoupons();
        }
        return list;
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

}
