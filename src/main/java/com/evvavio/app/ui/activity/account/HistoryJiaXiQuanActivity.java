/*
 * Paged list screen for history JiaXiQuan records, laid out the same way as the coupon history
 * screen. CommonListActivity calls requestPage for each page, which queries appStateManager and
 * returns that page only when the response reports success. Rows are drawn by
 * MyWelfareJiaXiQuanListAdapter, and an empty header view provides top spacing.
 */
package com.evvavio.app.ui.activity.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvavio.app.R;
import com.evvavio.app.ui.activity.CommonListActivity;
import com.evvavio.app.ui.adapter.MyWelfareJiaXiQuanListAdapter;
import com.evvavio.app.ui.entities.JiaXiQuanDao;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.recycler.HeaderFooterAdapter;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.exception.NetFailedException;

import java.util.List;

public class HistoryJiaXiQuanActivity extends CommonListActivity<JiaXiQuanDao> {
    @Override
    protected String getPageTitle() {
        return getString(R.string.history_jiaxiquan);
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView, HeaderFooterAdapter adapter) {
        // This header carries no content and only adds vertical space of the dimen's pixel size.
        View headView = new View(activity);
        headView.setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.dimen_normal_xx));
        adapter.setHeaderView(headView);
    }

    @Override
    protected BaseListAdapter<JiaXiQuanDao> createAdapter(CommonListActivity<JiaXiQuanDao> activity, List<JiaXiQuanDao> list) {
        return new MyWelfareJiaXiQuanListAdapter(activity, list);
    }

    @Override
    protected List<JiaXiQuanDao> requestPage(TaskResult<List<JiaXiQuanDao>> result, int page, int pageSize) throws NetFailedException, BlockException {
        // Network and block exceptions from this call propagate to CommonListActivity unhandled.
        AutoParseBaseResp<List<JiaXiQuanDao>> ir = appStateManager.queryHistoryJiaXiQuan(page, pageSize);
        // Only a successful response marks result as successful. On failure the method returns
        // null with result unchanged.
        if (ir.isSuccessNew()) {
            result.setSuccess(true);
            return ir.getData();
        }
        return null;
    }

    @Override
    protected int getPageSize() {
        // Ten records are requested per page.
        return 10;
    }

}
