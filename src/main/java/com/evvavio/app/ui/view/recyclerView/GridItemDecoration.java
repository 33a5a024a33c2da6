/*
 * Draws dividers between the cells of a GridLayoutManager list. getItemOffsets reserves space to
 * the right of and below each single-span cell, and onDraw paints the divider drawable into that
 * space. Both go through getColumn, so full-span rows, items without an adapter position and lists
 * with other layout managers get no space and no lines.
 */
package com.evvavio.app.ui.view.recyclerView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的分割线：在占一格的条目右边（最后一列除外）和下边画系统的列表分割线，
 * 占满一行的头部和底部不画
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private final Drawable divider;

    public GridItemDecoration(Context context) {
        // Reads the theme's listDivider drawable, which may be null; in that case dividerSize is
        // 0, so no space is reserved and onDraw returns at once.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    private int dividerSize() {
        if (divider == null) {
            return 0;
        }
        // Uses the larger intrinsic side with a floor of 1 pixel, so a drawable that reports -1
        // for both sides, such as a plain colour, still gives a 1 pixel line.
        return Math.max(1, Math.max(divider.getIntrinsicHeight(), divider.getIntrinsicWidth()));
    }

    /**
     * 返回条目所在的列，占满一行的条目返回 -1
     */
    private int getColumn(RecyclerView parent, View child) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (!(layoutManager instanceof GridLayoutManager)) {
            return -1;
        }
        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
        int position = parent.getChildAdapterPosition(child);
        if (position == RecyclerView.NO_POSITION) {
            return -1;
        }
        int spanCount = gridLayoutManager.getSpanCount();
        GridLayoutManager.SpanSizeLookup lookup = gridLayoutManager.getSpanSizeLookup();
        // An item whose span size covers the whole row, such as a header, counts as full-width;
        // with 3 spans, a span size of 3 returns -1.
        if (lookup.getSpanSize(position) >= spanCount) {
            return -1;
        }
        return lookup.getSpanIndex(position, spanCount);
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int column = getColumn(parent, view);
        if (column < 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int size = dividerSize();
        // With 3 spans, columns 0 and 1 get a right gap equal to size and column 2 gets none, so
        // the last column sits flush with the edge.
        int right = column < getSpanCount(parent) - 1 ? size : 0;
        outRect.set(0, 0, right, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int size = dividerSize();
        int spanCount = getSpanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int column = getColumn(parent, child);
            if (column < 0) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // 下边
            int left = child.getLeft() - params.leftMargin;
            // For a cell that has a right divider, the bottom line is extended by size so it also
            // fills the corner where the vertical and horizontal lines meet.
            int right = child.getRight() + params.rightMargin + (column < spanCount - 1 ? size : 0);
            int top = child.getBottom() + params.bottomMargin;
            divider.setBounds(left, top, right, top + size);
            divider.draw(c);
            // 右边
            if (column < spanCount - 1) {
                int vLeft = child.getRight() + params.rightMargin;
                int vTop = child.getTop() - params.topMargin;
                int vBottom = child.getBottom() + params.bottomMargin;
                divider.setBounds(vLeft, vTop, vLeft + size, vBottom);
                divider.draw(c);
            }
        }
    }
}
