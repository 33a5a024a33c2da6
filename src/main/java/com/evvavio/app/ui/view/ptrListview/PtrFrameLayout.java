/*
 * Implements pull-to-refresh as a ViewGroup holding one header and one content view, both shifted
 * down by a shared offset kept in ptrIndicator. Touches change the offset through movePos and
 * updatePos, which also move the status from init to prepare. Releasing past the refresh line
 * switches to loading and calls the refresh listener, while refreshComplete switches to complete
 * and closes the header. ScrollChecker animates the offset frame by frame through the same movePos
 * path, and each state change goes to one UI listener through protected notify methods that
 * subclasses can extend.
 */
package com.evvavio.app.ui.view.ptrListview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 下拉刷新布局：一个头部（由子类通过 setHeaderView 给出）和一个内容视图（布局文件中的子视图）。
 * 内容在顶部时向下拉动，头部随之露出；拉过刷新线后松手即进入刷新状态并回调 OnRefreshListener，
 * 刷新结束时调用 refreshComplete 收起头部。
 */
public class PtrFrameLayout extends ViewGroup {

    /**
     * 状态：初始、准备（正在下拉）、刷新中、刷新完成
     */
    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    /**
     * 下拉阻力：手指移动距离与头部移动距离之比
     */
    private static final float RESISTANCE = 1.7f;
    /**
     * 刷新线是头部高度的多少倍
     */
    private static final float RATIO_OF_HEADER_HEIGHT_TO_REFRESH = 1.2f;
    /**
     * Durations are in milliseconds: 200 for settling at the header height and 500 for closing the
     * header.
     */
    private static final int DURATION_TO_CLOSE = 200;
    private static final int DURATION_TO_CLOSE_HEADER = 500;

    protected View mHeaderView;
    /**
     * The first child that is not the header; it is found again in onMeasure if it was removed.
     */
    private View mContent;

    private OnRefreshListener refreshListener;
    private UIRefreshListener uiRefreshListener;

    /**
     * Shared position state holding the current offset, the measured header height and whether a
     * drag is in progress; layout, touch and scroll code all read it.
     */
    private final PtrIndicator ptrIndicator = new PtrIndicator();
    private byte status = PTR_STATUS_INIT;
    private boolean pullRefreshEnable = true;
    /**
     * Set when autoRefresh runs before the header has been measured; onLayout consumes it.
     */
    private boolean pendingAutoRefresh;

    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastY;
    private boolean isBeingDragged;

