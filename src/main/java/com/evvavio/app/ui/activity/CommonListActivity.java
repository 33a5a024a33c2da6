/*
 * Shows a paged list in a RecyclerView, with subclasses supplying the adapter, the title and the
 * page request while this base class does the loading and the view switching. initData wraps the
 * subclass adapter in a HeaderFooterAdapter with a FooterLoadView. The first page loads once, on
 * the first onResume, and later pages load when a downward scroll nears the end. Each load runs in
 * a PageLoadTask, and starting one cancels the task held in loadTask. The task's handleResult
 * updates the shared page and hasMore fields, the adapter items, the footer state, and which of
 * the list, blank and error views is visible.
 */
package com.evvavio.app.ui.activity;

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
import com.evvavio.app.ui.entities.TaskResult;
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

/**
 * 单一列表页面的基类
 * 能够实现自动加载更多
 */
public abstract class CommonListActivity<T> extends BaseActivity implements DialogCancelListener {
    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    @BindView(R.id.tv_main_top_title)
    protected TextView tvMainTopTitle;
    @BindView(R.id.rv_main)
    RecyclerView rvMain;
    @BindView(R.id.blank_view)
    FrameLayout blankView;
    @BindView(R.id.error_view)
    FrameLayout errorView;

    private HeaderFooterAdapter adapter;
    private BaseListAdapter<T> listAdapter;
    private FooterLoadView footerView;
    /**
     * Guards onResume so the first page is requested only once per activity instance, not on every
     * return to the foreground.
     */
    private boolean initialLoadStarted;
    /**
     * Handed to createAdapter; after that, this class changes items only through listAdapter.
     */
    private List<T> dataList = new ArrayList<>();

    // 页面请求数据
    private PageLoadTask loadTask;

    /**
     * Called once from initData, before the adapter is wrapped for the footer.
     */
    protected abstract BaseListAdapter<T> createAdapter(CommonListActivity<T> activity, List<T> dataList);

    /**
     * Returning false keeps hasMore false after every result, so scrolling never requests another
     * page.
     */
    protected boolean supportsPaging() {
        return true;
    }

    /**
     * 设置页面标题
     *
     * @return 页面标题
     */
    protected abstract String getPageTitle();

    /**
     * Sent to requestPage as the size, and a result shorter than it marks the end of the data.
     */
    protected int getPageSize() {
        return 15;
    }

