/*
 * Shared base for investment list tabs. It shows a paged list with a banner header, a load footer,
 * and blank and error states. Pull-to-refresh calls onRefresh, which resets to page 1 and asks the
 * presenter to refresh; the answer comes back through showRefreshResult or showRefreshError.
 * Scrolling near the end calls loadNextPage for page currentPage + 1, whose answer comes back
 * through showMoreResult or showLoadMoreError. currentPage, hasMore and pageRequested tie the two
 * paths together, and subclasses supply the presenter, adapter, banner and item click handling.
 */
package com.evvavio.app.ui.fragment.investtab;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.LogUtil;
import com.evvavio.app.ui.view.ptrListview.PtrClassicDefaultFrameLayout;
import com.evvavio.app.ui.view.ptrListview.PtrFrameLayout;
import com.evvavio.app.ui.view.recyclerView.FooterLoadView;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.recycler.HeaderFooterAdapter;
import com.evvavio.base.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 理财标相关共用代码父类
 */
public abstract class InvestTabFragment<Entity> extends InvestTabContact.View<InvestTabContact.Presenter<Entity>,Entity>
        implements PtrFrameLayout.OnRefreshListener {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ptr_list)
    PtrClassicDefaultFrameLayout ptrList;
    @BindView(R.id.rl_blank)
    RelativeLayout rlBlank;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.error_view)
    FrameLayout errorView;
    /**
     * The footer's numeric state is 1 while a page loads, 2 when no more pages are expected, and 3
     * at the start of a refresh, after a page error, or when more pages may follow.
     */
    private FooterLoadView footerView;
    private HeaderFooterAdapter headerAdapter;
    private BaseListAdapter dataAdapter;
    private List<Entity> dataList = new ArrayList<>();
    /**
     * True from the posted first reload until the first refresh result or error; subclasses read
     * it in showRefreshResult.
     */
    protected boolean firstLoad;//第一次加载

    /**
     * Whether the last received list had 10 or more items; scroll-triggered loading happens only
     * while this is true.
     */
    private boolean hasMore;
    /**
     * The last page merged into the list: reset to 1 on refresh and advanced only when a page
     * returns items.
     */
    private int currentPage;
    /**
     * True only while a page request is outstanding; a refresh clears it so that a late page
     * response is discarded.
     */
    private boolean pageRequested;
    /**
     * Makes the first-visible auto refresh get posted only once per fragment instance.
     */
    private boolean refreshPosted;//刷新是否信号

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both setup calls read rvList and ptrList, so they run after the inherited onCreateView
        // returns; setupListeners also needs the dataAdapter that setupRecyclerView creates first.
        android.view.View view = super.onCreateView(inflater, container, savedInstanceState);
        setupRecyclerView();
        setupListeners();
        return view;
    }


    @Override
    protected android.view.View createView(Bundle savedInstanceState) {
        return android.view.View.inflate(activity, R.layout.fragment_invest_list, null);
    }


    private void setupRecyclerView() {
        // 给recycleview设置属性
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setItemAnimator(new DefaultItemAnimator());

        // The adapter is built over dataList and then wrapped, so the RecyclerView sees header and
        // footer rows around the data rows.
        dataAdapter = createAdapter(activity, dataList);
        headerAdapter = new HeaderFooterAdapter(dataAdapter);//设置头部尾部
        ImageView headerView = new ImageView(getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the banner is full width, and
        // setAdjustViewBounds makes its height follow the image's aspect ratio.
        headerView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        headerView.setImageResource(getBannerResId());
        headerView.setAdjustViewBounds(true);
        headerAdapter.setHeaderView(headerView);
        footerView = createFooterView(getContext());
        headerAdapter.addFooterView(footerView);
        rvList.setAdapter(headerAdapter);
    }


    /**
     * 供子类重写
     * 创建底部view
     */
    protected FooterLoadView createFooterView(Context context){
        return new FooterLoadView(context);
    }


    /**
     * 供子类重写
     * 创建适配器
     */
    public abstract BaseListAdapter<Entity> createAdapter(Activity activity, List<Entity> dataList);

    protected void onHistoryClick() {
    }

    /**
     * 上拉加载监听和点击监听
     */
    private void setupListeners() {
        ptrList.setPageName(getTag());
        ptrList.setOnRefreshListener(this);//下拉刷新监听
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Loads only when scrolling down (dy > 0), with no request in flight and the last page
            // full; layout passes with dy == 0 and upward scrolls never load.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //dy==0不应该上拉加载的
                if (dy > 0 && !isLoading() && hasMore) {
                    // dy > 0 :向下滑动 // && 不是加载中状态 // 数据可能有更多的
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                    // Fires when the last visible item is within two of the end. Example: 6
                    // children on screen, the first visible at 12 and 20 items in all give 18 >=
                    // 18, so the next page loads.
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount - 2) {
                        loadNextPage();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // noop
            }
        });

        dataAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<Entity>() {
            @Override
            public void onItemClick(android.view.View view, int position, Entity item) {
                InvestTabFragment.this.onItemClick(item, position);
            }
        });
    }

    protected abstract void onItemClick(Entity item, int i);

    @Override
    protected void onVisible() {
        super.onVisible();
        // The first load waits until the tab is visible. The handler runs it after the current
        // call returns, and firstLoad is set just before the reload so showRefreshResult can see
        // it.
        if (!refreshPosted) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    firstLoad = true;
                    reloadData();
                }
            });
            refreshPosted = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ptrList.refreshComplete();
    }

    @Override
    public void onDestroyView() {
        // Scroll listeners are removed before the view is torn down, so onScrolled cannot start a
        // load on a destroyed view.
        rvList.clearOnScrollListeners();//滑动监听清除
        super.onDestroyView();
    }

    private void reloadData() {
        // Hides the error view and shows the refresh frame again before requesting the refresh.
        setErrorVisible(false);
        ptrList.autoRefresh();
    }


    @OnClick({R.id.tv_history, R.id.ll_error})
    public void onClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.tv_history:
                onHistoryClick();
                break;
            case R.id.ll_error:
                reloadData();
                break;
            default:
                break;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
