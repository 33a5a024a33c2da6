package com.evvavio.base.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Description:  RecyclerView适配器
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter {

    public OnItemClickListener onItemClickListener;
    private List<T> items;
    private boolean binding;
    private Context context;

    public BaseListAdapter(List<T> items) {
        // This must run before the adapter is attached, because RecyclerView rejects a stable-id
        // change once observers are registered. The ids are just positions; see getItemId.
        setHasStableIds(true);
        this.items = items;
    }

    public BaseListAdapter(Context context, List<T> items) {
        setHasStableIds(true);
        this.items = items;
        this.context = context;
    }


    public List<T> getItems() {
        return items;
    }

    /**
     * 获取Item
     *
     * @param position 下标
     * @return T
     */
    public T getItem(int position) {
        return items.get(position);
    }

    public Context getContext() {
        return context;
    }

    /**
     * 数据大小
     *
     * @return 大小
     */
    public int getDataSize() {
        return items.size();
    }

    public boolean isBinding() {
        return binding;
    }

    /**
     * 创建VH
     *
     * @param parent   父布局
     * @param viewType item类型
     * @return RecyclerView.ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);

        return createViewHolder(itemView, viewType, parent);
    }

    /**
     * 绑定VH
     *
     * @param holder   RecyclerView.ViewHolder
     * @param position 下标
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (this.onItemClickListener != null) {
            holder.itemView.setOnClickListener(null);
        }
        // Marks the bind window so listeners such as CheckedChangeHandler can ignore state changes
        // that bindItem itself causes, like setChecked on a recycled view.
        binding = true;
        bindItem(holder, position, this.getItemViewType(position));
        binding = false;
        if (this.onItemClickListener != null) {
            // A wrapping adapter's header rows count in the holder's adapter position; the
            // difference at bind time is taken off again at click time.
            final int offset = Math.max(0, holder.getAdapterPosition() - position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, since the list may have changed after
                    // this view was bound; a view with no current position is ignored.
                    int current = holder.getAdapterPosition() - offset;
                    if (current >= 0 && current < items.size()) {
                        onItemClickListener.onItemClick(holder.itemView, current, items.get(current));
                    }
                }
            });
        }
    }

    /**
     * 创建VH
     *
     * @param itemView 布局
     * @param viewType item类型
     * @return RecyclerView.ViewHolder
     */
    public abstract RecyclerView.ViewHolder createViewHolder(View itemView, int viewType, ViewGroup parent);

    /**
     * 绑定VH
     *
     * @param holder   RecyclerView.ViewHolder
     * @param position 下标
     */
    public abstract void bindItem(RecyclerView.ViewHolder holder, int position, int viewType);

    /**
     * item数量
     *
     * @return int
     */
    @Override
    public int getItemCount() {
        return items.size();

    }

    /**
     * item 布局
     *
     * @return int
     */
    public abstract int getItemLayoutId(int viewType);

    /**
     * item id, 即下标
     *
     * @param position 下标
     * @return long
     */
    @Override
    public long getItemId(int position) {
        // The id equals the position, so an item moved to another index gets a different id.
        return position;
    }

    /**
     * 监听回调
     *
     * @param onItemClickListener OnItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void reset() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * 添加
     *
     * @param item 通用类型
     */
    public void add(T item) {
        items.add(item);
        // The item is appended, so the notified index is the end of the list.
        notifyItemInserted(items.size() - 1);
    }

    /**
     * 删除
     *
     * @param position 下标
     */
    public void removeAt(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * 添加集合
     *
     * @param list 通用集合
     */
    public void addAll(List<T> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 设置
     *
     * @param items 通用集合
     */
    public void setItems(List<T> items) {
        // Keeps the caller's list itself; later add, removeAt and clear change that same list.
        this.items = items;
        notifyDataSetChanged();
    }


    /**
     * 更新item
     *
     * @param item
     */
    public void update(T item) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                // Matching goes by equals of T, and only the first equal element is replaced and
                // refreshed.
                if (items.get(i).equals(item)) {
                    items.set(i, item);
                    notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    /**
     * 添加item
     *
     * @param item
     */
    public void addItem(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * 清空
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * 监听
     *
     * @param <T> 数据
     */
    public interface OnItemClickListener<T> {
        /**
         * item 点击事件
         *
         * @param view     当前点击的view
         * @param position 下标
         * @param item     数据
         */
        void onItemClick(View view, int position, T item);
    }


}
