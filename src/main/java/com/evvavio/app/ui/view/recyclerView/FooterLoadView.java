/*
 * A footer that shows loading progress or an end-of-list message; the host switches it with
 * setState and reads it back with getState. The type is fixed at construction. Default footers
 * only show text, while the more type turns the no-more state into a tappable prompt that calls
 * OnMoreClickListener.
 */
package com.evvavio.app.ui.view.recyclerView;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvavio.app.R;

/**
 * 列表底部的加载更多视图。
 * 状态：1 加载中，2 没有更多数据，3 空闲（还有下一页，等待滑到底部）。
 * 类型 1 的底部在没有更多数据时显示“查看更多”按钮，点击回调 OnMoreClickListener。
 */
public class FooterLoadView extends LinearLayout {

    public static final int STATE_LOADING = 1;
    public static final int STATE_NO_MORE = 2;
    public static final int STATE_NORMAL = 3;

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_MORE = 1;

    private final int type;
    private int state = STATE_NORMAL;
    private final ProgressBar progressBar;
    private final TextView textView;
    private OnMoreClickListener onMoreClickListener;

    public FooterLoadView(Context context) {
        this(context, TYPE_DEFAULT);
    }

    public FooterLoadView(Context context, int type) {
        super(context);
        this.type = type;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // This is 12dp in pixels; it is the outer padding, and half of it separates the spinner
        // from the text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_3));
        LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = padding / 2;
        addView(textView, textParams);

        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three conditions are checked when the tap happens, so a tap outside the
                // no-more state, or on a default-type footer, is ignored.
                if (FooterLoadView.this.type == TYPE_MORE && state == STATE_NO_MORE && onMoreClickListener != null) {
                    onMoreClickListener.onMoreClick();
                }
            }
        });
        // This runs after setOnClickListener, which marks the text clickable, so the initial idle
        // state turns clicking back off and hides the text.
        setState(STATE_NORMAL);
    }

    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        // The raw value is stored even when it matches no constant; getState then returns that
        // value while the views show the idle layout from the default branch.
        this.state = state;
        switch (state) {
            case STATE_LOADING:
                progressBar.setVisibility(VISIBLE);
                textView.setVisibility(VISIBLE);
                textView.setText("正在加载...");
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
                textView.setClickable(false);
                break;
            case STATE_NO_MORE:
                progressBar.setVisibility(GONE);
                textView.setVisibility(VISIBLE);
                // Only the more type changes the no-more look: it switches to color_1 and becomes
                // clickable, while the default type keeps color_3 and stays inert.
                if (type == TYPE_MORE) {
                    textView.setText("查看更多");
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1));
                    textView.setClickable(true);
                } else {
                    textView.setText("没有更多了");
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3));
                    textView.setClickable(false);
                }
                break;
            default:
                progressBar.setVisibility(GONE);
                // INVISIBLE rather than GONE keeps the text's line height, so the idle footer
                // still takes up space instead of shrinking to its padding.
                textView.setVisibility(INVISIBLE);
                textView.setClickable(false);
                break;
        }
    }

    public interface OnMoreClickListener {
        void onMoreClick();
    }
}
