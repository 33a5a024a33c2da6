/*
 * Shows a paged list of DuihuanPointDao records from appStateManager.getDuihuanRecords in a
 * RecyclerView inside a pull-to-refresh frame, with a loading footer added through a
 * HeaderFooterAdapter. Every load goes through startTask or startTaskWithPage, which cancel the
 * running PageLoadTask and start a new one. The task fetches one page in the background, and
 * handleResult then replaces or appends items, updates hasMore and pageIndex, and chooses between
 * the list, blank and error views. The first load is posted once from onResume. Pulling down
 * refreshes, scrolling near the end loads the next page, and tapping ll_error reloads.
 */
package com.evvavio.app.ui.activity.integralmall;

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
import com.evvavio.app.ui.adapter.IntegralDuihuanAdapter;
import com.evvavio.app.ui.entities.DuihuanPointDao;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.entities.json.AutoParseBaseResp;
import com.evvavio.app.ui.view.ptrListview.PtrClassicDefaultFrameLayout;
import com.evvavio.app.ui.view.ptrListview.PtrFrameLayout;
import com.evvavio.app.ui.view.recyclerView.FooterLoadView;
import com.evvavio.app.ui.view.dialogfragment.callback.DialogCancelListener;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.recycler.HeaderFooterAdapter;
import com.evvavio.base.util.ToastUtil;
import com.evvavio.base.util.LoadingAsyncTask;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.exception.NetFailedException;
import com.evvavio.base.util.LoadingOwner;

import java.util.ArrayList;
import java.util.List;

