/*
 * Shows NoticeDao items in a RecyclerView, one recycleview_notice_item row each. BaseListAdapter
 * inflates the row, createViewHolder wraps it in an ItemViewHolder, and bindItem copies three
 * public fields of the item into the row's text views.
 */
package com.evvavio.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvavio.app.R;
import com.evvavio.app.ui.entities.NoticeDao;
import com.evvavio.base.recycler.BaseListAdapter;

import java.util.List;

public class NoticeAdapter extends BaseListAdapter<NoticeDao> {
    public NoticeAdapter(Context context, List<NoticeDao> items) {
        super(context, items);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycleview_notice_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType, ViewGroup parent) {
        return new ItemViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, int viewType) {
        NoticeDao item = getItem(position);
        // A null item is skipped, so the recycled holder keeps the text of whatever item it last
        // showed.
        if (item!=null){
            ItemViewHolder itemViewHolder = (ItemViewHolder)holder;
            itemViewHolder.tvNoticeTitle.setText(item.noticeTitle);
            itemViewHolder.tvNoticeDate.setText(item.noticeTime);
            // The content view shows the item's noticeUrl field as plain text.
            itemViewHolder.tvNoticeContent.setText(item.noticeUrl);
        }
    }

    /**
     * Static, so it holds no adapter reference; the three fields stay package-private so the
     * binding class can assign them.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_notice_date)
        TextView tvNoticeDate;
        @BindView(R.id.tv_notice_title)
        TextView tvNoticeTitle;
        @BindView(R.id.tv_notice_content)
        TextView tvNoticeContent;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
