/*
 * Draws a half-ring progress gauge in a FrameLayout, plus the percent as text. The centre of the
 * arc sits at the bottom of the content area, so only the upper half of the circle is inside the
 * view. A gray track arc is drawn first, then a coloured arc whose sweep is proportional to the
 * clamped percent, then the text just above the centre. Child views, if any, are laid out by
 * FrameLayout as usual.
 */
package com.evvavio.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evvavio.app.R;

/**
 * 首页产品的募集进度：上半圆弧，灰色底弧上按百分比画出进度，圆心处显示百分数
 */
public class HomeHalfCircleLayout extends FrameLayout {

    private int percent;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float strokeWidth;

    public HomeHalfCircleLayout(Context context) {
        this(context, null);
    }

    public HomeHalfCircleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHalfCircleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FrameLayout skips onDraw by default; without this line nothing below would be painted.
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        // Stroke width is 4dp in pixels, and radius calculations subtract half of it so the stroke
        // stays inside the content area.
        strokeWidth = 4 * density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.spilt_line_color));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.color_4));
        textPaint.setColor(ContextCompat.getColor(context, R.color.color_4));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 12sp, so the text follows the user's font scaling.
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * 进度百分比 0～100，超出范围时取边界值
     */
    public void setPercent(int percent) {
        // Clamps the value, so 130 is shown as 100% and -10 as 0%.
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public int getPercent() {
        return percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // 半圆的半径受宽的一半和高的限制
        float radius = Math.min(width / 2, height) - strokeWidth / 2;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2;
        // The centre is placed on the bottom edge of the content area, so the lower half of the
        // circle falls outside it.
        float cy = getPaddingTop() + height;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // A 180° start angle is the left point, and the 180° sweep runs clockwise over the top to
        // the right point.
        canvas.drawArc(oval, 180, 180, false, trackPaint);
        if (percent > 0) {
            // For example, 50 percent gives a 90° sweep, ending at the top of the arc.
            canvas.drawArc(oval, 180, 180 * percent / 100f, false, progressPaint);
        }
        // Drawing the baseline at cy − descent lifts the whole text, including descenders, above
        // the centre line.
        canvas.drawText(percent + "%", cx, cy - textPaint.descent(), textPaint);
    }
}
