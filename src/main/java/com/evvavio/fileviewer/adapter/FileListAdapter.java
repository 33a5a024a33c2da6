/*
 * Binds FileModel entries to listitem_simple rows: an icon chosen by file type, the name, and a
 * line with the formatted size and the modification time.
 */
package com.evvavio.fileviewer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvavio.base.recycler.BaseListAdapter;
import com.evvavio.base.util.DateUtil;
import com.evvavio.base.util.FileUtil;
import com.evvavio.fileviewer.R;
import com.evvavio.fileviewer.entity.FileModel;

import java.util.List;

/**
 * FileListAdapter
 */
public class FileListAdapter extends BaseListAdapter<FileModel> {

    public FileListAdapter(Context context, List<FileModel> items) {
        super(context, items);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.listitem_simple;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View v, int viewType, ViewGroup parent) {
        return new FileViewHolder(v);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, int type) {
        FileViewHolder viewHolder = (FileViewHolder) holder;
        FileModel model = getItem(position);
        // Checks run directory, database, text, image, so the first matching type picks the icon;
        // anything else gets the unknown icon.
        if (model.isDirectory()) {
            viewHolder.ivIcon.setImageResource(R.drawable.ic_folder);
        } else if (model.isDB()) {
            viewHolder.ivIcon.setImageResource(R.drawable.ic_db);
        } else if (model.isText()) {
            viewHolder.ivIcon.setImageResource(R.drawable.ic_text);
        } else if (model.isImage()) {
            viewHolder.ivIcon.setImageResource(R.drawable.ic_image);
        } else {
            viewHolder.ivIcon.setImageResource(R.drawable.ic_unknown);
        }
        // The info line is the formatted size, a slash, then the time as MM-dd HH:mm:ss, without
        // the year.
        viewHolder.tvInfo
                .setText(FileUtil.formatBytes(model.getLength()) + "/" + DateUtil.formatMillis(model.getModifyTime(), "MM-dd HH:mm:ss"));
        viewHolder.nameText.setText(model.getName());
    }

    /**
     * Holds the three views found once per row, so bindItem does not search the layout again;
     * tv_info must exist in listitem_simple.
     */
    static class FileViewHolder extends RecyclerView.ViewHolder {

        ImageView ivIcon;
        TextView nameText;
        TextView tvInfo;

        public FileViewHolder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            nameText = (TextView) itemView.findViewById(R.id.tv_text);
            tvInfo = (TextView) itemView.findViewById(R.id.tv_info);
        }
    }
}
