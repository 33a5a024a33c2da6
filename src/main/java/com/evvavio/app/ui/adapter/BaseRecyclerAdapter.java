/*
 * A generic RecyclerView adapter over a list of T, where subclasses supply only a layout id per
 * view type and a bindItem body. Creation inflates that layout into a CommonViewHolder and wires
 * the optional click and long-click listeners. Binding looks up the item at the position and hands
 * holder, position and item to bindItem. The items list is the single source for counts and
 * lookups, and each mutator changes it first and then sends the matching change notification.
 */
package com.evvavio.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装RecycleView的通用类
 * 需要实现getLayoutId和bindItem方法，就可以实现列表的展示
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    /**
     * With the two-argument constructor this is the caller's own list, so edits made outside show
     * up in the adapter and adapter edits change the caller's list.
     */
    protected final List<T> items;
    protected final Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Read only when a holder is created, so a listener set after rows exist reaches only holders
     * created later.
     */
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder always returns the CommonViewHolder from
        // createCommonViewHolder.
        final CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
        bindViewHolder(commonViewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCommonViewHolder(parent, viewType);
    }

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.mContext = context;
        this.items = items;
        mInflater = LayoutInflater.from(context);
    }

    public BaseRecyclerAdapter(Context context) {
        this.mContext = context;
        this.items = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
    }

    public abstract void bindItem(CommonViewHolder holder, int position, T item);

    public abstract int getLayoutId(int viewType);

    public CommonViewHolder createCommonViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the container as parent but without attaching, so RecyclerView can add the
        // view itself.
        final CommonViewHolder holder = new CommonViewHolder(mContext, mInflater.inflate(getLayoutId(viewType), parent, false));
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so the reported position stays
                    // current after inserts and removals.
                    itemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemLongClickListener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                    // Returning true consumes the long press, so no ordinary click fires after it.
                    return true;
                }
            });
        }

        return holder;
    }

    public void bindViewHolder(CommonViewHolder holder, int position) {
        bindItem(holder, position, getItem(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * The list must not be the items list itself: clear runs first, so addAll would then copy from
     * an empty list.
     */
    public void replaceItems(List<T> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * position must be 0 to size; out of range, List.add throws before any notification is sent.
     */
    public void add(int position, T item) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * position must be 0 to size-1; for example, with 3 items, delete(3) throws
     * IndexOutOfBoundsException.
     */
    public void delete(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View v, int position);
    }
}
