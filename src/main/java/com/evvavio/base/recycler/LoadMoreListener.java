package com.evvavio.base.recycler;

import android.view.View;

/**
 *
 * 上拉加載更多
 *
 */
public interface LoadMoreListener {

    /**
     * 加载更多
     */
    void onLoadMore(View view);
}
