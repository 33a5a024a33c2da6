/*
 * A DiffUtil.Callback over two lists in which subclasses compare items instead of positions. Each
 * positional callback fetches the elements at both indices and forwards them to an abstract
 * item-level method. getChangePayload gathers changed fields into a Bundle through
 * fillChangePayload.
 */
package com.evvavio.app.ui.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;

import java.util.List;

public abstract class ListDiffCallback<T> extends DiffUtil.Callback {

    private List<T> oldList = null;
    private List<T> newList = null;

    public ListDiffCallback(List<T> oldList, List<T> newList) {
        // Both lists are checked once here, so the size and get calls below never see null.
        if (oldList == null || newList == null) {
            throw new IllegalArgumentException("oldList and newList both can not be null");
        }

        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return areItemsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return areContentsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // DiffUtil asks for a payload only for pairs it judged to be the same item with different
        // contents.
        T oldData = oldList.get(oldItemPosition);
        T newData = newList.get(newItemPosition);
        final Bundle bundle = new Bundle();
        fillChangePayload(bundle, oldData, newData);
        // An empty bundle becomes null, which RecyclerView treats as no payload and answers with a
        // full rebind of the row. A non-empty bundle reaches the partial-bind payload list.
        if (bundle.size() == 0) {
            return null;
        }
        return bundle;
    }

    protected abstract boolean areItemsTheSame(T oldItem, T newItem);

    protected abstract boolean areContentsTheSame(T oldItem, T newItem);

    /**
     * Put only the fields that differ into payload; adding nothing produces a null payload.
     */
    protected abstract void fillChangePayload(Bundle payload, T oldItem, T newItem);
}
