/*
 * A full-width list footer that holds one centred tap target. The host sets its text with
 * setContent and registers a listener, and a tap on the text is forwarded to that listener if one
 * is set.
 */
package com.evvavio.app.ui.view.recyclerView;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvavio.app.R;

/**
 * 列表底部的“查看历史”入口，点击回调 OnClickHistoryListener
 */
public class FooterClickView extends FrameLayout {

    private final TextView contentView;
    private OnClickHistoryListener onClickHistoryListener;

    public FooterClickView(Context context) {
        super(context);
        // This is 15dp converted to pixels for the screen density (45 pixels at density 3), and it
        // is used as padding on every side of the text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        // RecyclerView layout params let this view be used directly as a RecyclerView item, with
        // its width matching the list and its height wrapping the text.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        contentView.setTextColor(ContextCompat.getColor(context, R.color.color_1));
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(padding, padding, padding, padding);
        addView(contentView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so it may be set or replaced after
                // construction; if none is set, the tap does nothing.
                if (onClickHistoryListener != null) {
                    onClickHistoryListener.onHistoryClick();
                }
            }
        });
    }

    /**
     * 设置显示的文字
     */
    public void setContent(CharSequence content) {
        contentView.setText(content);
    }

    public void setOnClickHistoryListener(OnClickHistoryListener onClickHistoryListener) {
        this.onClickHistoryListener = onClickHistoryListener;
    }

    public interface OnClickHistoryListener {
        void onHistoryClick();
    }
}
