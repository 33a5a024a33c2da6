/*
 * Notice list built on CommonListActivity, which receives this subclass's title, page name,
 * divider, adapter and page loader. requestPage calls fetchNoticeList directly for the requested
 * page and size. On success it marks the result successful and returns the parsed noticeList;
 * otherwise it returns null and leaves the result unmarked. Tapping an item opens its noticeUrl
 * under a fixed notice title.
 */
package com.evvavio.app.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvavio.app.R;
import com.evvavio.app.ui.activity.CommonListActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.adapter.NoticeAdapter;
import com.evvavio.app.ui.entities.NoticeDao;
import com.evvavio.app.ui.entities.NoticeListDao;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.recycler.GridDividerDecoration;
import com.evvavio.base.recycler.HeaderFooterAdapter;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.exception.NetFailedException;

import java.util.List;

public class NoticeNewActivity extends CommonListActivity<NoticeDao> implements BaseListAdapter.OnItemClickListener{
    @Override
    protected String getPageTitle() {
        return getString(R.string.home_notice_title);
    }

    @Override
    protected String getPageName() {
        return "pv_2_0_0_homepage_newslist";
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView, HeaderFooterAdapter adapter) {
        // Divider colour and thickness come from resources, and it is drawn below each item rather
        // than above it.
        recyclerView.addItemDecoration(new GridDividerDecoration.Builder(this).colorRes(R.color.spilt_line_color).
                sizeRes(R.dimen.divider_line).setDrawAboveItem(false).build());
    }

    @Override
    protected BaseListAdapter<NoticeDao> createAdapter(CommonListActivity<NoticeDao> activity, List<NoticeDao> list) {
        // The adapter reports item taps back to this activity's onItemClick.
        NoticeAdapter adapter = new NoticeAdapter(activity, list);
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override
    protected List<NoticeDao> requestPage(TaskResult<List<NoticeDao>> result, int page, int pageSize) throws NetFailedException, BlockException {
        // Blocking call; NetFailedException and BlockException pass through to the caller.
        AutoParseBaseResp<NoticeListDao> resp = appStateManager.fetchNoticeList(page, pageSize, "");
        if (resp.isSuccessNew()) {
            // Success is set only when isSuccessNew is true, and a failed response returns null.
            result.setSuccess(true);
            return resp.getData().noticeList;
        }
        return null;
    }

    @Override
    public void onItemClick(View v, int position, Object data) {
        NoticeDao dao = (NoticeDao) data;
        // Uses the fixed notice title rather than the item's title, unlike NoticeActivity.
        EvvavioH5Activity.launchWithTitle(this, dao.noticeUrl, getString(R.string.home_notice_title));
    }
}
