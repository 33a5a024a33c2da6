/*
 * Lays out a scrollable grid with a fixed header row and first column, rebuilding every child on
 * each layout pass. The adapter's sizes are cached in widths and heights and cleared by the data
 * observer. onLayout first returns all children to per-type pools and clamps the scroll offsets.
 * It then asks the adapter only for cells that reach into the visible area, reusing pooled views.
 * Drags past the touch slop change the offsets, and flings drive a Scroller that flingRunnable
 * steps each frame; scrollToOffset requests a new layout whenever the offsets move.
 */
package com.evvavio.fileviewer.sqlite.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * A grid whose header row (row -1) and first column (column -1) stay in place while the other
 * cells scroll both ways. Only the cells in view are asked from the adapter, and the views that
 * leave are offered again as convertView for the same view type.
 */
public class TableFixHeaders extends ViewGroup {

    private TableAdapter adapter;

    /**
     * Column widths and row heights as the adapter gives them; index 0 holds column -1 and row -1.
     * They are null until the next measure after the adapter or its data changed.
     */
    private int[] widths;
    private int[] heights;

    /**
     * How far the scrolling part is scrolled, in pixels.
     */
    private int offsetX;
    /**
     * Kept between 0 and maxOffsetX/maxOffsetY by clampOffsets at layout and by the touch and
     * fling bounds.
     */
    private int offsetY;

    /**
     * Views taken off at the start of each layout, queued by view type until addCell offers them
     * as convertView.
     */
    private final SparseArray<ArrayDeque<View>> recycledViews = new SparseArray<ArrayDeque<View>>();
    /**
     * Parallel to the child list: entry i is the view type of getChildAt(i), which recycleChildren
     * needs to pick a queue.
     */
    private final List<Integer> childTypes = new ArrayList<Integer>();

    private final int touchSlop;
    private final int minimumVelocity;
    private final int maximumVelocity;
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private float lastX;
    private float lastY;
    private boolean dragging;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Dropping the cached sizes makes readSizes ask the adapter again in the next measure
            // or layout.
            widths = null;
            heights = null;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    private final Runnable flingRunnable = new Runnable() {
        @Override
        public void run() {
            // Each frame moves the offsets to the scroller's position and posts itself again until
            // the fling ends or is forced to finish.
            if (scroller.computeScrollOffset()) {
                scrollToOffset(scroller.getCurrX(), scroller.getCurrY());
                postOnAnimation(this);
            }
        }
    };

    public TableFixHeaders(Context context) {
        this(context, null);
    }

    public TableFixHeaders(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
        scroller = new Scroller(context);
    }

