/*
 * Binds each activity record into one row of the shared RecyclerView base, showing a title, a date
 * range, a rounded remote image and a stamp image. The activityStatus string picks one of three
 * looks. "2" gives a color_1 title, a fully opaque image and no stamp. "1" and any other value
 * give a color_3 title, a half-transparent image and a visible stamp, and those two differ only in
 * the stamp drawable. The base adapter inflates the single row layout and hands each item to
 * bindItem.
 */
package com.evvavio.app.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.evvavio.app.R;
import com.evvavio.app.ui.entities.ActivitiesDao;
import com.evvavio.base.util.ImageLoaderUtil;

import java.util.List;

public class ActivityListAdapter extends BaseRecyclerAdapter {

    /**
     * The list goes to the base adapter, which uses it as its backing store without copying it.
     */
    public ActivityListAdapter(Context context, List<ActivitiesDao> list) {
        super(context, list);
        mInflater = LayoutInflater.from(context);
    }

    public ActivityListAdapter(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void bindItem(CommonViewHolder holder, int position, Object o) {
        // The base is extended without a type argument, so the item arrives as Object and is cast
        // here; an item of any other type throws ClassCastException.
        ActivitiesDao item = (ActivitiesDao) o;
        TextView tvTitle = holder.getTextView(R.id.tv_activity_title);
        TextView tvDate = holder.getTextView(R.id.tv_activity_date);
        ImageView ivImage = holder.getImageView(R.id.iv_activity_image);
        ImageView ivzhang = holder.getImageView(R.id.iv_activity_stamp);
        if (item != null) {
            tvTitle.setText(item.title);
            // The begin and end strings are joined with "至" between them and get no other
            // formatting.
            tvDate.setText(item.beginTimeStr + "至" + item.endTimeStr);
            // A new options object is built on every bind; the image is loaded asynchronously into
            // ivImage.
            ImageLoaderUtil.displayWithOptions(item.picUrl, ivImage, createImageOptions());
            // Every branch sets the title color, the image alpha and the stamp visibility. Rows
            // are recycled, so a row first shown with status "1" may later be reused for status
            // "2" and must be fully reset.
            if ("2".equals(item.activityStatus)) {
                tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_1));
                ivzhang.setVisibility(View.GONE);
                // ImageView.setImageAlpha exists only from API 16 and takes 0–255. Older devices
                // fall back to View.setAlpha, which takes 0.0–1.0, so 255 here matches 1.0f below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ivImage.setImageAlpha(255);
                } else {
                    ivImage.setAlpha(1.0f);
                }
            } else if ("1".equals(item.activityStatus)) {
                tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // 127 of 255 is about 0.5, which matches the 0.5f fallback for older devices.
                    ivImage.setImageAlpha(127);
                } else {
                    ivImage.setAlpha(0.5f);
                }
                ivzhang.setVisibility(View.VISIBLE);
                ivzhang.setImageResource(R.drawable.img_zhang14);
            } else {
                tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_3));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ivImage.setImageAlpha(127);
                } else {
                    ivImage.setAlpha(0.5f);
                }
                ivzhang.setVisibility(View.VISIBLE);
                ivzhang.setImageResource(R.drawable.img_zhang13);
            }
        }
    }

    /**
     * Shows the same default drawable while loading, for an empty URL and when loading fails.
     * Bitmaps are cached in memory and on disk, and their corners are rounded with a radius of 15
     * pixels.
     */
    private DisplayImageOptions createImageOptions() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_img_default)
                .showImageForEmptyUri(R.drawable.ic_img_default)
                .showImageOnFail(R.drawable.ic_img_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(15));
        return builder.build();
    }

    /**
     * The argument is ignored, so every row uses the same layout and the base inflates only one
     * view type.
     */
    @Override
    public int getLayoutId(int position) {
        return R.layout.recycleview_item_activities_layout;
    }
}
