package com.evvavio.base.recycler;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Tracks the last visible position while scrolling and calls onLoadMore once scrolling stops with
 * the final item on screen. Here onLoadMore does nothing and is meant to be overridden.
 */
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener implements LoadMoreListener {

    public static final int TYPE_LINEAR = 0;
    public static final int TYPE_GRID = 1;
    //瀑布流布局
    public static final int TYPE_STAGGERED = 2;
    //recycleView最后一个可见的item的位置
    private int lastVisiblePosition;
    protected int layoutType = -1;
    //滑动状态 停止滑动
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    /**
     * {@link StaggeredGridLayoutManager} supports gaps in the scrolling direction.
     * This means sometimes when user is scrolling in the vertical rows may become misaligned.
     * Therefore different {@link StaggeredGridLayoutManager.LayoutParams} may return different
     * layout positions. For example if three columns are used and currently the third one is at
     * position 5 and fourth is at position 2. Since tracking largest visible position is used to
     * detect when to load more fifth column may never be loaded.
     * <p/>
     * Currently this is used to track value per column so the largest one can be picked to detect
     * last position more reliably.
     */
    private int[] spanLastPositions;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // The layout type is decided on the first scroll and cached, so swapping the layout
        // manager later goes unnoticed. Any other manager throws here.
        if (layoutType == -1) {
            if (layoutManager instanceof LinearLayoutManager) {
                layoutType = TYPE_LINEAR;
            } else if (layoutManager instanceof GridLayoutManager) {
                layoutType = TYPE_GRID;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutType = TYPE_STAGGERED;
            } else {
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }

        switch (layoutType) {
            case TYPE_LINEAR:
                lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case TYPE_GRID:
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case TYPE_STAGGERED:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                if (spanLastPositions == null
                        || spanLastPositions.length != staggeredGridLayoutManager.getSpanCount()) {
                    // Sized from the span count and reallocated whenever that count changes.
                    spanLastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }

                staggeredGridLayoutManager.findLastVisibleItemPositions(spanLastPositions);
                // Spans can be misaligned, so the largest of the per-span last positions is taken.
                lastVisiblePosition = findMaxPosition(spanLastPositions);
                break;
        }
    }

    /**
     * recycleView 滑动状态改变
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        super.onScrollStateChanged(recyclerView, state);
        //滑动状态 0 停止 1 拖动 2 惯性滑动
        scrollState = state;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        //获取可见的item数量
        int visibleItemCount = layoutManager.getChildCount();
        //获取item 总数
        int itemCount = layoutManager.getItemCount();

        // With 20 items the check passes once lastVisiblePosition is 19. The visibleItemCount test
        // matters for an empty list, where itemCount - 1 is -1 and any position would satisfy it.
        if (visibleItemCount > 0
                //停止滚动
                && scrollState == RecyclerView.SCROLL_STATE_IDLE
                //最后一个item已可见
                && lastVisiblePosition >= (itemCount - 1)) {
            onLoadMore(recyclerView);
        }
    }

    private int findMaxPosition(int[] into) {
        // Expects at least one span; an empty array would throw here.
        int max = into[0];
        for (int value : into) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }


    @Override
    public void onLoadMore(View view) {

    }
}
