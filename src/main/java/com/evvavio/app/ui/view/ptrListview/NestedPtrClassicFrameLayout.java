package com.evvavio.app.ui.view.ptrListview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * An abstract pull-to-refresh frame that builds its own header from createHeaderView and registers
 * itself as the UI refresh listener. From each position change it works out whether the pull
 * crossed the refresh offset, and it forwards that crossing to one of two abstract callbacks.
 * Subclasses supply the header view and the response to each crossing.
 */
public abstract class NestedPtrClassicFrameLayout extends NestedPtrFrameLayout implements NestedPtrFrameLayout.UIRefreshListener {

    public NestedPtrClassicFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public NestedPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NestedPtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    protected void initViews() {
        mHeaderView = createHeaderView();
        // A null header leaves the frame without a header and without this listener.
        if (mHeaderView == null) {
            return;
        }
        setHeaderView(mHeaderView);
        setOnUIRefreshListener(this);
    }


    @Override
    public void onUIPositionChange(NestedPtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int frameOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPos();
        final int lastPos = ptrIndicator.getLastPos();

        // Fires only while the pull is under touch and status equals 2. A move from at or above
        // the offset to below it calls onPullReachRefreshLine, and a move from at or below it to
        // above it calls onPullLeaveRefreshLine. With an offset of 100, going from 105 to 95 is
        // the first case.
        if (currentPos < frameOffsetToRefresh && lastPos >= frameOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                onPullReachRefreshLine(frame);
            }
        } else if (currentPos > frameOffsetToRefresh && lastPos <= frameOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                onPullLeaveRefreshLine(frame);
            }
        }

    }

    public abstract View createHeaderView();

    public abstract void onPullLeaveRefreshLine(NestedPtrFrameLayout frame);

    public abstract void onPullReachRefreshLine(NestedPtrFrameLayout frame);
}
