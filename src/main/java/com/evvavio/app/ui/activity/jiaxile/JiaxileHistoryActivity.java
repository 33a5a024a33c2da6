/*
 * Shows a paged list of past JiaxileDao records in a RecyclerView wrapped by a
 * HeaderFooterAdapter, loading each page through HistoryLoadTask. The first resume posts a
 * refresh, and scrolling down near the end of the list starts a load-more task for pageIndex + 1.
 * Each start cancels the task held in currentTask, so only the newest load is tracked. The task's
 * result callback updates dataAdapter, hasMore, pageIndex and the footer, then switches between
 * the list, blank view and error view. pageIndex and hasMore are shared between the scroll
 * listener and the task callbacks.
 */
package com.evvavio.app.ui.activity.jiaxile;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.ui.activity.BaseActivity;
import com.evvavio.app.ui.adapter.MyWelfareJiaxileListAdapter;
import com.evvavio.app.ui.entities.JiaxileDao;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.view.dialogfragment.callback.DialogCancelListener;
import com.evvavio.app.ui.view.recyclerView.FooterLoadView;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.recycler.HeaderFooterAdapter;
import com.evvavio.base.util.LoadingAsyncTask;
import com.evvavio.base.util.LoadingOwner;
import com.evvavio.base.util.ToastUtil;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.exception.NetFailedException;

import java.util.ArrayList;
import java.util.List;

public class JiaxileHistoryActivity extends BaseActivity implements DialogCancelListener {
    @BindView(R.id.tv_main_top_title)
    protected TextView  tvMainTopTitle;
    @BindView(R.id.main_top_left)
    ImageView          mainTopLeft;
    @BindView(R.id.rv_main)
    RecyclerView       rvMain;
    @BindView(R.id.blank_view)
    FrameLayout        blankView;
    @BindView(R.id.error_view)
    FrameLayout        errorView;
    private HeaderFooterAdapter wrapAdapter;
    private FooterLoadView      footerView;
    private BaseListAdapter<JiaxileDao> dataAdapter;
    /**
     * Set on the first onResume so the initial refresh is posted once, not on every return to the
     * activity.
     */
    private boolean                        loadRequested;
    /**
     * Task whose callbacks count as current; cancelTask sets it to null, and onLoadingCancelled
     * compares against it to decide whether to show the error view.
     */
    private HistoryLoadTask                currentTask;
    /**
     * True when the last successful page held at least getPageSize() items; it gates the
     * scroll-triggered load of the next page.
     */
    private boolean                        hasMore;
    /**
     * Last page appended to the list; reset to 1 when a refresh starts and increased only when a
     * load-more page brings items.
     */
    private int                            pageIndex;
    /**
     * Backing list handed to the adapter at creation; later changes go through
     * dataAdapter.setItems and addAll.
     */
    private List<JiaxileDao> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected String getPageName() {
        return "pv_3_3_0_jxlhistory";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvMainTopTitle.setText(getTitleText());

        rvMain.setLayoutManager(new LinearLayoutManager(this));
        rvMain.setItemAnimator(new DefaultItemAnimator());
        dataAdapter = createAdapter(dataList);
        // The data adapter is wrapped so a header and the FooterLoadView footer can sit around the
        // items; the wrapper, not dataAdapter, is what the RecyclerView gets.
        wrapAdapter = new HeaderFooterAdapter(dataAdapter);
        addHeaderView(wrapAdapter);
        footerView = new FooterLoadView(this);
        wrapAdapter.setFooterView(footerView);
        rvMain.setAdapter(wrapAdapter);
        setupScrollListener();
    }

    @Override
    protected void configureWindow() {

    }

