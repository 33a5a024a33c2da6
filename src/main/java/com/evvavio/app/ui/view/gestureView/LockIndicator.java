/*
 * Draws a small 3x3 preview of a lock pattern. Each node whose number, 1 to 9, appears as a digit
 * in the path string is drawn with the pressed drawable, and every other node with the normal one.
 * The node size comes from the pressed drawable's intrinsic size, each gap is a quarter of it, and
 * onMeasure reports the grid size built from those values. setPath replaces the string and
 * redraws.
 */
package com.evvavio.app.ui.view.gestureView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.evvavio.app.R;

public class LockIndicator extends View {
    private final int columnCount = 3;
    private final int rowCount = 3;
    private int nodeWidth = 40;
    private int nodeHeight = 40;
    private int horizontalGap = 5;
    private int verticalGap = 5;
    private final int strokeWidth = 3;
    private String path;
    private Paint paint = null;
    private Drawable normalDrawable = null;
    private Drawable pressedDrawable = null;

    /**
     * This constructor loads no drawables, so onDraw returns at once and onMeasure falls back to
     * the default.
     */
    public LockIndicator(Context context) {
        super(context);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        normalDrawable = ContextCompat.getDrawable(getContext(), R.drawable.lock_pattern_node_normal);
        pressedDrawable = ContextCompat.getDrawable(getContext(), R.drawable.lock_pattern_node_pressed);

        if (pressedDrawable != null) {
            nodeWidth = pressedDrawable.getIntrinsicWidth();
            nodeHeight = pressedDrawable.getIntrinsicHeight();
            // A 48x48 pressed drawable gives gaps of 12.
            horizontalGap = nodeWidth / 4;
            verticalGap = nodeHeight / 4;

            // Both drawables are bounded at the origin, so onDraw positions each node by
            // translating the canvas rather than moving the bounds.
            pressedDrawable.setBounds(0, 0, nodeWidth, nodeHeight);
            normalDrawable.setBounds(0, 0, nodeWidth, nodeHeight);
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        if (pressedDrawable == null || normalDrawable == null) {
            return;
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0, no; col < 3; col++) {
                paint.setColor(Color.TRANSPARENT);
                // With 48-pixel nodes and 12-pixel gaps, node 5 (row 1, column 1) is placed at 48
                // + 12 = 60 on each axis.
                int leftX = col * nodeHeight + col * verticalGap;
                int topY = row * nodeWidth + row * horizontalGap;
                no = col + 1;
                canvas.save();
                canvas.translate(leftX, topY);
                no = row * 3 + no;
                String sno = String.valueOf(no);
                // contains works because node numbers are single digits, so order in the path does
                // not matter. For example, "1235" presses nodes 1, 2, 3 and 5. A null or empty
                // path draws every node normal.
                if (!TextUtils.isEmpty(path)) {
                    if (!path.contains(sno)) {
                        normalDrawable.draw(canvas);
                    } else {
                        pressedDrawable.draw(canvas);
                    }
                } else {
                    normalDrawable.draw(canvas);
                }
                canvas.restore();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (pressedDrawable == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // These formulas match the offsets in onDraw: 48-pixel nodes with 12-pixel gaps give 48 *
        // 3 + 12 * 2 = 168 pixels on each side.
        int width = nodeHeight * columnCount + verticalGap * (columnCount - 1);
        int height = nodeWidth * rowCount + horizontalGap * (rowCount - 1);
        setMeasuredDimension(width, height);
    }

    public void setPath(final String path) {
        this.path = path;
        // invalidate makes the new path appear on the next draw.
        invalidate();
    }
}