    /**
     * Shows the adapter's cells from the top left; the views of an earlier adapter are dropped.
     */
    public void setAdapter(TableAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        // Child views and their type list are cleared together so the two stay aligned.
        removeAllViews();
        childTypes.clear();
        recycledViews.clear();
        scroller.forceFinished(true);
        offsetX = 0;
        offsetY = 0;
        dataSetObserver.onChanged();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        readSizes();
        // The wanted size is the sum of all widths or heights, including the fixed ones, limited
        // by the measure spec.
        setMeasuredDimension(resolveSize(sum(widths, 0), widthMeasureSpec),
                resolveSize(sum(heights, 0), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every layout starts from no children; recycling first lets this pass's addCell calls
        // reuse the views just removed.
        recycleChildren();
        readSizes();
        // widths is empty only without an adapter or with a negative column count, and then
        // nothing is shown.
        if (widths.length == 0) {
            return;
        }
        // The data or the view size may have changed since the offsets were set.
        clampOffsets();

        int width = r - l;
        int height = b - t;
        int fixedWidth = widths[0];
        int fixedHeight = heights[0];

        // Scrolled cells are added first and fixed ones last, so the fixed row and column are drawn
        // over any cell that is partly scrolled under them.
        int top = fixedHeight - offsetY;
        // Rows entirely above the header are skipped. With fixedHeight 40, offsetY 100 and rows 50
        // high, row 1 spans -60..-10 and row 2 spans -10..40, so the first row added is array row
        // 3 at 40..90, which is adapter row 2.
        for (int row = 1; row < heights.length && top < height; row++) {
            int bottom = top + heights[row];
            if (bottom > fixedHeight) {
                int left = fixedWidth - offsetX;
                for (int column = 1; column < widths.length && left < width; column++) {
                    int right = left + widths[column];
                    if (right > fixedWidth) {
                        addCell(row - 1, column - 1, left, top, right, bottom);
                    }
                    left = right;
                }
                // The fixed-column cell of a visible row is added after that row's scrolled cells.
                addCell(row - 1, -1, 0, top, fixedWidth, bottom);
            }
            top = bottom;
        }
        int left = fixedWidth - offsetX;
        for (int column = 1; column < widths.length && left < width; column++) {
            int right = left + widths[column];
            if (right > fixedWidth) {
                addCell(-1, column - 1, left, 0, right, fixedHeight);
            }
            left = right;
        }
        // The corner is added last so it is drawn above both the header row and the fixed column.
        addCell(-1, -1, 0, 0, fixedWidth, fixedHeight);
        invalidate();
    }

    private void readSizes() {
        if (widths != null) {
            return;
        }
        if (adapter == null || adapter.getColumnCount() < 0) {
            widths = new int[0];
            heights = new int[0];
            return;
        }
        widths = new int[adapter.getColumnCount() + 1];
        for (int i = 0; i < widths.length; i++) {
            // Index i holds adapter column i - 1, so the fixed column -1 lands at index 0.
            widths[i] = adapter.getColumnWidth(i - 1);
        }
        heights = new int[adapter.getRowCount() + 1];
        for (int i = 0; i < heights.length; i++) {
            heights[i] = adapter.getRowHeight(i - 1);
        }
    }

    private static int sum(int[] sizes, int from) {
        int total = 0;
        for (int i = from; i < sizes.length; i++) {
            total += sizes[i];
        }
        return total;
    }

    private int maxOffsetX() {
        // Scrollable width minus the room right of the fixed column: a 100 px fixed column, five
        // 80 px columns and a 300 px view give 400 - 200 = 200.
        return Math.max(0, sum(widths, 1) - (getWidth() - widths[0]));
    }

    private int maxOffsetY() {
        return Math.max(0, sum(heights, 1) - (getHeight() - heights[0]));
    }

    private void clampOffsets() {
        offsetX = Math.max(0, Math.min(offsetX, maxOffsetX()));
        offsetY = Math.max(0, Math.min(offsetY, maxOffsetY()));
    }

    private void scrollToOffset(int x, int y) {
        if (x != offsetX || y != offsetY) {
            offsetX = x;
            offsetY = y;
            requestLayout();
        }
    }

    private void addCell(int row, int column, int left, int top, int right, int bottom) {
        int type = adapter.getItemViewType(row, column);
        View convertView = null;
        // Views of IGNORE_ITEM_VIEW_TYPE are never pooled nor offered for reuse.
        if (type != TableAdapter.IGNORE_ITEM_VIEW_TYPE) {
            ArrayDeque<View> views = recycledViews.get(type);
            if (views != null) {
                // poll gives null on an empty queue, so the adapter then makes a new view.
                convertView = views.poll();
            }
        }
        View view = adapter.getView(row, column, convertView, this);
        LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = generateDefaultLayoutParams();
        }
        childTypes.add(type);
        // addViewInLayout with true does not request another layout, which matters because this
        // runs inside onLayout.
        addViewInLayout(view, -1, params, true);
        // Cells are measured exactly to their column width and row height, whatever their layout
        // params ask.
        view.measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
        view.layout(left, top, right, bottom);
    }

    private void recycleChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            int type = childTypes.get(i);
            if (type == TableAdapter.IGNORE_ITEM_VIEW_TYPE) {
                continue;
            }
            ArrayDeque<View> views = recycledViews.get(type);
            if (views == null) {
                views = new ArrayDeque<View>();
                recycledViews.put(type, views);
            }
            views.add(getChildAt(i));
        }
        removeAllViewsInLayout();
        childTypes.clear();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // A touch during a fling stops it and is taken as a drag.
                dragging = !scroller.isFinished();
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move beyond the slop on either axis from the down point starts a drag;
                // returning true then routes the rest of the gesture to onTouchEvent.
                if (Math.abs(event.getX() - lastX) > touchSlop || Math.abs(event.getY() - lastY) > touchSlop) {
                    dragging = true;
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            // Obtained on the first event of a gesture and recycled at up or cancel.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Offsets grow opposite to the finger: a 30 px move to the left gives dx 30 and
                // scrolls the content left.
                float dx = lastX - event.getX();
                float dy = lastY - event.getY();
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                }
                if (dragging && widths != null && widths.length > 0) {
                    // lastX and lastY move only while dragging, so before the drag starts the slop
                    // is measured from the down point.
                    lastX = event.getX();
                    lastY = event.getY();
                    scrollToOffset(Math.max(0, Math.min(offsetX + (int) dx, maxOffsetX())),
                            Math.max(0, Math.min(offsetY + (int) dy, maxOffsetY())));
                }
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                int velocityX = (int) velocityTracker.getXVelocity();
                int velocityY = (int) velocityTracker.getYVelocity();
                if (dragging && widths != null && widths.length > 0
                        && (Math.abs(velocityX) > minimumVelocity || Math.abs(velocityY) > minimumVelocity)) {
                    // Velocities are negated for the same reason as dx, and the bounds keep the
                    // fling between 0 and the maximum offsets.
                    scroller.fling(offsetX, offsetY, -velocityX, -velocityY, 0, maxOffsetX(), 0, maxOffsetY());
                    postOnAnimation(flingRunnable);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        // Every event is consumed, so a gesture that starts on empty space still gets its moves.
        return true;
    }
}
