/*
 * Draws the theme's listDivider drawable between RecyclerView children and reserves room for it.
 * The constructor reads the drawable from the context's theme. getItemOffsets adds space after
 * each item on the side chosen by orientation. onDraw paints a divider along both the bottom and
 * the right edge of every attached child, whatever orientation was given.
 */
package com.evvavio.app.ui.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * A single-attribute array, so the drawable sits at index 0 of the TypedArray.
     */
    private static final int[] DIVIDER_ATTRS = { android.R.attr.listDivider };
    private Drawable mDivider;
    private int orientation;

    public RecyclerDividerDecoration(Context context, int orientation) {
        final TypedArray ta = context.obtainStyledAttributes(DIVIDER_ATTRS);
        mDivider = ta.getDrawable(0);
        // The TypedArray is recycled right after reading because only the drawable is kept.
        ta.recycle();
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent,RecyclerView.State state) {
        drawVertical(c, parent);
        drawHorizontal(c, parent);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        // The divider spans the parent's width inside its left and right padding.
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts just below the child's bottom margin and is one intrinsic height tall.
            // Example: a child bottom of 200, a margin of 8 and a 2 px drawable give bounds from
            // 208 to 210.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        // The divider spans the parent's height inside its top and bottom padding.
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Mirrors drawVertical along the x axis: it starts after the right margin and is one
            // intrinsic width wide.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,RecyclerView.State state) {
        // 0 means a horizontal list
        if (orientation == 0) {
            // Space goes to the right of each item; in the other branch it goes below each item.
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }else {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        }
    }
}
