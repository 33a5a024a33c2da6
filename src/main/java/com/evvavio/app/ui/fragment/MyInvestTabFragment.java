/*
 * Abstract paged list for one tab of the investment screen; the subclass supplies the item
 * adapter, the page request and the item click handling. The list sits in a HeaderFooterAdapter
 * with a FooterLoadView footer. Scrolling down near the end starts a PageLoadTask for pageIndex +
 * 1 while hasMore is true. Each task cancels the previous one and runs requestPage on the
 * AsyncTask thread pool. Back on the main thread it replaces or appends items, advances pageIndex,
 * sets hasMore and the footer state, and toggles the blank view. Lists can also arrive as
 * MyInverstMsg events matched on mainType and type, which replace the items.
 */
package com.evvavio.app.ui.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.analytics.StatEvents;
import com.evvavio.app.ui.entities.TaskResult;
import com.evvavio.app.ui.entities.message.MyInverstMsg;
import com.evvavio.app.ui.view.recyclerView.FooterLoadView;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.recycler.HeaderFooterAdapter;
import com.evvavio.base.util.ToastUtil;
import com.evvavio.base.util.LoadingAsyncTask;
import com.evvavio.base.util.exception.BlockException;
import com.evvavio.base.util.exception.NetFailedException;
import com.evvavio.base.util.LoadingOwner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class MyInvestTabFragment<Entity> extends BaseFragment {

    public static final String TYPE = "type";
    public static final String KEY_MAIN_TYPE = "mainType";

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.blank_view)
    FrameLayout blankView;
    /**
     * type and mainType identify the tab. They come from the setters or from saved state, and they
     * select the events this tab accepts, the analytics event and the product type sent with each
     * page request.
     */
    protected int type;
    protected int mainType;

    private BaseListAdapter<Entity> adapter;
    /**
     * Passed to createAdapter when the list is set up.
     */
    private List<Entity> dataList = new ArrayList<>();
    private HeaderFooterAdapter wrapperAdapter;
    private FooterLoadView footerView;
    private boolean hasMore; //是否还有更多
    /**
     * Last page loaded. It is reset to 1 when a refresh starts and raised by one only after a
     * load-more returns items.
     */
    private int pageIndex = 1; //页码
    /**
     * At most one task is tracked; every start cancels the previous one first.
     */
    private PageLoadTask loadTask;

    public void setType(int type) {
        this.type = type;
    }

    public void setMainType(int mainType) {
        this.mainType = mainType;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataList(final MyInverstMsg msg) {
        if (msg != null) {
            // Only events for this tab's mainType and type replace the list.
            if (msg.getMainType() == mainType && msg.getType() == type) {
                if (msg.getDataList() != null) {
                    List dataList = msg.getDataList();
                    // A list of 15 or more items sets hasMore. For example, 15 items allow loading
                    // the next page and 14 do not.
                    hasMore = dataList.size() >= 15;
                    showData(dataList);
                }
            }
            // The footer is set for any non-null event, including one for another tab, from this
            // tab's current hasMore: state 3 while more pages remain, state 2 otherwise.
            if (footerView != null) {
                if (hasMore) {
                    footerView.setState(3);
                } else {
                    footerView.setState(2);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Without saved values, mainType falls back to 1073741823 and type to 0.
            mainType = savedInstanceState.getInt(KEY_MAIN_TYPE, 1073741823);
            type = savedInstanceState.getInt(TYPE, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // These run after the superclass has built the view because they use rvList.
        // setupListeners must follow setupRecyclerView, which creates the adapter that receives
        // the item click listener.
        setupRecyclerView();
        setupListeners();
        return view;
    }

    @Override
    protected View createView(Bundle savedInstanceState) {
        return View.inflate(activity, R.layout.fragment_my_invest_list, null);
    }

    private void setupRecyclerView() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setItemAnimator(new DefaultItemAnimator());
        adapter = createAdapter(activity, dataList);
        // The item adapter is wrapped so a footer can follow the items; the RecyclerView is given
        // the wrapper, not the item adapter.
        wrapperAdapter = new HeaderFooterAdapter(adapter);
        footerView = new FooterLoadView(getContext());
        wrapperAdapter.addFooterView(footerView);
        rvList.setAdapter(wrapperAdapter);
    }

    private void setupListeners() {
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) { //只在向下滑动时检查
                    LinearLayoutManager layoutManager = (LinearLayoutManager)
                            recyclerView.getLayoutManager();
                    int visibleItemCount = layoutManager.getChildCount(); //可见条目数
                    int totalItemCount = layoutManager.getItemCount(); //列表中条目总数
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition(); //从0开始第一个可见的item的位置

                    // A new page is requested only when no load is running and hasMore is true.
                    if (!isLoading()) {
                        if (hasMore) {
                            // The threshold is one less than the item count. Example: 5 visible
                            // rows starting at position 10 with 16 items counted; 16 becomes 15, 5
                            // + 10 >= 15, so the next page loads.
                            totalItemCount--;
                            if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                                loadNextPage();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });

        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<Entity>() {
            @Override
            public void onItemClick(View v, int position, Entity data) {
                // Clicks are passed to the subclass with the item's data.
                MyInvestTabFragment.this.onListItemClick(data);
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Example: mainType 1073741824 with type 1 sends c_2_0_0_invest_zhitou_exiting. Any
        // combination not listed leaves event as the empty string, and onEvent is still called.
        String event = "";
        if (mainType == 1073741823) {
            if (type == 0) {
                event = "c_2_0_0_invest_ydb_managing";
            } else if (type == 1) {
                event = "c_2_0_0_invest_ydb_exiting";
            } else if (type == 2) {
                event = "c_2_0_0_invest_ydb_exited";
            }
        } else if (mainType == 1073741824) {
            if (type == 0) {
                event = "c_2_0_0_invest_zhitou_managing";
            } else if (type == 1) {
                event = "c_2_0_0_invest_zhitou_exiting";
            } else if (type == 2) {
                event = "c_2_0_0_invest_zhitou_exited";
            }
        } else if (mainType == 1073741825) {
            if (type == 0) {
                event = "c_3_2_0_invest_yxt_managing";
            } else if (type == 1) {
                event = "c_3_2_0_invest_yxt_exiting";
            } else if (type == 2) {
                event = "c_3_2_0_invest_yxt_exited";
            }
        }
        StatEvents.onEvent(activity, event);
    }

    @Override
    public void onDestroyView() {
        // Scroll listeners and the event subscription are dropped and the running task is
        // cancelled before the superclass destroys the view.
        rvList.clearOnScrollListeners();
        EventBus.getDefault().unregister(this);
        cancelLoad();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_MAIN_TYPE, mainType);
        outState.putInt(TYPE, type);
        super.onSaveInstanceState(outState);
    }

    /**
     * 开始加载数据
     */
    private void loadData() {
        startLoad(PageLoadTask.MODE_REFRESH); //刷新
    }

    /**
     * 开启异步加载
     *
     * @param mode 加载模式
     */
    private void startLoad(int mode) {
        cancelLoad();
        loadTask = new PageLoadTask(this, mode);
        // 使用线程池，并发执行
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
    }

    /**
     * 加载更多
     */
    private void loadNextPage() {
        // Requests the page after the last one loaded; pageIndex itself changes only when that
        // load returns items. Example: with pageIndex 1, page 2 is requested, and after 15 items
        // arrive pageIndex is 2.
        startPageLoad(PageLoadTask.MODE_LOAD_MORE, pageIndex + 1);
    }

    /**
     * Cancels any running task and starts a new one on the shared thread pool.
     */
    private void startPageLoad(int mode, int page) {
        cancelLoad();
        loadTask = new PageLoadTask(this, mode);
        // The page number is the task's parameter. Without one, runInBackground uses page 1.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, page);
    }

    /**
     * 取消加载
     */
    private void cancelLoad() {
        // A task already cancelled is not cancelled again; loadTask is cleared in every case.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true); //true 表示允许中断正在执行的线程
        }
        loadTask = null;
    }

    /**
     * Used when a load-more fails. The footer goes back to state 3 and a network toast is shown,
     * both only while the footer exists.
     */
    private void showLoadError() {
        if (footerView != null) {
            footerView.setState(3);
            ToastUtil.showShort(activity, activity.getString(R.string.bad_network_toast));
        }
    }

    private void updateEmptyState() {
        // With no items in the adapter, the blank view shows and the list becomes INVISIBLE,
        // keeping its layout space.
        int dataCount = adapter.getDataSize();
        boolean hasData = (dataCount > 0);
        blankView.setVisibility(hasData ? View.GONE : View.VISIBLE);
        rvList.setVisibility(hasData ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 显示数据/刷新列表
     */
    public void showData(List<Entity> data) {
        // Replaces all items, then updates the blank view; appendData and addItem do not touch the
        // blank view.
        adapter.setItems(data);
        updateEmptyState();
    }

    /**
     * 更新一条数据
     */
    public void addItem(Entity data) {
        adapter.update(data);
    }

    /**
     * 添加数据
     */
    public void appendData(List<Entity> data) {
        adapter.addAll(data);
    }

    /**
     * 点击了item
     */
    protected abstract void onListItemClick(Entity data);

    /**
     * 请求一个页面的数据, 在线程池中执行
     *
     * @param targetPage 目标页码
     * @param type       当前页面的类型
     */
    protected abstract List<Entity> requestPage(TaskResult<List<Entity>> result, int targetPage,
                                                String type) throws NetFailedException, BlockException;

    /**
     * 创建List Item UI的adapter
     */
    public abstract BaseListAdapter<Entity> createAdapter(Activity activity, List<Entity> dataList);

    /**
     * 分页（加载更多）加载的异步类
     */
    private class PageLoadTask extends LoadingAsyncTask<Integer, TaskResult<List<Entity>>,
            TaskResult<List<Entity>>> {

        /**
         * Modes decide what onLoadingStart and onResult do.
         */
        static final int MODE_REFRESH = 0;  //进行刷新操作
        static final int MODE_LOAD_MORE = 2;  //进行加载更多操作
        static final int MODE_APPEND = 3;

        /**
         * Holds the mode and hides the fragment's type; runInBackground reads
         * MyInvestTabFragment.this.type to pick the product type.
         */
        private int type;

        public PageLoadTask(LoadingOwner owner, int type) {
            super(owner);
            this.type = type;
        }

        @Override
        protected void onLoadingStart() {
            if (type == MODE_REFRESH) {
                // A refresh starts again from page 1 before the request is made.
                pageIndex = 1;
            }

            if (footerView != null && type == MODE_LOAD_MORE) {
                // The footer shows state 1 while a load-more runs.
                footerView.setState(1);
            }
        }

        @Override
        protected TaskResult<List<Entity>> runInBackground(Integer[] params)
                throws BlockException {
            TaskResult<List<Entity>> result = new TaskResult<>();
            try {
                int page;
                if (params != null && params.length > 0) {
                    page = params[0];
                } else {
                    page = 1;
                }
                // The tab's type maps to the product type string: 0 to "1", 1 to "2", 2 to "3";
                // any other value keeps "1".
                String productType = "1";
                if (MyInvestTabFragment.this.type == 0) {
                    productType = "1";
                } else if (1 == MyInvestTabFragment.this.type) {
                    productType = "2";
                } else if (2 == MyInvestTabFragment.this.type) {
                    productType = "3";
                }
                // requestPage marks success on result; its list is stored only on success.
                List<Entity> listData = requestPage(result, page, productType);
                if (result.isSuccess()) {
                    result.setData(listData);
                }
            } catch (NetFailedException e) {
                // A network failure is logged and the result is returned as requestPage left it;
                // BlockException is not caught here.
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onLoadingCancelled() {
            // A cancelled load-more puts the footer back to state 3, the same state as after a
            // failed page.
            if (footerView != null && type == MODE_LOAD_MORE) {
                footerView.setState(3);
            }
        }

        @Override
        protected void onResult(TaskResult<List<Entity>> result) {
            if (result.isSuccess()) {
                List<Entity> listData = result.getData();
                // hasMore is computed before the mode checks, so an empty or null list ends paging
                // in every mode.
                hasMore = (listData != null) && (listData.size() >= 15);
                //刷新时返回的数据
                if (type == MODE_REFRESH) {
                    // An empty refresh keeps the items already shown; updateEmptyState below still
                    // runs.
                    if (listData != null && listData.size() > 0) {
                        showData(listData);
                    }
                } else if (MODE_LOAD_MORE == type) { //加载更多
                    if (listData != null && listData.size() > 0) {
                        appendData(listData);
                        // pageIndex advances only when the page had items.
                        pageIndex += 1;
                    }
                } else if (MODE_APPEND == type) {
                    if (listData != null && listData.size() > 0) {
                        showData(listData);
                    }
                }
                if (footerView != null) {
                    if (hasMore) {
                        footerView.setState(3);
                    } else {
                        footerView.setState(2);
                    }
                }
                // After any successful result the blank view is updated from the adapter's item
                // count.
                updateEmptyState();
            } else {
                // A failed refresh only updates the blank view; a failed load-more keeps the items
                // and reports through showLoadError.
                if (MODE_LOAD_MORE != type) {
                    updateEmptyState();
                } else { //加载下一页异常
                    showLoadError();
                }
            }
        }
    }
}