public class IntegralDuihuanListActivity extends BaseActivity implements DialogCancelListener,PtrFrameLayout.OnRefreshListener{

    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_main_top_title)
    TextView tvMainTopTitle;

    /**
     * Only the wrapper adapter is set on the RecyclerView, so the counts and positions the layout
     * manager reports are those of the wrapper, while item data lives in dataAdapter.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

        tvMainTopTitle.setText(getTitleText());

        rvMain.setLayoutManager(new LinearLayoutManager(this));
        rvMain.setItemAnimator(new DefaultItemAnimator());

        dataAdapter = createAdapter(dataList);
        wrapperAdapter = new HeaderFooterAdapter(dataAdapter);

        footerView = new FooterLoadView(this);
        wrapperAdapter.addFooterView(footerView);
        rvMain.setAdapter(wrapperAdapter);

        initListeners();
    }

    private BaseListAdapter<DuihuanPointDao> createAdapter(List<DuihuanPointDao> dataList) {
        return new IntegralDuihuanAdapter(activity, dataList);
    }

    private void initListeners() {
        ptrList.setOnRefreshListener(this);
        rvMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (dy > 0) can trigger paging.
                if (dy > 0) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    // Loads the next page when no task is loading, the last page was full, and the
                    // visible range reaches within one of the item count. For example, with 11
                    // items, first visible position 4 and 6 visible items, 10 >= 10, so the next
                    // page is requested.
                    if (!isLoading() && hasMore && (visibleItemCount + pastVisiblesItems >= totalItemCount - 1)) {
                        loadNextPage();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initialRequested makes the first load run once per activity instance, and posting it to
        // uiHandler defers it until after this onResume returns; refreshComplete below runs on
        // every resume.
        if (!initialRequested) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    firstLoading = true;
                    refresh(true);
                }
            });
            initialRequested = true;
        }
        ptrList.refreshComplete();
    }

    @Override
    protected void onDestroy() {
        rvMain.clearOnScrollListeners();
        cancelLoadTask();
        super.onDestroy();
    }

    @OnClick({R.id.ll_error, R.id.main_top_left})
    public void onClick(View v) {
        // Tapping ll_error restarts the initial load with the loading dialog shown.
        switch (v.getId()) {
            case R.id.main_top_left:
                onBackPressed();
                break;
            case R.id.ll_error:
                refresh(true);
                break;

        }
    }

    private void onRefreshFinished() {
        showErrorState(false);
        ptrList.autoRefresh();
    }

    /**
     * Starts a TYPE_INIT load, which resets pageIndex to 1; showLoadingIndicator decides whether
     * onLoadingStart opens the dialog.
     */
    public void refresh(boolean showLoadingIndicator) {
        showLoading = showLoadingIndicator;
        startTask(PageLoadTask.TYPE_INIT);
    }

    private void loadNextPage() {
        // Requests pageIndex + 1. pageIndex itself only advances in handleResult once that page
        // arrives non-empty, so a failed or empty page is asked for again with the same number.
        startTaskWithPage(PageLoadTask.TYPE_LOAD_MORE, pageIndex + 1);
    }

    private void startTask(int loadType) {
        // Keeps at most one task in loadTask; any earlier task is cancelled before the new one
        // takes its place.
        cancelLoadTask();
        loadTask = new PageLoadTask(this, loadType);
        // An empty array makes fetchPage fall back to page 1.
        loadTask.startTask(new Integer[0]);
    }

    private void startTaskWithPage(int loadType, int page) {
        cancelLoadTask();
        loadTask = new PageLoadTask(this, loadType);
        loadTask.startTask(new Integer[]{page});
    }

    private void cancelLoadTask() {
        // loadTask is nulled even when nothing was running, so it is null between tasks.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
        loadTask = null;
    }

    /**
     * Runs one page request; the type given at construction decides how onLoadingStart prepares
     * the UI and how handleResult merges the page.
     */
    private class PageLoadTask extends LoadingAsyncTask {
        static final int TYPE_INIT = 0;
        static final int TYPE_PULL_REFRESH = 1;
        static final int TYPE_LOAD_MORE = 2;
        static final int TYPE_RELOAD =3;

        private int type;

        public PageLoadTask(LoadingOwner loadingOwner, int type) {
            super(loadingOwner);
            this.type = type;
        }

        @Override
        protected void onLoadingStart() {
            // Init and pull refresh restart paging from page 1; load-more keeps the current
            // pageIndex.
            if (type == TYPE_INIT || type == TYPE_PULL_REFRESH) {
                pageIndex = 1;
            }

            if (type == TYPE_INIT && showLoading) {
                showDialog(IntegralDuihuanListActivity.this);
            }

            // The footer gets state 1 while a load-more runs and 3 for the other types;
            // handleResult later sets 3 or 2 according to hasMore.
            if (footerView != null) {
                if (type == TYPE_LOAD_MORE) {
                    footerView.setState(1);
                } else {
                    footerView.setState(3);
                }
            }
        }

        @Override
        protected Object runInBackground(Object[] params) throws BlockException {
            return fetchPage((Integer[]) params);
        }

        @Override
        protected void onLoadingCancelled() {
            // Shows the error view, which also empties the list, unless a newer task replaced this one.
            if (loadTask == null || loadTask == this) {
                showErrorState(true);
            }
        }

        /**
         * requestPage marks success only when the response passes isSuccessNew, and the data is
         * attached only then. A NetFailedException is only printed, so the result comes back with
         * no success set by this method.
         */
        protected TaskResult<List<DuihuanPointDao>> fetchPage(Integer[] params) throws BlockException {
            TaskResult<List<DuihuanPointDao>> taskResult = new TaskResult<>();
            try {
                // The page defaults to 1 when no parameter was passed, as for init and pull
                // refresh.
                int page = params != null && params.length > 0 ? params[0] : 1;
                List<DuihuanPointDao> data = requestPage(taskResult, page);
                if (taskResult.isSuccess()) {
                    taskResult.setData(data);
                }
            } catch (NetFailedException e) {
                e.printStackTrace();
            }
            firstLoading = false;
            return taskResult;
        }

        @Override
        protected void onResult(Object result) {
            handleResult((TaskResult<List<DuihuanPointDao>>) result);
        }

        protected void handleResult(TaskResult<List<DuihuanPointDao>> result) {
            if (result.isSuccess()) {
                List<DuihuanPointDao> drawCashDaoBeanList = result.getData();
                // A full page means more may follow. With getPageSize() 10, a page of 10 items
                // sets hasMore true, a page of 7 sets it false, and a null list also sets it
                // false.
                hasMore = drawCashDaoBeanList != null && drawCashDaoBeanList.size() >= getPageSize();
                // Init and reload replace the items only with a non-empty page, leaving the old
                // items on an empty one. Pull refresh replaces them with any non-null page, even
                // an empty one, and resets the adapter's static expandedPosition to -1.
                if (type == TYPE_INIT) {
                    if (drawCashDaoBeanList != null && drawCashDaoBeanList.size() > 0)
                        dataAdapter.setItems(drawCashDaoBeanList);
                }else if (TYPE_PULL_REFRESH == type) {   //下拉刷新
                    if (drawCashDaoBeanList != null) {
                        IntegralDuihuanAdapter.expandedPosition = -1;
                        dataAdapter.setItems(drawCashDaoBeanList);
                    }
                } else if (TYPE_LOAD_MORE == type) {
                    // Appends and advances pageIndex only for a non-empty page, which keeps
                    // pageIndex equal to the last page actually shown.
                    if (drawCashDaoBeanList != null && drawCashDaoBeanList.size() > 0) {
                        dataAdapter.addAll(drawCashDaoBeanList);
                        pageIndex++;
                    }
                } else if (TYPE_RELOAD == type) {
                    if(drawCashDaoBeanList!= null && drawCashDaoBeanList.size() > 0)
                        dataAdapter.setItems(drawCashDaoBeanList);
                }
                if (footerView != null) {
                    if (hasMore) {
                        footerView.setState(3);
                    } else {
                        footerView.setState(2);
                    }
                }
                updateViewVisibility();
            } else if (TYPE_LOAD_MORE != type) {
                showErrorState(true);
            } else {
                showNetworkError();
            }
            // Runs on every outcome, so the pull indicator and any loading dialog are closed.
            ptrList.refreshComplete();
            dismissAllDialogs();
        }


    }

    @Override
    public void onCancel() {
        cancelLoadTask();
    }

    private void showNetworkError() {
        // The toast is shown only when a footer exists.
        if (footerView != null) {
            footerView.setState(3);
            ToastUtil.showShort(this, getString(R.string.bad_network_toast));
        }
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        // A pull-down starts a TYPE_PULL_REFRESH task, which never opens the loading dialog, since
        // onLoadingStart opens it only for TYPE_INIT.
        startTask(PageLoadTask.TYPE_PULL_REFRESH);
    }

    private List<DuihuanPointDao> requestPage(TaskResult<List<DuihuanPointDao>> taskResult, int page) throws NetFailedException, BlockException {
        List<DuihuanPointDao> data = null;
        // Blocking call made from runInBackground; data stays null unless isSuccessNew holds.
        AutoParseBaseResp<List<DuihuanPointDao>> result = appStateManager.getDuihuanRecords(page);
        if (result.isSuccessNew()) {
            taskResult.setSuccess(true);
            data = result.getData();
        }
        return data;
    }


    protected int getPageSize() {
        return 10;
    }

    private void showErrorState(boolean isError) {
        errorView.setVisibility(isError ? View.VISIBLE : View.GONE);
        rvMain.setVisibility(isError ? View.GONE : View.VISIBLE);
        ptrList.setVisibility(isError ? View.GONE : View.VISIBLE);
        // Entering the error state empties the adapter, so a later successful init starts from an
        // empty list.
        if (isError) dataAdapter.clear();
    }


    private void updateViewVisibility() {
        // After a successful load, the blank view replaces the list when the adapter holds no
        // items, and the error view is always hidden.
        boolean showContent = dataAdapter.getDataSize() > 0;
        blankView.setVisibility(showContent ? View.GONE : View.VISIBLE);
        rvMain.setVisibility(showContent ? View.VISIBLE : View.GONE);
        ptrList.setVisibility(showContent ? View.VISIBLE : View.GONE);
        errorView.setVisibility(View.GONE);
    }

    @BindView(R.id.rv_main)
    RecyclerView rvMain;

    @BindView(R.id.blank_view)
    FrameLayout blankView;
    @BindView(R.id.error_view)
    FrameLayout errorView;

    @BindView(R.id.ptr_list)
    PtrClassicDefaultFrameLayout ptrList;



    private HeaderFooterAdapter wrapperAdapter;
    private BaseListAdapter<DuihuanPointDao> dataAdapter;
    private FooterLoadView footerView;
    private PageLoadTask loadTask;

    /**
     * The last page merged into the list: reset to 1 by init and pull refresh, and raised by one
     * for each non-empty load-more page.
     */
    private int pageIndex;
    /**
     * True when the last successful page was full; it gates the scroll-triggered loading.
     */
    private boolean hasMore;
    private List<DuihuanPointDao> dataList = new ArrayList<>();
    private boolean initialRequested;
    /**
     * Set by each refresh call and read by onLoadingStart for TYPE_INIT only.
     */
    private boolean showLoading = true;

    /**
     * Set just before the first load is started and cleared at the end of fetchPage, which runs in
     * runInBackground.
     */
    protected boolean firstLoading;


    private String getTitleText() {
        return "兑换记录";
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_integralduihuanlist;
    }

    @Override
    protected String getPageName() {
        return "pv_3_5_0_point_mall_exchange_his";
    }

    @Override
    protected void configureWindow() {

    }
}
