/*
 * Draws a horizontal progress bar: a rounded track that fills the padded area, with a second
 * rounded bar over it whose width is the stored percentage of the track width. setPercent clamps
 * the value and requests a redraw, and onDraw recomputes both bars from the current size each
 * time.
 */
package com.evvavio.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.evvavio.app.R;

/**
 * 横向进度条：灰色底线上按百分比画出进度
 */
public class PercentLineView extends View {

    private int percent;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by onDraw for both bars, so drawing allocates nothing.
     */
    private final RectF rect = new RectF();

    public PercentLineView(Context context) {
        this(context, null);
    }

    public PercentLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.spilt_line_color));
        progressPaint.setColor(ContextCompat.getColor(context, R.color.color_4));
    }

    /**
     * 百分比 0～100，超出范围时取边界值
     */
    public void setPercent(int percent) {
        // For example 150 becomes 100 and -5 becomes 0.
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public int getPercent() {
        return percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // A corner radius of half the height gives the bars round ends.
        float radius = (bottom - top) / 2;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        // At 0 nothing is drawn over the track; for a track from 0 to 200 at 30 percent, the bar
        // ends at 60.
        if (percent > 0) {
            rect.set(left, top, left + (right - left) * percent / 100f, bottom);
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
