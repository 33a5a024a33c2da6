/*
 * An abstract ListView that adds a footer supplied by a subclass and loads more items when
 * scrolling stops at the last row. The view is its own scroll listener. onScroll records whether
 * the last adapter position is visible, and onScrollStateChanged reports drag-start and idle to
 * the listener. When scrolling goes idle at the bottom while hasMore is set, it starts a load. The
 * subclass hooks onLoadStarted, onLoadReset and onLoadFinished receive each phase of that load.
 */
package com.evvavio.app.ui.view.ptrListview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * <p>
 * 加载更多的ListView的基类
 * </p>
 * 		实现了基本的加载更多逻辑
 *
 */
public abstract class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    protected OnMoreRefreshListener moreListener;
    protected boolean isAtBottom;
    protected boolean hasMore = true;
    protected View footerView;

    public LoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        footerView = createFooterView();
        if (footerView != null) {
            addFooterView(footerView);
        } else {
            // Without a footer, automatic loading stays off until setHasMore(true) is called.
            hasMore = false;
        }
        setOnScrollListener(this);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // getCount includes header and footer rows, so this holds only when the last row, the
        // footer if there is one, is on screen.
        isAtBottom = (view.getLastVisiblePosition() == view.getCount() - 1);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL && moreListener != null) {
            moreListener.onListScrollStarted();
        }
        if (scrollState == SCROLL_STATE_IDLE && moreListener != null) {
            moreListener.onListScrollIdle();
        }

        // A load is triggered only when scrolling settles, not on every onScroll while at the
        // bottom.
        if (scrollState == SCROLL_STATE_IDLE && hasMore && isAtBottom) {
            loadMore();
        }
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        // Enabling also resets the subclass's load state; disabling removes the footer from layout
        // with GONE.
        if (hasMore) {
            showFooter();
            resetLoadState();
        }else {
            hideFooter();
        }
    }

    /**
     * 创建底部的加载更多View, 返回null将不显示footer
     */
    abstract public View createFooterView();

    public void showFooter() {
        if (footerView != null) {
            footerView.setVisibility(VISIBLE);
        }
    }

    public void hideFooter() {
        if (footerView != null) {
            footerView.setVisibility(GONE);
        }
    }


    /**
     * INVISIBLE keeps the footer's space in the list, unlike hideFooter.
     */
    public void makeFooterInvisible() {
        if (footerView != null) {
            footerView.setVisibility(INVISIBLE);
        }
    }

    public void loadMore() {
        performLoadMore();
    }

    private void performLoadMore() {
        // The subclass is told a load started before the listener is asked to fetch data.
        onLoadStarted();
        if (moreListener != null) {
            moreListener.onLoadMoreTriggered();
        }
    }

    public void resetLoadState() {
        onLoadReset();
    }

    public void restoreLoadState() {
        resetLoadState();
    }

    public void finishLoading() {
        onLoadFinished();
    }

    public void setPullLoadEnable(boolean enable) {
        setHasMore(enable);
    }

    abstract public void onLoadStarted();

    abstract public void onLoadReset();

    abstract public void onLoadFinished();

    public void setOnMoreRefreshListener(OnMoreRefreshListener listener) {
        moreListener = listener;
    }

    public static interface OnMoreRefreshListener {

        public void onListScrollStarted();

        public void onListScrollIdle();

        public void onLoadMoreTriggered();
    }
}
