/*
 * Generic paged list screen: a RecyclerView inside a header/footer adapter, filled through an
 * AsyncTask that calls the subclass's loadData. The first onVisible posts a refresh of page 1.
 * Scrolling near the end requests page+1 while hasMore is true and no load is running. Each new
 * load cancels the previous task, so loadTask holds at most one DataLoadTask. onResult replaces or
 * appends items, updates hasMore and the footer, chooses between the list, blank and error views,
 * then dismisses the loading dialog.
 */
package com.evvavio.app.ui.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.analytics.StatEvents;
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

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public abstract class IntegralMingxiFragment<Entity> extends BaseFragment implements DialogCancelListener  {
    public static final String MAIN_TYPE_KEY = "mainType";

    /**
     * Restored from saved state in onCreate, otherwise taken from getMainType; written back in
     * onSaveInstanceState.
     */
    protected int mainType;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.fl_blank)
    FrameLayout flBlank;
    @BindView(R.id.error_view)
    FrameLayout errorView;

    /**
     * Passed to every adapter that createAdapter builds.
     */
    private List<Entity> dataList = new ArrayList<>();

    private IntegralMingxiFragment<Entity>.DataLoadTask loadTask;
    /**
     * Set by refresh; a refresh shows the loading dialog only when this is true.
     */
    private boolean isRefresh = true;
    /**
     * Last page appended successfully; reset to 1 when a refresh task starts.
     */
    private int page = 1;
    /**
     * True when the last successful page held at least 10 entries; load-more is only tried while
     * it is set.
     */
    private boolean hasMore;
    private FooterLoadView footerView;
    private BaseListAdapter dataAdapter;
    private HeaderFooterAdapter adapter;

    protected boolean firstLoad;
    /**
     * Ensures the first load from onVisible happens once.
     */
    public boolean initialLoadDone;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null){
            // Falls back to 1 if the key is missing.
            mainType = savedInstanceState.getInt(MAIN_TYPE_KEY,1);
        }else{
            mainType =getMainType();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        // Runs on every onCreateView because the base class reuses the cached view; onDestroyView
        // clears scroll listeners so they don't pile up.
        initList();
        initScrollListener();
        return view;
    }

    @Override
    protected View createView(Bundle savedInstanceState) {
        // Inflated without a parent; the base class keeps it.
        return View.inflate(activity, R.layout.fragment_integralmingxi,null);
    }

    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setItemAnimator(new DefaultItemAnimator());
        // A new adapter is built each time the view is created, always over the same dataList.
        dataAdapter = createAdapter(activity, dataList);
        adapter = new HeaderFooterAdapter(dataAdapter);
        footerView = new FooterLoadView(getContext());
        adapter.addFooterView(footerView);
        rvList.setAdapter(adapter);
    }

    public abstract BaseListAdapter<Entity> createAdapter(Activity activity, List<Entity> dataList);

    private void initScrollListener() {
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked.
                if (dy > 0) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                    if (!isLoading()) {
                        // Fires when the last visible position reaches the item before the end: 5
                        // visible children starting at position 16 give 21, which meets 22 items
                        // minus 1, so the next page is requested.
                        if (hasMore && (visibleItemCount + pastVisibleItems >= totalItemCount - 1)) {
                            //到数据底部刷新
                            loadMore();
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        switch (mainType){
            case 1:

                break;
            case 2:

                break;
        }

        StatEvents.onEvent(activity, "");

        // initialLoadDone is set before the posted runnable runs, so repeated onVisible calls
        // queue only one first refresh; the post is dropped if the view is destroyed first.
        if (!initialLoadDone) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    firstLoad = true;
                    refresh(true);
                }
            });
            initialLoadDone = true;
        }
    }

    @OnClick(R.id.ll_error)
    public void onClick() {
        // Retry from the error view reloads page 1 with the dialog.
        refresh(true);
    }


    @Override
    public void onDestroyView() {
        // Removed here because initScrollListener adds a new listener each time the view is
        // created.
        rvList.clearOnScrollListeners();
        EventBus.getDefault().unregister(this);
        // Cancels any running task before the view is destroyed.
        cancelLoad();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 保存状态 记录是收益zhifu
        outState.putInt(MAIN_TYPE_KEY,mainType);
        super.onSaveInstanceState(outState);
    }

    /**
     * Starts a page-1 load; showDialog decides whether the loading dialog appears.
     */
    public void refresh(boolean showDialog) {
        isRefresh = showDialog;
        startLoad(DataLoadTask.TYPE_REFRESH);
    }

    /**
     * No page argument is passed, so runInBackground loads page 1.
     */
    private void startLoad(int type) {
        // Cancelling first keeps a single task in loadTask.
        cancelLoad();
        loadTask = new DataLoadTask(this, type);
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void loadMore() {
        // Requests the page after the last appended one. page only advances in onResult when that
        // page returns items, so a failed or empty load-more asks for the same page again.
        startLoadPage(DataLoadTask.TYPE_LOAD_MORE, page + 1);
    }

    private void startLoadPage(int type, int pageNo) {
        cancelLoad();
        loadTask = new DataLoadTask(this, type);
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pageNo);
    }

    private void cancelLoad() {
        // cancel(true) interrupts the running background call; loadTask is set to null either way.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
        loadTask = null;
    }

    @Override
    public void onCancel() {
        cancelLoad();
    }

    private void showLoadError() {
        if (footerView != null) {
            // Footer goes to state 3 and a network toast appears while the existing items stay
            // visible.
            footerView.setState(3);
            ToastUtil.showShort(activity, activity.getString(R.string.bad_network_toast));
        }
    }

    private void updateViewState() {
        // Exactly one of the blank view and the list is shown, based on the adapter's item count,
        // and the error view is hidden.
        boolean hasData = dataAdapter.getDataSize() > 0;
        flBlank.setVisibility(hasData ? View.GONE : View.VISIBLE);
        rvList.setVisibility(hasData ? View.VISIBLE : View.GONE);
        errorView.setVisibility(View.GONE);
    }

    private void showErrorState() {
        flBlank.setVisibility(View.GONE);
        rvList.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // Also empties the adapter, so a later successful refresh starts from an empty list.
        dataAdapter.clear();
    }

    public void setData(List<Entity> data){
        dataAdapter.setItems(data);
        updateViewState();
    }
    public void addItem(Entity data){
        dataAdapter.update(data);
    }

    public void appendData(List<Entity> data){
        // Does not touch view state; onResult calls updateViewState afterwards.
        dataAdapter.addAll(data);
    }
    /**
     * Runs on a background thread. onResult uses the returned list only when taskResult reports
     * success, which the shown implementations set only for a successful response.
     */
    protected abstract List<Entity> loadData(TaskResult<List<Entity>> taskResult, int page) throws NetFailedException, BlockException;

    @NonNull
    protected abstract int getMainType();


    /**
     * The optional parameter is the page number; the result carries the success flag and the
     * loaded list.
     */
    private class DataLoadTask extends LoadingAsyncTask<Integer, Void, TaskResult<List<Entity>>> {
        static final int TYPE_REFRESH = 0;
        static final int TYPE_LOAD_MORE = 2;
        static final int TYPE_RELOAD = 3;
        private int type;

        public DataLoadTask(LoadingOwner owner, int type) {
            super(owner);
            this.type = type;
        }

        @Override
        protected void onLoadingStart() {

            // Refresh resets page before the request, so later load-more calls continue from page
            // 2.
            if (type == TYPE_REFRESH) {
                page = 1;
            }
            // The dialog appears only for refreshes requested with showDialog true.
            if (type == DataLoadTask.TYPE_REFRESH && isRefresh) {
                showDialog(IntegralMingxiFragment.this);
            }
            if (footerView != null) {
                if (type == DataLoadTask.TYPE_LOAD_MORE) {
                    footerView.setState(1);
                } else {
                    footerView.setState(3);
                }
            }

        }

        @Override
        protected TaskResult<List<Entity>> runInBackground(Integer[] params) throws BlockException {
            TaskResult<List<Entity>> taskResult = new TaskResult<>();
            try {
                int currentPage = 1;
                // Without parameters the page stays 1, which is what startLoad relies on.
                if (params != null && params.length > 0) {
                    int temp = params[0];
                    currentPage = temp;
                }

                // BlockException from the subclass leaves this method; NetFailedException is
                // caught below and the result is returned without data.
                List<Entity> dataList = loadData(taskResult, currentPage);

                if (taskResult.isSuccess()) {
                    taskResult.setData(dataList);
                }
            } catch (NetFailedException e) {
                e.printStackTrace();
            }
            return taskResult;
        }

        @Override
        protected void onLoadingCancelled() {
            showLoadError();
        }

        @Override
        protected void onResult(TaskResult<List<Entity>> data) {
            if (!data.isSuccess()) {
                // A failed refresh swaps the list for the error view; a failed load-more keeps the
                // items and only marks the footer.
                if (type != DataLoadTask.TYPE_LOAD_MORE) {
                    showErrorState();
                } else {
                    showLoadError();
                }
            } else {
                List<Entity> dataList = data.getData();
                // A page of 10 or more entries keeps hasMore true; a page of 7, an empty page or
                // null stops further load-more.
                hasMore = dataList != null && dataList.size() >= 10;
                if (type == DataLoadTask.TYPE_REFRESH) {
                    // A null or empty page leaves the current items in place; updateViewState
                    // below then picks blank or list from the adapter.
                    if (dataList != null && dataList.size() > 0) {
                        setData(dataList);
                    }
                } else if (DataLoadTask.TYPE_LOAD_MORE == type) {
                    if (dataList != null && dataList.size() > 0) {
                        appendData(dataList);
                        // page advances only after items were appended.
                        page++;
                    }
                } else if (DataLoadTask.TYPE_RELOAD == type) {
                    if (dataList != null && dataList.size() > 0) {
                        setData(dataList);
                    }
                }

                if (footerView != null) {
                    // Footer state 3 when more pages may follow, state 2 otherwise.
                    if (hasMore) {
                        footerView.setState(3);
                    } else {
                        footerView.setState(2);
                    }
                }

                updateViewState();
            }

            // Runs on both success and failure, after the views are updated.
            dismissAllDialogsLater();
        }
    }


}
