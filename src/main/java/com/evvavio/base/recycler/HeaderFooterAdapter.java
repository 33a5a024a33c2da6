package com.evvavio.base.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter and shows one header view above its items and footer views below them.
 * Positions given to the wrapped adapter are its own (the header is not counted). Changes the
 * wrapped adapter announces are passed on with the header offset, so the wrapped adapter keeps
 * being updated directly.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each header or footer view gets a view type of its own, counted up from here, so a view set
     * in place of an earlier one is shown in a new holder. Wrapped adapters use small types.
     */
    private static final int FIRST_FIXED_TYPE = Integer.MIN_VALUE;

    private final RecyclerView.Adapter adapter;
    private View headerView;
    private final List<View> footerViews = new ArrayList<>();
    private final SparseArray<View> fixedViewsByType = new SparseArray<>();
    private int nextFixedType = FIRST_FIXED_TYPE;

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // RecyclerView only ever announces moves of a single item.
                notifyItemMoved(fromPosition + getHeaderCount(), toPosition + getHeaderCount());
            }
        });
    }

    /**
     * Sets the header, replacing any earlier one.
     */
    public void setHeaderView(View view) {
        forget(headerView);
        headerView = view;
        notifyDataSetChanged();
    }

    /**
     * Adds a footer below the earlier ones.
     */
    public void addFooterView(View view) {
        footerViews.add(view);
        notifyDataSetChanged();
    }

    /**
     * Makes the view the only footer.
     */
    public void setFooterView(View view) {
        for (View footerView : footerViews) {
            forget(footerView);
        }
        footerViews.clear();
        footerViews.add(view);
        notifyDataSetChanged();
    }

    public boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    public boolean isFooterPosition(int position) {
        return position >= getHeaderCount() + adapter.getItemCount();
    }

    private int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + adapter.getItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return typeOf(headerView);
        }
        if (isFooterPosition(position)) {
            return typeOf(footerViews.get(position - getHeaderCount() - adapter.getItemCount()));
        }
        return adapter.getItemViewType(position - getHeaderCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View fixedView = fixedViewsByType.get(viewType);
        if (fixedView != null) {
            return new FixedViewHolder(withLayoutParams(fixedView));
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FixedViewHolder) {
            return;
        }
        adapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        adapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        adapter.onDetachedFromRecyclerView(recyclerView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedViewHolder)) {
            adapter.onViewRecycled(holder);
        }
    }

    private int typeOf(View view) {
        int index = fixedViewsByType.indexOfValue(view);
        if (index >= 0) {
            return fixedViewsByType.keyAt(index);
        }
        int type = nextFixedType++;
        fixedViewsByType.put(type, view);
        return type;
    }

    private void forget(View view) {
        int index = fixedViewsByType.indexOfValue(view);
        if (view != null && index >= 0) {
            fixedViewsByType.removeAt(index);
        }
    }

    /**
     * A header or footer spans the list's width unless it brings its own layout params.
     */
    private View withLayoutParams(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
