/*
 * Abstract base for paged list screens: a subclass supplies the adapter, the title and, through
 * requestPage, the request for one page, while this class drives loading and view state. On its
 * first resume it posts a first-page load, and scrolling down near the end loads the next page
 * while more pages are expected. Results come back through showFirstPage, showNextPage and the two
 * error methods, and each of them clears the loading flag so another request can start.
 * currentPage, hasMore and the loading flag are shared between the scroll listener and those
 * callbacks.
 */
package com.evvavio.app.ui.activity.commonlist;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.evvavio.app.commom.mvp.BasePresenter;
import com.evvavio.app.ui.view.dialogfragment.callback.DialogCancelListener;
import com.evvavio.app.ui.view.recyclerView.FooterLoadView;
import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.recycler.HeaderFooterAdapter;
import com.evvavio.base.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonListMVPActivity<Entity> extends CommonListMVPContract.View<CommonListMVPContract
        .CommonListPresenter<Entity>, Entity> implements DialogCancelListener, BaseListAdapter
        .OnItemClickListener<Entity>
{
    @BindView(R.id.rv_main)
    RecyclerView rvMain;
    @BindView(R.id.blank_view)
    FrameLayout blankView;
    @BindView(R.id.error_view)
    FrameLayout errorView;
    @BindView(R.id.main_top_left)
    ImageView mainTopLeft;
    /**
     * Backing list handed to createAdapter; later pages reach the adapter through setItems and
     * addAll.
     */
    private List<Entity> dataList = new ArrayList<>();
    private BaseListAdapter<Entity> dataAdapter;
    /**
     * Last page number shown; it advances only when a non-empty next page arrives.
     */
    private int currentPage;
    /**
     * Guards onResume so the first page is requested once per activity instance, not on every
     * return to the screen.
     */
    private boolean dataRequested;
    private FooterLoadView footerView;
    /**
     * Set by updateViewState from the size of the last page received; the scroll listener loads
     * more only while it is true.
     */
    private boolean hasMore;
    @BindView(R.id.tv_main_top_title)
    protected TextView tvMainTopTitle;
    private HeaderFooterAdapter headerFooterAdapter;

    @NonNull
    @Override
    protected BasePresenter createPresenter()
    {
        // A subclass may override createListPresenter for a presenter typed to its entity; none
        // does, so every list gets CommonListPresenterImpl.
        return createListPresenter();
    }

    @NonNull
    protected CommonListMVPContract.CommonListPresenter<Entity> createListPresenter()
    {
        return new CommonListPresenterImpl<>();
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        tvMainTopTitle.setText(getTitleText());
        rvMain.setLayoutManager(new LinearLayoutManager(this));
        rvMain.setItemAnimator(new DefaultItemAnimator());

        // dataAdapter holds the items and the click handling. The HeaderFooterAdapter wraps it so
        // the footer can follow the last item, and configureAdapter lets a subclass adjust the
        // wrapper before it is attached.
        dataAdapter = createAdapter(this, dataList);
        headerFooterAdapter = new HeaderFooterAdapter(dataAdapter);
        configureAdapter(rvMain, headerFooterAdapter);

        // Add a FooterView UI
        footerView = new FooterLoadView(this);
        headerFooterAdapter.addFooterView(footerView);

        rvMain.setAdapter(headerFooterAdapter);

        // Must run after dataAdapter is created, since it registers the item click listener on it.
        bindScrollListener();
    }

    private void bindScrollListener()
    {
        dataAdapter.setOnItemClickListener(this);
        rvMain.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                // Only downward scrolls (positive dy) can trigger a load, so scrolling up near the
                // end never fetches.
                boolean isScrollingNextPage = dy > 0;
                if (isScrollingNextPage)
                {
                    if (!isLoading() && hasMore)
                    {

                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int firstVisibleItemIndex = layoutManager.findFirstVisibleItemPosition();

                        // Example: with 16 items in the attached adapter, 7 visible children
                        // starting at position 8 give 7 + 8 = 15 >= 15, so the next page loads one
                        // row before the end is reached.
                        if ((visibleItemCount + firstVisibleItemIndex) >= totalItemCount - 1)
                        {
                            loadNextPage();
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {

            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (!dataRequested)
        {
            dataRequested = true;
            // Posting defers the request until after onResume has returned.
            uiHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    loadFirstPage();
                }
            });
        }
    }

    protected abstract BaseListAdapter<Entity> createAdapter(Activity activity, List<Entity> dataList);

    protected void configureAdapter(RecyclerView rvMain, HeaderFooterAdapter headerFooterAdapter)
    {
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_common_list;
    }

    protected boolean isPagingEnabled()
    {
        return true;
    }

    protected int getPageSize()
    {
        // Page size sent to the server; the last-page check in updateViewState uses it as its
        // threshold.
        return 15;
    }


    @OnClick({R.id.ll_error, R.id.main_top_left})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_error:
                loadFirstPage();
                break;
            case R.id.main_top_left:
                onBackPressed();
                break;
        }
    }

    private void loadFirstPage()
    {
        // Page counting restarts at 1. The loading flag blocks scroll-triggered loads until a
        // result or a cancel arrives, and the dialog uses this activity as its cancel listener.
        setLoading(true);
        currentPage = 1;
        showDialog(this);
        presenter.loadFirstPage(getPageSize());
    }

    @Override
    public void onCancel()
    {
        // Cancelling the first-page dialog shows the error view, so the user can retry through
        // ll_error.
        showError(true);
        dismissAllDialogs();
        setLoading(false);
    }

    private void loadNextPage()
    {
        setLoading(true);
        // nextPage is not stored: currentPage moves only in showNextPage, so a failed or empty
        // page is requested again with the same number.
        final int nextPage = currentPage + 1;
        footerView.setState(1);
        presenter.loadPage(nextPage, getPageSize());
    }


    @Override
    public void showLoadError(String error)
    {
        // A first-page failure replaces the list with the error view, whose ll_error click retries
        // through loadFirstPage.
        showError(true);
        dismissAllDialogs();
        setLoading(false);
        ToastUtil.showShort(this, error);
    }

    @Override
    public void showLoadMoreError(String error)
    {
        // A next-page failure keeps the loaded items visible. Only the footer changes, and the
        // flag is cleared so a later scroll can retry.
        showNetworkError();
        setLoading(false);
        ToastUtil.showShort(this, error);
    }

    @Override
    public void showFirstPage(List<Entity> t)
    {
        // A null page keeps the current items, and updateViewState then treats it as the last
        // page.
        if (t != null)
        {
            dataAdapter.setItems(t);
        }
        updateViewState(t);
        dismissAllDialogs();
        setLoading(false);
    }

    @Override
    public void showNextPage(List<Entity> t)
    {
        // An empty page adds nothing and leaves currentPage unchanged.
        if (t != null && t.size() > 0)
        {
            dataAdapter.addAll(t);
            currentPage++;
        }
        updateViewState(t);
        setLoading(false);
    }

    private void updateViewState(List<Entity> t)
    {
        boolean hasNoData;
        // a page with fewer items than the page size is taken as the last one
        hasMore = isPagingEnabled() && t != null && t.size() >= getPageSize();
        // With page size 15, a page of 15 sets hasMore to true. A page of 14, an empty page or
        // null sets it to false, and so does isPagingEnabled returning false.
        if (hasMore)
        {
            footerView.setState(3);
        }
        else
        {
            footerView.setState(2);
        }

        // The blank state depends on everything loaded so far, not on this page, so an empty later
        // page keeps the list visible.
        hasNoData = dataAdapter.getDataSize() <= 0;
        blankView.setVisibility(hasNoData ? View.VISIBLE : View.GONE);
        rvMain.setVisibility(hasNoData ? View.GONE : View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    private void showError(boolean show)
    {
        errorView.setVisibility(show ? View.VISIBLE : View.GONE);
        rvMain.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void showNetworkError()
    {
        // Covers calls made before initData has created the footer.
        if (footerView != null)
        {
            footerView.setState(3);
            ToastUtil.showShort(this, getString(R.string.bad_network_toast));
        }
    }

    /**
     * By default item clicks are ignored; subclasses override this to react to them.
     */
    @Override
    public void onItemClick(View view, int position, Entity item)
    {
    }

    protected abstract String getTitleText();
}
