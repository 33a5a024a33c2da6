/*
 * List holding one page of results plus the total row count across all pages, which only this
 * package can set.
 */
package com.evvavio.fileviewer.sqlite;

import java.util.ArrayList;

public class PagingList<T> extends ArrayList<T> {

    private static final long serialVersionUID = 5526933443772285251L;

    private int mTotalSize;

    public int getTotalSize() {
        return mTotalSize;
    }

    @Override
    public int size() {
        return super.size();
    }

    void setTotalSize(int totalSize) {
        mTotalSize = totalSize;
    }
}
