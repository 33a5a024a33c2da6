/*
 * Paged list of asset records built on CommonListActivity, which supplies the list machinery; this
 * class provides the title, a divider, the adapter and a page loader. requestPage fetches one page
 * through appStateManager. It returns the data and marks the task successful only when the
 * response reports success; otherwise it returns null and leaves taskResult unchanged.
 */
package com.evvavio.app.ui.activity.account;

import android.support.v7.widget.RecyclerView;

import com.evvavio.app.R;
import com.evvavio.app.ui.activity.CommonListActivity;
import com.evvavio.app.ui.adapter.AssetsRecordListAdapter;
import com.evvavio.app.ui.entities.AssetsRecordDao;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.recycler.GridDividerDecoration;
import com.evvavio.base.recycler.HeaderFooterAdapter;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.exception.NetFailedException;

import java.util.List;

//资产记录列表
public class AssetsRecordActivity extends CommonListActivity<AssetsRecordDao> {

    @Override
    protected String getPageTitle() {
        return getString(R.string.assets_record);
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView, HeaderFooterAdapter headerFooterAdapter) {
        // setDrawAboveItem(false) keeps the divider from being drawn above each item; its color
        // and thickness come from resources.
        recyclerView.addItemDecoration(
                new GridDividerDecoration.Builder(this)
                        .colorRes(R.color.spilt_line_color).sizeRes(R.dimen.divider_line)
                        .setDrawAboveItem(false).build());
    }

    @Override
    protected BaseListAdapter<AssetsRecordDao> createAdapter(
            CommonListActivity<AssetsRecordDao> activity, List<AssetsRecordDao> listEntities) {
        return new AssetsRecordListAdapter(activity, listEntities);
    }

    @Override
    protected List<AssetsRecordDao> requestPage(TaskResult<List<AssetsRecordDao>> taskResult, int pageIndex, int pageSize) throws NetFailedException, BlockException {
        // NetFailedException and BlockException thrown here pass on to the caller, as the method
        // signature declares.
        AutoParseBaseResp<List<AssetsRecordDao>> resp = appStateManager.fetchAssetsRecords(pageIndex, pageSize);
        if (resp.isSuccessNew()) {
            taskResult.setSuccess(true);
            return resp.getData();
        }
        // A failed response returns null and leaves taskResult's success flag unset.
        return null;
    }

    @Override
    protected String getPageName() {
        return "pv_2_0_0_funds_record";
    }
}
