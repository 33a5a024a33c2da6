/*
 * Supplies a header with a status line and a progress spinner, and updates them from the frame's
 * UI callbacks. It shows the pull hint on reset and at pull start, the spinner and refreshing text
 * during a refresh, and the done text afterwards. While the finger drags, the hint switches
 * whenever the header crosses the refresh line in either direction.
 */
package com.evvavio.app.ui.view.ptrListview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvavio.app.R;

/**
 * 产品详情页的下拉刷新布局：头部是状态文字和进度圈。
 * headerHeight 为头部高度（测量后才有值），详情页用它计算标题栏的透明度。
 */
public class PtrClassicDetailFrameLayout extends PtrFrameLayout implements PtrFrameLayout.UIRefreshListener {

    /**
     * Refreshed after every measure pass and 0 before the first one; the value includes the
     * header's vertical margins.
     */
    public int headerHeight;

    private TextView statusText;
    private ProgressBar progressBar;

    public PtrClassicDetailFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public PtrClassicDetailFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PtrClassicDetailFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.ptr_detail_header, this, false);
        statusText = (TextView) header.findViewById(R.id.tv_ptr_status);
        progressBar = (ProgressBar) header.findViewById(R.id.pb_ptr_loading);
        setHeaderView(header);
        // This takes the frame's single UI-listener slot, so setting another listener stops these
        // updates.
        setOnUIRefreshListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        headerHeight = getHeaderHeight();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        progressBar.setVisibility(View.INVISIBLE);
        statusText.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        progressBar.setVisibility(View.INVISIBLE);
        statusText.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        progressBar.setVisibility(View.VISIBLE);
        statusText.setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        progressBar.setVisibility(View.INVISIBLE);
        statusText.setText("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // 下拉中越过刷新线时切换提示
        if (isUnderTouch && status == PTR_STATUS_PREPARE) {
            int offsetToRefresh = frame.getOffsetToRefresh();
            int currentPos = ptrIndicator.getCurrentPos();
            int lastPos = ptrIndicator.getLastPos();
            // Only a crossing changes the text. With a 100 px header the line is at 120, so moving
            // from 115 to 122 shows the release hint, and moving from 125 back to 118 shows the
            // pull hint.
            if (currentPos >= offsetToRefresh && lastPos < offsetToRefresh) {
                statusText.setText("释放立即刷新");
            } else if (currentPos < offsetToRefresh && lastPos >= offsetToRefresh) {
                statusText.setText("下拉刷新");
            }
        }
    }
}