    private final ScrollChecker scrollChecker;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scrollChecker = new ScrollChecker();
    }

    /**
     * 设置头部视图，已有的头部会被替换
     */
    public void setHeaderView(View header) {
        // The old header is removed only when a different view is given; header must not be null,
        // since its layout params are read below.
        if (mHeaderView != null && header != null && mHeaderView != header) {
            removeView(mHeaderView);
        }
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        if (lp == null) {
            // Measure and layout cast the params to MarginLayoutParams, so a header without params
            // gets margin params with full width and wrapped height.
            lp = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            header.setLayoutParams(lp);
        }
        mHeaderView = header;
        // A subclass that calls this from its constructor adds the header before any inflated
        // children.
        addView(header);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnUIRefreshListener(UIRefreshListener listener) {
        uiRefreshListener = listener;
    }

    /**
     * 是否允许下拉刷新
     */
    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public boolean isPullRefreshEnable() {
        return pullRefreshEnable;
    }

    /**
     * 拉过这个距离松手即刷新
     */
    public int getOffsetToRefresh() {
        // With a 100 px header, the line is at 120 px.
        return (int) (ptrIndicator.getHeaderHeight() * RATIO_OF_HEADER_HEIGHT_TO_REFRESH);
    }

    public int getHeaderHeight() {
        return ptrIndicator.getHeaderHeight();
    }

    public boolean isRefreshing() {
        return status == PTR_STATUS_LOADING;
    }

    public byte getStatus() {
        return status;
    }

    public View getContentView() {
        return mContent;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    private void findContent() {
        // An existing content view is kept while it is still a child; otherwise the first
        // non-header child is taken. If there is none, content is null and pulling is disabled.
        if (mContent != null && mContent.getParent() == this) {
            return;
        }
        mContent = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView) {
                mContent = child;
                break;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        scrollChecker.abort();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        findContent();
        if (mHeaderView != null) {
            measureChildWithMargins(mHeaderView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            // The header height counts its vertical margins: 80 px tall with 10 px margins gives
            // 100.
            ptrIndicator.setHeaderHeight(mHeaderView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec,
                    getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height);
            // Content is measured inside padding and margins, so its size does not depend on the
            // offset.
            mContent.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = ptrIndicator.getCurrentPos();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        if (mHeaderView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mHeaderView.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            // Ignoring padding and margins, the header sits one header height above the content.
            // At offset 0 it is hidden above the top; at offset 100 with a 100 px header, it fills
            // the top and the content starts at 100.
            int top = paddingTop + lp.topMargin + offset - ptrIndicator.getHeaderHeight();
            mHeaderView.layout(left, top, left + mHeaderView.getMeasuredWidth(), top + mHeaderView.getMeasuredHeight());
        }
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            int top = paddingTop + lp.topMargin + offset;
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        // The deferred auto-refresh opens the header once a layout has produced a height; posting
        // starts the scroll after this layout pass.
        if (pendingAutoRefresh && ptrIndicator.getHeaderHeight() > 0) {
            pendingAutoRefresh = false;
            post(new Runnable() {
                @Override
                public void run() {
                    tryScrollTo(ptrIndicator.getHeaderHeight(), DURATION_TO_CLOSE);
                }
            });
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only margin params are accepted, so the casts in measure and layout hold; other params
        // are converted by the generate methods.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * 内容是否还能向上滚动（即没有到顶）
     */
    protected boolean canContentScrollUp() {
        return mContent != null && mContent.canScrollVertically(-1);
    }

    private boolean canPull() {
        return isEnabled() && pullRefreshEnable && mContent != null && mHeaderView != null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                isBeingDragged = false;
                // Pressing while the header is out and no refresh is running stops any running
                // scroll and takes over the drag at once.
                if (ptrIndicator.hasLeftStartPosition() && status != PTR_STATUS_LOADING) {
                    // 头部正在收起时按下，停住并接着拖动
                    scrollChecker.abort();
                    isBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isBeingDragged) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    // A drag needs vertical movement past the touch slop that is larger than the
                    // horizontal movement.
                    if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                        boolean pullDown = dy > 0 && !canContentScrollUp();
                        // Pushing up is only taken over while the header is out and no refresh is
                        // running.
                        boolean pushUp = dy < 0 && ptrIndicator.hasLeftStartPosition() && status != PTR_STATUS_LOADING;
                        if (pullDown || pushUp) {
                            isBeingDragged = true;
                            // Restarting lastY here keeps the slop distance from being applied as
                            // a jump on the next move.
                            lastY = ev.getY();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isBeingDragged = false;
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent.
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                // Returning true claims the gesture, so later moves arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isBeingDragged) {
                    float dy = ev.getY() - downY;
                    // Here a drag starts on a downward move past the slop, or on movement in
                    // either direction while the header is out.
                    if (Math.abs(dy) > touchSlop && (dy > 0 || ptrIndicator.hasLeftStartPosition())) {
                        isBeingDragged = true;
                        lastY = ev.getY();
                    }
                    return true;
                }
                // A 34 px finger move shifts the header by 20 px.
                float offset = (ev.getY() - lastY) / RESISTANCE;
                lastY = ev.getY();
                // Marking the touch keeps updatePos from resetting the state at offset 0 while the
                // finger is still down.
                ptrIndicator.setUnderTouch(true);
                movePos(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ptrIndicator.setUnderTouch(false);
                if (isBeingDragged) {
                    isBeingDragged = false;
                    onRelease();
                    return true;
                }
                break;
        }
        return true;
    }

    /**
     * 把头部和内容移动 deltaY（向下为正），位置不会小于 0
     */
    private void movePos(float deltaY) {
        // The sum is truncated: at offset 10, a move of 0.9 gives 10, so the call returns without
        // moving.
        int to = (int) (ptrIndicator.getCurrentPos() + deltaY);
        if (to < 0) {
            to = 0;
        }
        if (to == ptrIndicator.getCurrentPos()) {
            return;
        }
        updatePos(to);
    }

    private void updatePos(int to) {
        // The change is taken before the offset is stored. The views are shifted by it without a
        // new layout, and onLayout later places them from the same offset.
        int change = to - ptrIndicator.getCurrentPos();
        ptrIndicator.setCurrentPos(to);

        // The first move away from the start turns init into prepare.
        if (status == PTR_STATUS_INIT && ptrIndicator.hasLeftStartPosition()) {
            status = PTR_STATUS_PREPARE;
            notifyUIRefreshPrepare();
        }

        if (mHeaderView != null) {
            mHeaderView.offsetTopAndBottom(change);
        }
        if (mContent != null) {
            mContent.offsetTopAndBottom(change);
        }
        invalidate();

        notifyUIPositionChange(ptrIndicator.isUnderTouch(), status, ptrIndicator);

        // Coming back to the start without a finger down ends a pull or a completed refresh.
        if (!ptrIndicator.hasLeftStartPosition() && !ptrIndicator.isUnderTouch()) {
            tryToReset();
        }
    }

    /**
     * 松手：拉过刷新线则开始刷新，否则收起
     */
    private void onRelease() {
        // With a 100 px header, releasing at 130 settles at 100 and starts the refresh, while
        // releasing at 110 closes the header over 500 ms.
        if (status == PTR_STATUS_PREPARE && ptrIndicator.getCurrentPos() >= getOffsetToRefresh()) {
            tryScrollTo(ptrIndicator.getHeaderHeight(), DURATION_TO_CLOSE);
            performRefresh();
        } else if (status == PTR_STATUS_LOADING) {
            // During a refresh, the header is only pulled back when dragged past its height; if it
            // was pushed partly up, it stays there.
            if (ptrIndicator.getCurrentPos() > ptrIndicator.getHeaderHeight()) {
                tryScrollTo(ptrIndicator.getHeaderHeight(), DURATION_TO_CLOSE);
            }
        } else {
            tryScrollTo(0, DURATION_TO_CLOSE_HEADER);
        }
        // When the header is already at the start, no scroll runs, so the reset must happen here.
        if (!ptrIndicator.hasLeftStartPosition()) {
            tryToReset();
        }
    }

    private void performRefresh() {
        // The status changes before the callbacks, so listeners already see isRefreshing as true.
        status = PTR_STATUS_LOADING;
        notifyUIRefreshBegin();
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void tryToReset() {
        // Init and loading are left alone, so reaching the start during a refresh keeps it
        // running.
        if (status == PTR_STATUS_PREPARE || status == PTR_STATUS_COMPLETE) {
            status = PTR_STATUS_INIT;
            notifyUIReset();
        }
    }

    private void tryScrollTo(int to, int duration) {
        // No scroll starts for a zero distance, so the end-of-scroll reset does not run either.
        if (ptrIndicator.getCurrentPos() == to) {
            return;
        }
        scrollChecker.tryToScrollTo(to, duration);
    }

    /**
     * 刷新结束，收起头部
     */
    public void refreshComplete() {
        // Calls outside a refresh do nothing, so repeated calls after the first return at once.
        if (status != PTR_STATUS_LOADING) {
            return;
        }
        // Clearing this keeps a deferred auto-refresh from opening the header after the refresh
        // has ended.
        pendingAutoRefresh = false;
        status = PTR_STATUS_COMPLETE;
        notifyUIRefreshComplete();
        // With a finger down the header stays; the later release finds the complete status and
        // closes it.
        if (ptrIndicator.isUnderTouch()) {
            return;
        }
        if (ptrIndicator.hasLeftStartPosition()) {
            tryScrollTo(0, DURATION_TO_CLOSE_HEADER);
        } else {
            tryToReset();
        }
    }

    /**
     * 不用下拉，直接进入刷新状态并回调刷新监听
     */
    public void autoRefresh() {
        // Only starts from init, so it does nothing during a pull or a refresh.
        if (status != PTR_STATUS_INIT) {
            return;
        }
        status = PTR_STATUS_PREPARE;
        notifyUIRefreshPrepare();
        if (ptrIndicator.getHeaderHeight() > 0) {
            tryScrollTo(ptrIndicator.getHeaderHeight(), DURATION_TO_CLOSE);
        } else {
            // 还没有测量出头部高度，布局后再展开头部
            pendingAutoRefresh = true;
        }
        // The refresh listener is called at once, even when the header opens only after layout.
        performRefresh();
    }

    protected void notifyUIReset() {
        if (uiRefreshListener != null) {
            uiRefreshListener.onUIReset(this);
        }
    }

    protected void notifyUIRefreshPrepare() {
        if (uiRefreshListener != null) {
            uiRefreshListener.onUIRefreshPrepare(this);
        }
    }

    protected void notifyUIRefreshBegin() {
        if (uiRefreshListener != null) {
            uiRefreshListener.onUIRefreshBegin(this);
        }
    }

    protected void notifyUIRefreshComplete() {
        if (uiRefreshListener != null) {
            uiRefreshListener.onUIRefreshComplete(this);
        }
    }

    protected void notifyUIPositionChange(boolean isUnderTouch, byte status, PtrIndicator indicator) {
        if (uiRefreshListener != null) {
            uiRefreshListener.onUIPositionChange(this, isUnderTouch, status, indicator);
        }
    }

    /**
     * 供子类在嵌套滚动时拖动头部
     */
    protected void onPull(float deltaY) {
        // Marking the touch keeps the state from resetting mid-pull, as in onTouchEvent.
        ptrIndicator.setUnderTouch(true);
        movePos(deltaY);
    }

    /**
     * 供子类在嵌套滚动结束时松手
     */
    protected void onPullReleased() {
        ptrIndicator.setUnderTouch(false);
        onRelease();
    }

    protected PtrIndicator getPtrIndicator() {
        return ptrIndicator;
    }

    /**
     * 逐帧把头部滚动到目标位置
     */
    private class ScrollChecker implements Runnable {
        /**
         * lastY here is the scroller's previous value, separate from the outer class's touch
         * lastY.
         */
        private final Scroller scroller = new Scroller(getContext());
        private int lastY;
        private boolean running;

        @Override
        public void run() {
            boolean finished = !scroller.computeScrollOffset() || scroller.isFinished();
            int curY = scroller.getCurrY();
            // The scroller runs from 0 to the total distance, so each frame passes only its own
            // step to movePos; going from 130 to 100, the steps add up to -30.
            int deltaY = curY - lastY;
            lastY = curY;
            if (deltaY != 0) {
                movePos(deltaY);
            }
            if (finished) {
                running = false;
                // After the last frame, the state resets if the header ended at the start.
                if (!ptrIndicator.hasLeftStartPosition()) {
                    tryToReset();
                }
            } else {
                postOnAnimation(this);
            }
        }

        void tryToScrollTo(int to, int duration) {
            // Any running scroll is stopped first, so the newest target wins.
            abort();
            int from = ptrIndicator.getCurrentPos();
            lastY = 0;
            scroller.startScroll(0, 0, 0, to - from, duration);
            running = true;
            postOnAnimation(this);
        }

        void abort() {
            if (running) {
                removeCallbacks(this);
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                }
                running = false;
            }
        }
    }

    /**
     * 下拉刷新监听
     */
    public interface OnRefreshListener {
        /**
         * Called once each time a refresh starts, either from a release past the line or from
         * autoRefresh.
         */
        void onRefresh(PtrFrameLayout frame);
    }

    /**
     * 头部界面随下拉状态变化的回调
     */
    public interface UIRefreshListener {
        /**
         * 头部收起，回到初始状态
         */
        void onUIReset(PtrFrameLayout frame);

        /**
         * 开始下拉
         */
        void onUIRefreshPrepare(PtrFrameLayout frame);

        /**
         * 开始刷新
         */
        void onUIRefreshBegin(PtrFrameLayout frame);

        /**
         * 刷新完成
         */
        void onUIRefreshComplete(PtrFrameLayout frame);

        /**
         * 下拉位置变化
         */
        void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
    }
}