// 加载数据
    //////////////////////////////////////////////////////////////////////////
    @Override
    public void onRefresh(PtrFrameLayout frame) {
        // 刷新
        setLoading(true);
        // A refresh starts over at page 1. Clearing pageRequested makes showMoreResult and
        // showLoadMoreError ignore any page response still in flight.
        currentPage = 1; //把当前页的页数置1
        pageRequested = false;
        footerView.setState(3);
        ((InvestTabContact.Presenter) presenter).refresh(); //具体实现，对应的子类
    }

    @Override
    void showRefreshResult(List<Entity> data) {
        // A null list keeps the current items but is still passed on to updateEmptyState, where it
        // counts as having no more pages.
        if (null != data) {
            dataAdapter.setItems(data); //reload数据，然后进行通知。
        }
        firstLoad = false; //firstLoad置为false
        updateEmptyState(data);

        ptrList.refreshComplete();
        setLoading(false);
    }

    @Override
    void showRefreshError(String msg) {
        // Clears firstLoad so later refreshes are not treated as the first; setErrorVisible also
        // empties the adapter.
        firstLoad = false;
        setErrorVisible(true);
        ptrList.refreshComplete();
        setLoading(false);
        ToastUtil.showShort(activity, msg);
    }

    private void loadNextPage() {
        // 加载下一页
        setLoading(true);
        // Marks the request so its response will be accepted instead of dropped.
        pageRequested = true;
        footerView.setState(1);
        ((InvestTabContact.Presenter) presenter).loadPage(currentPage + 1);
    }

    @Override
    void showMoreResult(List<Entity> data) {
        // Drops responses to a page request that a refresh has cancelled or that was already
        // handled.
        if (!pageRequested) {
            return;
        }
        pageRequested = false;
        // An empty or null page leaves both the list and the page number unchanged. Example: with
        // currentPage 2, if page 3 returns 4 items, they are appended, currentPage becomes 3, and
        // hasMore turns false because 4 < 10.
        if (null != data && data.size() > 0) {
            dataAdapter.addAll(data); //添加data,并notifyDataSetChanged
            currentPage++;
        }
        updateEmptyState(data);
        setLoading(false);
    }

    @Override
    void showLoadMoreError(String msg) {
        if (!pageRequested) {
            return;
        }
        pageRequested = false;
        // currentPage and hasMore stay as they were, so scrolling again requests the same page.
        showNetworkError();//目前主要是网络不行加不出来的UI状况
        setLoading(false);
        ToastUtil.showShort(activity, msg);
    }

    private void showNetworkError() {
        if (null != footerView) {
            footerView.setState(3);
            ToastUtil.showShort(activity, getString(R.string.bad_network_toast));
        }
    }
    /////////////////////////////////////////////////////////
    //  数据为空展示
    ////////////////////////////////////////////////////////
    private void updateEmptyState(List<Entity> data) {
        // Ten items count as a full page: 10 or more means another page may follow, while 9, an
        // empty list or null means the end.
        hasMore = null != data && data.size() >= 10;//数据超过一页了
        if (hasMore) {
            footerView.setState(3);
        } else {
            footerView.setState(2);
        }
        // hasData counts every item in the adapter, so an empty later page does not hide items
        // already shown.
        boolean hasData = dataAdapter.getDataSize() > 0;
        // The history link shows only when the list is empty and the subclass makes
        // shouldShowHistory return true.
        tvHistory.setVisibility(!hasData && shouldShowHistory() ? android.view.View.VISIBLE : android.view.View.GONE);
        rlBlank.setVisibility(hasData ? android.view.View.GONE : android.view.View.VISIBLE);
        rvList.setVisibility(hasData ? android.view.View.VISIBLE : android.view.View.GONE);
        errorView.setVisibility(android.view.View.GONE);
    }

    protected boolean shouldShowHistory() {
        return false;
    }

    /**
     * Showing the error puts it in place of the refresh frame and empties the adapter; hiding it
     * brings the frame back and leaves the adapter as it is.
     */
    private void setErrorVisible(boolean visible) {
        LogUtil.logWarning("notifyErrorShow",visible+"");
        errorView.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        ptrList.setVisibility(visible ? android.view.View.GONE : android.view.View.VISIBLE);
        if (visible) {
            dataAdapter.clear();//清空数据
        }
    }

    protected abstract int getBannerResId();
}