    /**
     * Installs a blank spacer of dimen_normal_xx minimum height as the header; onLoadingStart
     * calls it again with a new spacer on each refresh.
     */
    protected void addHeaderView(HeaderFooterAdapter wrapAdapter) {
        View headView = new View(activity);
        headView.setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.dimen_normal_xx));
        wrapAdapter.setHeaderView(headView);
    }

    private BaseListAdapter<JiaxileDao> createAdapter(List<JiaxileDao> list) {
        return new MyWelfareJiaxileListAdapter(activity, list);
    }

    private void setupScrollListener() {
        rvMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (positive dy) can trigger paging; upward or zero movement
                // returns at once.
                if (dy <= 0) {
                    return;
                }
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int visibleItemCount = lm.getChildCount();
                int totalItemCount = lm.getItemCount();
                int firstVisibleItem = lm.findFirstVisibleItemPosition();
                // Loads more when no load is running, more data is expected and the visible range
                // reaches the second-to-last position; e.g. totalItemCount 12, firstVisibleItem 4
                // and 7 visible children give 11 >= 11, so the next page starts.
                if (!isLoading() && hasMore && (visibleItemCount + firstVisibleItem >= totalItemCount - 1)) {
                    loadNextPage();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
    }

    /**
     * When this returns false, deliverResult sets hasMore to false, so scrolling never asks for a
     * second page.
     */
    protected boolean isPaged() {
        return true;
    }

    /**
     * A successful page with fewer than 10 items clears hasMore and ends paging.
     */
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!loadRequested) {
            loadRequested = true;
            // Posted through uiHandler rather than run inline; loadRequested keeps later resumes
            // from posting it again.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    loadFirstPage();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The scroll listener is removed and the running task cancelled before teardown, so
        // scrolling cannot start a new load at this point.
        rvMain.clearOnScrollListeners();
        cancelTask();
        super.onDestroy();
    }

    @OnClick({R.id.main_top_left, R.id.ll_error})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_error:
                // Tapping the error view retries with a full refresh from page 1.
                loadFirstPage();
                break;
            case R.id.main_top_left:
                onBackPressed();
                break;
        }
    }

    /**
     * Starts a refresh with no page parameter; requestData then falls back to page 1.
     */
    public void loadFirstPage() {
        startTask(HistoryLoadTask.TYPE_REFRESH);
    }

    private void loadNextPage() {
        // Requests the page after the last one appended; pageIndex itself advances only once that
        // page delivers items.
        startPageTask(HistoryLoadTask.TYPE_LOAD_MORE, pageIndex + 1);
    }

    private void startTask(int taskType) {
        // The running task is cancelled first so only the newest load stays current.
        cancelTask();
        currentTask = new HistoryLoadTask(this, taskType);
        currentTask.startTask(new Integer[0]);
    }

    private void startPageTask(int taskType, int pageIndex) {
        cancelTask();
        currentTask = new HistoryLoadTask(this, taskType);
        currentTask.startTask(new Integer[]{pageIndex});
    }

    private void cancelTask() {
        if (null != currentTask && !currentTask.isCancelled()) {
            currentTask.cancel(true);
        }
        // Cleared even when the task was already cancelled, so onLoadingCancelled can tell a
        // replaced task from one cancelled outright.
        currentTask = null;
    }

    @Override
    public void onCancel() {
        cancelTask();
    }

    /**
     * Loads one page: runInBackground delegates to requestData, onResult hands the TaskResult to
     * deliverResult, and onLoadingStart prepares paging and the footer before the request.
     */
    private class HistoryLoadTask extends LoadingAsyncTask {
        static final int TYPE_REFRESH   = 0;
        static final int TYPE_LOAD_MORE = 2;
        static final int TYPE_RETRY     = 3;
        /**
         * Which TYPE_ constant this task serves; it decides between replacing and appending items
         * and how a failure is shown.
         */
        private int type;

        @Override
        protected Object runInBackground(Object[] params) throws BlockException {
            return requestData((Integer[]) params);
        }

        @Override
        protected void onResult(Object result) {
            deliverResult((TaskResult) result);
        }

        public HistoryLoadTask(LoadingOwner owner, int type) {
            super(owner);
            this.type = type;
        }

        @Override
        protected void onLoadingStart() {
            // A refresh resets paging to page 1 and installs a fresh header spacer before the
            // request runs.
            if (type == TYPE_REFRESH) {
                pageIndex = 1;
                addHeaderView(wrapAdapter);
            }
            if (footerView != null) {
                if (type == TYPE_LOAD_MORE) {
                    footerView.setState(1);
                } else {
                    footerView.setState(3);
                }
            }
        }

        protected TaskResult<List<JiaxileDao>> requestData(Integer[] param) throws BlockException {
            TaskResult<List<JiaxileDao>> result = new TaskResult<>();
            List<JiaxileDao> data = null;
            try {
                int page = 1;
                // The empty params array sent by startTask means page 1.
                if (param != null && param.length > 0) {
                    page = param[0];
                }
                // fetchPage marks result successful only for a successful response; otherwise it
                // returns null and the result is not marked.
                data = fetchPage(result, page);
                if (result.isSuccess()) {
                    result.setData(data);
                }
                return result;
            } catch (NetFailedException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onLoadingCancelled() {
            // Shows the error view only when this task was not replaced: startTask assigns the
            // newer task, while onCancel and onDestroy leave currentTask null.
            if (currentTask == null || currentTask == this) {
                showErrorView(true);
            }
        }

        protected void deliverResult(TaskResult<List<JiaxileDao>> result) {

            if (result.isSuccess()) {
                List<JiaxileDao> data = result.getData();
                if (!isPaged()) {
                    hasMore = false;
                } else {
                    // E.g. with page size 10, a page of 10 items keeps hasMore true, while a page
                    // of 7 items or a null list ends paging.
                    hasMore = data != null && data.size() >= getPageSize();
                }
                // A refresh that returns no items leaves the earlier items in place;
                // refreshEmptyState then picks the visible view from what the adapter holds.
                if (type == TYPE_REFRESH) {
                    if (data != null && data.size() > 0) {
                        dataAdapter.setItems(data);
                    }
                } else if (TYPE_LOAD_MORE == type) {
                    if (data != null && data.size() > 0) {
                        dataAdapter.addAll(data);
                        // pageIndex advances only when items arrive, so an empty load-more page
                        // does not skip a page number.
                        pageIndex++;
                    }
                } else if (TYPE_RETRY == type) {
                    if (data != null && data.size() > 0) {
                        dataAdapter.setItems(data);
                    }
                }
                if (footerView != null) {
                    if (hasMore) {
                        footerView.setState(3);
                    } else {
                        footerView.setState(2);
                    }
                }
                refreshEmptyState();
            } else {
                // A failed refresh or retry swaps the list for the error view; a failed load-more
                // keeps the loaded items and shows a toast.
                if (TYPE_LOAD_MORE != type) {
                    showErrorView(true);
                } else {
                    showNetworkError();
                }
            }
            // Called on both success and failure.
            dismissAllDialogs();
        }
    }

    /**
     * The toast is shown only when the footer exists, which it does once initData has run.
     */
    private void showNetworkError() {
        if (footerView != null) {
            footerView.setState(3);
            ToastUtil.showShort(this, getString(R.string.bad_network_toast));
        }
    }

    private List<JiaxileDao> fetchPage(TaskResult<List<JiaxileDao>> result, int page)
        throws NetFailedException, BlockException {
        // Requests the given page of history from appStateManager; a NetFailedException propagates
        // to requestData.
        AutoParseBaseResp<List<JiaxileDao>> baseResp = appStateManager.getJiaxileHistory(page);
        // Only isSuccessNew() counts as success; any other response returns null and leaves result
        // unmarked.
        if (baseResp.isSuccessNew()) {
            result.setSuccess(true);
            return baseResp.getData();
        }
        return null;
    }

    /**
     * The error view and the list are shown in turn, never together; the blank view keeps its
     * state.
     */
    private void showErrorView(boolean isShow) {
        errorView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        rvMain.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    private void refreshEmptyState() {
        // Follows the adapter's total rather than the last page, so an empty refresh still shows
        // earlier items; the error view is hidden here in every case.
        boolean hasDataUI = dataAdapter.getDataSize() > 0;
        blankView.setVisibility(hasDataUI ? View.GONE : View.VISIBLE);
        rvMain.setVisibility(hasDataUI ? View.VISIBLE : View.GONE);
        errorView.setVisibility(View.GONE);
    }

    private String getTitleText() {
        return "历史加息乐";
    }
}