    /**
     * Number of the last page shown. It is reset to 1 when a first load starts and increases only
     * when a next page returns items.
     */
    private int page;
    /**
     * Recomputed on each successful result. It starts false, so scrolling before the first result
     * never triggers a load.
     */
    private boolean hasMore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void configureWindow() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvMainTopTitle.setText(getPageTitle());
        rvMain.setLayoutManager(new LinearLayoutManager(this));
        rvMain.setItemAnimator(new DefaultItemAnimator());
        // listAdapter must exist before HeaderFooterAdapter wraps it, and the footer is added
        // before the wrapper is attached to the RecyclerView.
        listAdapter = createAdapter(this, dataList);
        adapter = new HeaderFooterAdapter(listAdapter);
        // The subclass hook runs before the footer is added and before setAdapter.
        setupRecyclerView(rvMain, adapter);
        footerView = new FooterLoadView(this);
        adapter.addFooterView(footerView);
        rvMain.setAdapter(adapter);
        initScrollListener();
    }

    /**
     * scroll监听器，用于分页
     */
    private void initScrollListener() {
        rvMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger paging.
                if (dy > 0) {
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                    if (!isLoading()) {
                        // The trigger fires one item before the end. For example, 5 visible
                        // children starting at position 11 with 17 items gives 16 >= 16, so the
                        // next page loads.
                        if (hasMore && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount - 1) {
                            // 滑到底部，且可以加载
                            loadNextPage();
                        }
                    }
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
    }

    /**
     * 可以根据需求进行recyclerview的特殊设置
     *
     * @param recyclerView  列表
     * @param headerAdapter adapter实例
     */
    protected void setupRecyclerView(RecyclerView recyclerView, HeaderFooterAdapter headerAdapter) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 页面第一次打开时，加载一次页面（第一次加载页面）
        if (!initialLoadStarted) {
            initialLoadStarted = true;
            // Posting defers the first load until after onResume has returned, rather than running
            // it inside onResume.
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
        // Removing the listener and cancelling the task keeps any load from starting or finishing
        // after the views are gone.
        rvMain.clearOnScrollListeners();
        cancelLoadTask();
        super.onDestroy();
    }

    @OnClick({R.id.main_top_left, R.id.ll_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_top_left:
                // 后退
                onBackPressed();
                break;
            case R.id.ll_error:
                // 错误监听页面
                loadFirstPage();
                break;
        }
    }

    /**
     * 重载第一页
     */
    private void loadFirstPage() {
        startLoadTask(PageLoadTask.TYPE_LOAD_FIRST);
    }

    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        // Requests page + 1 without changing page. page advances in handleResult only if that page
        // returns items.
        startLoadTaskForPage(PageLoadTask.TYPE_LOAD_NEXT, page + 1);
    }

    /**
     * 开始加载页面数据
     * @param type 操作类型
     */
    private void startLoadTask(int type) {
        cancelLoadTask();
        loadTask = new PageLoadTask(this, type);
        // An empty array makes fetchPage fall back to page 1.
        loadTask.startTask(new Integer[0]);
    }

    private void startLoadTaskForPage(int type, int page) {
        cancelLoadTask();
        loadTask = new PageLoadTask(this, type);
        loadTask.startTask(new Integer[]{page});
    }

    /**
     * 取消数据加载
     */
    private void cancelLoadTask() {
        // loadTask is cleared even if the task was already cancelled, so no stale reference
        // survives.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
        loadTask = null;
    }

    @Override
    public void onCancel() {
        // Cancelling the loading dialog stops the running task.
        cancelLoadTask();
    }

    /**
     * 子类实现该方法，请求指定页的数据，并在 taskResult 中记录请求是否成功。
     */
    protected abstract List<T> requestPage(TaskResult<List<T>> taskResult, int page, int size) throws NetFailedException, BlockException;


    /**
     * 用于处理加载到的页面
     */
    private class PageLoadTask extends LoadingAsyncTask {
        // 第一次加载
        static final int TYPE_LOAD_FIRST = 0;
        // 加载下一页的数据
        static final int TYPE_LOAD_NEXT = 2;
        // 重新加载一页数据
        static final int TYPE_REFRESH = 3;
        /**
         * Fixed at construction. It selects the footer state and dialog at start and how the
         * result changes the list.
         */
        private int type;

        public PageLoadTask(LoadingOwner loadingOwner, int loadType) {
            super(loadingOwner);
            type = loadType;
        }

        /**
         * 页面开始加载
         */
        @Override
        protected void onLoadingStart() {
            // 不同的加载动作，页面的提示动画不同
            if (type == TYPE_LOAD_FIRST) {
                page = 1;
                // Only the first load shows a dialog, and handleResult dismisses it on success or
                // failure.
                showDialog(CommonListActivity.this);
            }

            if (footerView != null) {
                // A next-page load sets the footer to state 1, and every other type sets it to
                // state 3.
                if (type == TYPE_LOAD_NEXT) {
                    // 加载下一页时由底部显示加载状态
                    footerView.setState(1);
                } else {
                    footerView.setState(3);
                }
            }
        }

        /**
         * 后台执行数据请求
         */
        @Override
        protected Object runInBackground(Object[] params) throws BlockException {
            return fetchPage((Integer[]) params);
        }

        @Override
        protected void onResult(Object result) {
            TaskResult<List<T>> taskResult = (TaskResult<List<T>>) result;
            handleResult(taskResult);
        }

        /**
         * 执行数据请求
         */
        protected TaskResult<List<T>> fetchPage(Integer[] params) throws BlockException {
            TaskResult<List<T>> taskResult = new TaskResult<>();
            try {
                // Takes page 1 when startTask was given no page number.
                int page = (params != null && params.length > 0) ? params[0] : 1;
                List<T> list = requestPage(taskResult, page, getPageSize());
                // Data is stored only on success. If requestPage throws NetFailedException, the
                // stack trace is printed and the result returns with whatever success state
                // requestPage left. BlockException propagates to the caller.
                if (taskResult.isSuccess()) {
                    taskResult.setData(list);
                }
            } catch (NetFailedException e) {
                e.printStackTrace();
            }
            return taskResult;
        }

        @Override
        protected void onLoadingCancelled() {
            // Cancelling, including through onCancel, leaves the error view up so ll_error can
            // retry; a task that a newer one replaced leaves the screen alone.
            if (loadTask == null || loadTask == this) {
                setErrorVisible(true);
            }
        }

        /**
         * 根据请求结果，安排页面效果
         * @param taskResult 请求结果
         */
        protected void handleResult(TaskResult<List<T>> taskResult) {
            if (taskResult.isSuccess()) {
                List<T> list = taskResult.getData();
                // With page size 15, a 15-item page gives true, while 9 items or a null list gives
                // false. A full last page therefore costs one more request that returns nothing.
                hasMore = supportsPaging() && !(list == null || list.size() < getPageSize());

                if (type == TYPE_LOAD_FIRST) {
                    // 第一次加载
                    if (list != null) {
                        // A null list leaves the previous items in place.
                        listAdapter.setItems(list);
                    }
                } else if (TYPE_LOAD_NEXT == type) {
                    // 加载后面页面
                    if (list != null && list.size() > 0) {
                        listAdapter.addAll(list);
                        // An empty next page leaves page unchanged, and hasMore is already false.
                        page++;
                    }
                } else if (TYPE_REFRESH == type) {
                    // 只加载一页数据
                    if (list != null) {
                        listAdapter.setItems(list);
                    }
                }
                // 根据是否还有更多数据设置底部状态
                if (footerView != null) {
                    // The footer returns to state 3 while more pages remain and goes to state 2
                    // once none are left.
                    if (hasMore) {
                        footerView.setState(3);
                    } else {
                        footerView.setState(2);
                    }
                }

                updateViewVisibility();
            } else {
                // A failed first load or refresh replaces the list with the error view. A failed
                // next page keeps the loaded items and only shows a toast.
                if (TYPE_LOAD_NEXT != type) {
                    setErrorVisible(true);
                } else {
                    showBadNetworkToast();
                }
            }
            dismissAllDialogs();
        }

    }

    /**
     * Shows the toast only when a footer exists, and resets the footer to state 3 so a later
     * scroll can retry.
     */
    private void showBadNetworkToast() {
        if (footerView != null) {
            footerView.setState(3);
            ToastUtil.showShort(this, getString(R.string.bad_network_toast));
        }
    }

    /**
     * 显示错误监听页面，隐藏正常加载页面
     *
     * @param bool 是否显示错误页面
     */
    private void setErrorVisible(boolean bool) {
        // Shows either the error view or the list, never both. The blank view is left as it was.
        errorView.setVisibility(bool ? View.VISIBLE : View.GONE);
        rvMain.setVisibility(!bool ? View.VISIBLE : View.GONE);
    }

    private void updateViewVisibility() {
        // An empty adapter shows the blank view. The error view is always hidden, so a successful
        // retry clears it.
        boolean hasData = listAdapter.getDataSize() > 0;
        blankView.setVisibility(hasData ? View.GONE : View.VISIBLE);
        rvMain.setVisibility(hasData ? View.VISIBLE : View.GONE);
        errorView.setVisibility(View.GONE);
    }

}
