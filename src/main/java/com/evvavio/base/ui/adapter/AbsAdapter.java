package com.evvavio.base.ui.adapter;

import android.content.Context;

import com.evvavio.base.recycler.BaseListAdapter;

import java.util.List;

/**
 * Base of list adapters built with a context, such as the adapters CommonListActivity creates.
 */
public abstract class AbsAdapter<T> extends BaseListAdapter<T> {

    public AbsAdapter(Context context, List<T> items) {
        super(context, items);
    }
}
