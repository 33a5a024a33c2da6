/*
 * Extends the pull-to-refresh frame for content views that have nested scrolling enabled: the
 * header is moved through nested-scroll callbacks instead of by intercepting touches. Downward
 * scroll that the child cannot use pulls the header down, and upward scroll first closes a visible
 * header. The end of the nested scroll counts as lifting the finger. A second UI listener, typed
 * to this class, is called after the base listener on each state change.
 */
package com.evvavio.app.ui.view.ptrListview;

import android.content.Context;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 支持嵌套滚动的下拉刷新布局：内容是 RecyclerView、NestedScrollView 等嵌套滚动子视图时，
 * 由嵌套滚动驱动下拉（子视图滚到顶后继续下拉即拉出头部），其余内容仍按触摸事件下拉。
 */
public class NestedPtrFrameLayout extends PtrFrameLayout implements NestedScrollingParent {

    /**
     * This is the same 1.7 the base class uses, so finger distance maps to header distance the
     * same way in both paths.
     */
    private static final float RESISTANCE = 1.7f;

    private final NestedScrollingParentHelper parentHelper = new NestedScrollingParentHelper(this);
    /**
     * setOnUIRefreshListener below takes the nested interface, so it is an overload: a base
     * listener set elsewhere stays in place, and both are called.
     */
    private UIRefreshListener nestedUIRefreshListener;
    /**
     * True once the current nested gesture has moved the header; it decides whether stopping the
     * scroll releases the header.
     */
    private boolean nestedPulling;

    public NestedPtrFrameLayout(Context context) {
        super(context);
    }

    public NestedPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnUIRefreshListener(UIRefreshListener listener) {
        nestedUIRefreshListener = listener;
    }

    private boolean isNestedContent() {
        View content = getContentView();
        return content != null && ViewCompat.isNestedScrollingEnabled(content);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 嵌套滚动的内容自己处理拖动，通过嵌套滚动回调拉出头部
        if (isNestedContent()) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Only vertical nested scrolls are accepted, and only while pulling is possible.
        return isEnabled() && isPullRefreshEnable() && getHeaderView() != null
                && (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        parentHelper.onNestedScrollAccepted(child, target, axes);
        // Cleared at the start of each gesture.
        nestedPulling = false;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // 头部露出时向上推，先收起头部
        int pos = getPtrIndicator().getCurrentPos();
        if (dy > 0 && pos > 0 && !isRefreshing()) {
            // dy > 0 means scrolling toward the content's end. With the header out 20 px, a dy of
            // 50 consumes ceil(34) = 34 px and moves the header by -20, closing it exactly; the
            // remaining 16 px go to the child.
            int consume = Math.min(dy, (int) Math.ceil(pos * RESISTANCE));
            onPull(-consume / RESISTANCE);
            consumed[1] = consume;
            nestedPulling = true;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // 内容已到顶还在下拉，拉出头部
        if (dyUnconsumed < 0 && !target.canScrollVertically(-1)) {
            onPull(-dyUnconsumed / RESISTANCE);
            nestedPulling = true;
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // The fling is swallowed while the header is out and no refresh is running, so release,
        // not a child fling, decides where the header ends up.
        return getPtrIndicator().getCurrentPos() > 0 && !isRefreshing();
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public void onStopNestedScroll(View child) {
        parentHelper.onStopNestedScroll(child);
        // Only a gesture that moved the header triggers a release, so ordinary scrolling leaves
        // the header alone.
        if (nestedPulling) {
            nestedPulling = false;
            onPullReleased();
        }
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    @Override
    protected void notifyUIReset() {
        // The base listener is called first, then the nested one; the other notify overrides keep
        // the same order.
        super.notifyUIReset();
        if (nestedUIRefreshListener != null) {
            nestedUIRefreshListener.onUIReset(this);
        }
    }

    @Override
    protected void notifyUIRefreshPrepare() {
        super.notifyUIRefreshPrepare();
        if (nestedUIRefreshListener != null) {
            nestedUIRefreshListener.onUIRefreshPrepare(this);
        }
    }

    @Override
    protected void notifyUIRefreshBegin() {
        super.notifyUIRefreshBegin();
        if (nestedUIRefreshListener != null) {
            nestedUIRefreshListener.onUIRefreshBegin(this);
        }
    }

    @Override
    protected void notifyUIRefreshComplete() {
        super.notifyUIRefreshComplete();
        if (nestedUIRefreshListener != null) {
            nestedUIRefreshListener.onUIRefreshComplete(this);
        }
    }

    @Override
    protected void notifyUIPositionChange(boolean isUnderTouch, byte status, PtrIndicator indicator) {
        super.notifyUIPositionChange(isUnderTouch, status, indicator);
        if (nestedUIRefreshListener != null) {
            nestedUIRefreshListener.onUIPositionChange(this, isUnderTouch, status, indicator);
        }
    }

    /**
     * 头部界面随下拉状态变化的回调
     */
    public interface UIRefreshListener {
        void onUIReset(NestedPtrFrameLayout frame);

        void onUIRefreshPrepare(NestedPtrFrameLayout frame);

        void onUIRefreshBegin(NestedPtrFrameLayout frame);

        void onUIRefreshComplete(NestedPtrFrameLayout frame);

        void onUIPositionChange(NestedPtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
    }
}
