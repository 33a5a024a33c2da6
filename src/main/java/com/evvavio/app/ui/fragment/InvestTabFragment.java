/*
 * Base for a paged product list tab: a RecyclerView inside a pull-to-refresh layout, with a footer
 * added through a header/footer wrapper adapter. Pulling to refresh or first showing the tab
 * starts a reload of page 1, and scrolling to the bottom starts a load of the next page. Each load
 * runs in a LoadTask: the subclass's fetchPage runs in doInBackground, and handleResult then
 * replaces or appends adapter rows, updates hasMore, the footer and the blank or error views. The
 * fields currentPage, hasMore and loading are shared between the scroll listener, loadMore and the
 * task, and only the task held in loadTask is kept.
 */
package com.evvavio.app.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.exception.BusinessException;
import com.evvavio.app.commom.util.AsyncLoadTask;
import com.evvavio.app.commom.util.LogUtils;
import com.evvavio.app.commom.util.TaskHost;
import com.evvavio.app.commom.util.ToastUtil;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.view.ptrListview.PtrClassicDefaultFrameLayout;
import com.evvavio.app.ui.view.ptrListview.PtrFrameLayout;
import com.evvavio.app.ui.view.recyclerView.BaseRecyclerAdapter;
import com.evvavio.app.ui.view.recyclerView.FooterLoadView;
import com.evvavio.app.ui.view.recyclerView.HeaderAdapterWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class InvestTabFragment<Entity> extends BaseFragment implements PtrFrameLayout.OnRefreshListener {

    @Bind(R.id.ptr_list)
    PtrClassicDefaultFrameLayout ptrList;
    @Bind(R.id.rv_list)
    RecyclerView rvList;
    @Bind(R.id.fl_blank)
    FrameLayout flBlank;
    @Bind(R.id.error_view)
    FrameLayout errorView;

    private BaseRecyclerAdapter<Entity> listAdapter;

    /**
     * The same list instance is handed to createAdapter as the adapter's starting data.
     */
    private List<Entity> items = new ArrayList<>();
    private LoadTask loadTask;
    /**
     * Set by handleResult from the size of the last page; while false the scroll listener never
     * calls loadMore.
     */
    boolean hasMore;
    /**
     * Last page shown; reset to 1 before a reload and raised only after a load-more page that
     * returns rows.
     */
    private int currentPage;
    /**
     * Set by loadMore and cleared at the end of fetchData, so a second load-more is not started
     * while one is running.
     */
    protected boolean loading;
    /**
     * Keeps onFirstShow from starting the first refresh more than once over the fragment's life.
     */
    private boolean initialLoaded;
    private HeaderAdapterWrapper wrapperAdapter;
    private FooterLoadView footerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initRecyclerView and bindListeners read the view fields, so they run only after
        // super.onCreateView has produced the root view and these fields are set.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        initRecyclerView();
        bindListeners();

        return rootView;
    }

    @Override
    protected View createView(Bundle savedInstanceState) {
        return View.inflate(activity, R.layout.fragment_invest_list, null);
    }

    private void initRecyclerView() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setItemAnimator(new DefaultItemAnimator());
        // The footer is added to the wrapper, not to listAdapter, so listAdapter counts only data
        // rows while the wrapper has one more slot at the end.
        listAdapter = createAdapter(activity, items);
        wrapperAdapter = new HeaderAdapterWrapper(listAdapter);
        footerView = new FooterLoadView(getContext());
        wrapperAdapter.addFooterView(footerView);
        rvList.setAdapter(wrapperAdapter);
    }

    // 监听事件
    private void bindListeners() {
        ptrList.setOnRefreshListener(this);

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int itemCount = listAdapter.getItemCount();
                int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // This fires only when scrolling stops and the last data row or the footer is the
                // last visible position.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition + 1 >= itemCount) {
                    // 到了底部
                    int normalItemCount = wrapperAdapter.getItemCount() - 1;
                    if (loading || listAdapter.getItemCount() < normalItemCount) {
                        return;
                    }
                    if (!hasMore) {
                        return;
                    }
                    loadMore();
                }
            }
        });

        listAdapter.setOnItemClickListener(new OnRecyclerItemClickListener<Entity>() {
            @Override
            public void onItemClick(View view, Entity e, int index) {
                // Forwards the tapped entity and its data-row index to the subclass.
                InvestTabFragment.this.onItemClick(e, index);
            }
        });
    }

    /**
     * index is the row position within listAdapter's data, starting at 0.
     */
    protected abstract void onItemClick(Entity entity, int position);

    @Override
    protected void onFirstShow() {
        super.onFirstShow();
        if (!initialLoaded) {
            // Posting defers the refresh to a later pass of the handler's message queue instead of
            // running it inside the first-show callback.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
            initialLoaded = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ends any pull-to-refresh indicator left running, for example by a load that finished
        // while the fragment was paused.
        ptrList.refreshComplete();
    }

    @Override
    public void onDestroyView() {
        // Listeners are cleared and the running task cancelled before the superclass tears the
        // view down, so no scroll or task result tries to load pages for views that are gone.
        rvList.clearOnScrollListeners();
        cancelLoad();
        super.onDestroyView();
    }

    final void refresh() {
        // Hides the error view and shows the list layout again before the pull-to-refresh layout
        // starts its refresh, which reaches onRefresh through the listener set in bindListeners.
        showError(false);
        ptrList.autoRefresh();

    }

    private void startLoad(int type) {
        cancelLoad();
        loadTask = new LoadTask(this, type);
        // An empty parameter array makes fetchData fall back to page 1.
        loadTask.start(new Integer[0]);
    }

    final void loadMore() {
        // 自增一页
        loading = true;
        // currentPage itself is not raised here; handleResult raises it only when the requested
        // page comes back with rows, so a failed or empty page is asked for again next time.
        startLoadPage(LoadTask.TYPE_LOAD_MORE, currentPage + 1);
    }

    private void startLoadPage(int type, int page) {
        cancelLoad();
        loadTask = new LoadTask(this, type);
        loadTask.start(new Integer[]{Integer.valueOf(page)});
    }

    private void cancelLoad() {
        if (loadTask != null && !loadTask.isCancelled()) {
            // cancel(true) asks for the running task to stop, which may interrupt its background
            // fetch; loadTask is then cleared in every case so a new task can take its place.
            loadTask.cancel(true);
        }
        loadTask = null;
    }

    @Override
    public void onRefresh(PtrFrameLayout layout) {
        startLoad(LoadTask.TYPE_RELOAD);
    }

    /**
     * 加载的具体的task
     */
    private class LoadTask extends AsyncLoadTask {

        static final int TYPE_REFRESH = 0;
        static final int TYPE_RELOAD = 1;
        static final int TYPE_LOAD_MORE = 2; // 加载更多
        static final int TYPE_SILENT = 3;

        private int loadType;

        public LoadTask(TaskHost host, int loadType) {
            super(host);
            this.loadType = loadType;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (loadType == TYPE_REFRESH || loadType == TYPE_RELOAD) {
                // A reload always starts again from page 1, whatever pages were loaded before.
                currentPage = 1;
            }
            if (footerView != null && loadType == LoadTask.TYPE_LOAD_MORE) {
                footerView.setState(1);
            }
        }

        @Override
        protected Object doInBackground(Object... params) {
            // Runs off the main thread, so fetchPage must not touch views.
            return fetchData((Integer[]) params);
        }

        protected TaskResult<List<Entity>> fetchData(Integer... params) {
            TaskResult<List<Entity>> taskResult = new TaskResult<>();

            try {
                // Page 1 is used when no page number was passed, as with startLoad.
                int page = 1;
                if (params != null && params.length > 0) {
                    page = params[0].intValue();
                }
                List<Entity> dataBeans = fetchPage(taskResult, page);
                // The returned list is kept only if fetchPage marked taskResult as successful;
                // otherwise data stays unset and handleResult treats the load as failed.
                if (taskResult.isSuccess()) {
                    taskResult.setData(dataBeans);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            loading = false;
            return taskResult;
        }

        @Override
        protected void onResult(Object o) {
            handleResult((TaskResult<List<Entity>>) o);
        }

        @Override
        protected void onError() {
            showError(true);
        }

        protected void handleResult(TaskResult<List<Entity>> taskResult) {

            if (taskResult.isSuccess()) {

                List<Entity> accountDeals = taskResult.getData();
                // A page of 10 or more rows keeps hasMore true; 9 rows, an empty list or null sets
                // it false and stops further load-more calls.
                if (accountDeals != null && accountDeals.size() >= 10) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }

                // For the replacing load types an empty or null page leaves the rows already shown
                // in place instead of clearing them.
                if (loadType == LoadTask.TYPE_REFRESH) {
                    if (accountDeals != null && accountDeals.size() > 0) {
                        listAdapter.setData(accountDeals);
                    }
                } else if (LoadTask.TYPE_RELOAD == loadType) {
                    if (accountDeals != null && accountDeals.size() > 0) {
                        listAdapter.setData(accountDeals);
                    }
                } else if (LoadTask.TYPE_LOAD_MORE == loadType) {
                    if (accountDeals != null && accountDeals.size() > 0) {
                        listAdapter.addData(accountDeals);
                        // Example: with currentPage 2, a load-more for page 3 that returns rows
                        // appends them and sets currentPage to 3; an empty page leaves it at 2.
                        currentPage++;
                    }
                } else if (LoadTask.TYPE_SILENT == loadType) {
                    if (accountDeals != null && accountDeals.size() > 0) {
                        listAdapter.setData(accountDeals);
                    }
                }

                if (footerView != null) {
                    if (hasMore) {
                        footerView.setState(4);
                    } else {
                        footerView.setState(2);
                    }
                }

                // Runs after the adapter has been updated, so the blank view reflects the new row
                // count.
                updateEmptyState();
            } else {
                // 加载失败的处理,
                if (LoadTask.TYPE_LOAD_MORE != loadType) {
                    showError(true);
                } else {
                    showNetworkError();
                }
            }
            // Called on success and on failure so the pull-to-refresh indicator always stops after
            // a result.
            ptrList.refreshComplete();
        }
    }

    @OnClick(R.id.ll_error)
    public void onClick() {
        refresh();
    }

    private void showNetworkError() {
        if (footerView != null) {
            // The footer is set to the same state used when more pages remain, so scrolling to the
            // bottom can try the page again; the toast is shown only when a footer exists.
            footerView.setState(4);
            ToastUtil.show(activity, getString(R.string.bad_network_toast));
        }
    }

    private void updateEmptyState() {
        // update the empty flag
        boolean isListVisible = listAdapter.getDataCount() > 0;

        flBlank.setVisibility(isListVisible ? View.GONE : View.VISIBLE);
        // INVISIBLE rather than GONE keeps the RecyclerView's space in the layout while the blank
        // view shows.
        rvList.setVisibility(isListVisible ? View.VISIBLE : View.INVISIBLE);
    }

    private void showError(boolean error) {
        LogUtils.d("notifyErrorShow", "" + error);
        errorView.setVisibility(error ? View.VISIBLE : View.GONE);
        ptrList.setVisibility(error ? View.INVISIBLE : View.VISIBLE);
        if (error) {
            // An error empties the adapter, so after the error view is dismissed the list is empty
            // until a load succeeds.
            listAdapter.clear();
        }
    }

    /**
     * Receives the shared items list; the returned adapter must accept setData, addData, clear and
     * item click listeners as used here.
     */
    public abstract BaseRecyclerAdapter createAdapter(Activity activity, List<Entity> items);

    /**
     * Called on the background thread with the page number to load; the implementation must call
     * taskResult.setSuccess(true) for its returned list to be used.
     */
    protected abstract List<Entity> fetchPage(TaskResult<List<Entity>> taskResult, int currentPage) throws BusinessException;
}
