/*
 * Draws a circular border and, inside it, a water fill whose level follows a clamped 0–100
 * progress. The top edge of the fill is a moving wave made of quadratic Bézier segments. An
 * infinite ValueAnimator, started on attach and cancelled on detach, advances wavePhase from 0 to
 * 1 every 1.5 s. onDraw turns that phase into a horizontal shift of one wavelength. setStatus
 * switches both paints between a gray colour and the normal colour.
 */
package com.evvavio.app.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.evvavio.app.R;

/**
 * 下载进度：圆形容器中的水位随进度升高，水面是用贝塞尔曲线画出的流动波浪。
 * 状态 0 为正常颜色，状态 1 为出错时的灰色。
 */
public class BezierProgressView extends View {

    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_ERROR = 1;

    private int progress;
    private int status = STATUS_NORMAL;
    /**
     * Fraction of one wavelength, from 0 to 1, by which the wave is shifted to the right.
     */
    private float wavePhase;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path circlePath = new Path();
    private final Path wavePath = new Path();
    private final float borderWidth;
    private ValueAnimator waveAnimator;

    public BezierProgressView(Context context) {
        this(context, null);
    }

    public BezierProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BezierProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 2dp converted to pixels; for example, density 3 gives 6px.
        borderWidth = 2 * context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        wavePaint.setStyle(Paint.Style.FILL);
        applyColor();
    }

    /**
     * 设置进度 0～100
     */
    public void setMainData(int percent) {
        // Out-of-range input is clamped: 150 becomes 100 and -5 becomes 0.
        progress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    /**
     * 进度归零
     */
    public void clear() {
        progress = 0;
        // If the view is attached, the running animator overwrites the phase on its next frame, so
        // this reset lasts only until then.
        wavePhase = 0;
        invalidate();
    }

    /**
     * 0 正常，1 出错
     */
    public void setStatus(int status) {
        // Any value other than STATUS_ERROR uses the normal colour.
        this.status = status;
        applyColor();
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    private void applyColor() {
        int color = status == STATUS_ERROR
                ? ContextCompat.getColor(getContext(), R.color.step_gray)
                : ContextCompat.getColor(getContext(), R.color.color_1);
        borderPaint.setColor(color);
        wavePaint.setColor(color);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animator is made on each attach, so re-attaching after a detach restarts the wave.
        waveAnimator = ValueAnimator.ofFloat(0f, 1f);
        waveAnimator.setDuration(1500);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                wavePhase = (float) animation.getAnimatedValue();
                // Redraws only while the level is partial. At 0 nothing is filled, and at 100 the
                // amplitude is 0, so the movement would not be visible.
                if (progress > 0 && progress < 100) {
                    invalidate();
                }
            }
        });
        waveAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the listener from invalidating a view that is no longer
        // shown.
        if (waveAnimator != null) {
            waveAnimator.cancel();
            waveAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The inner radius leaves room for the border. For example, with 100×80 content and a 6px
        // border, radius = 40 − 6 = 34.
        float radius = Math.min(width, height) / 2 - borderWidth;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;

        // A stroke is centred on its path, so drawing it at radius + border/2 puts its inner edge
        // exactly at radius.
        canvas.drawCircle(cx, cy, radius + borderWidth / 2, borderPaint);
        if (progress <= 0) {
            return;
        }

        circlePath.reset();
        circlePath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        // The clip keeps the rectangular wave shape inside the circle; save and restore undo the
        // clip afterwards.
        canvas.clipPath(circlePath);

        float left = cx - radius;
        float diameter = radius * 2;
        // The water rises from the bottom of the circle. For example, radius 34 at progress 25
        // gives waterY = cy + 34 − 68 × 0.25 = cy + 17.
        float waterY = cy + radius - diameter * progress / 100f;
        // 满了就不再有波浪
        float amplitude = progress >= 100 ? 0 : radius / 10;
        float waveLength = diameter;
        float shift = wavePhase * waveLength;

        wavePath.reset();
        // The path starts one wavelength to the left of the circle, so after shifting right by up
        // to a full wavelength there is still no gap on the left edge.
        float startX = left - waveLength + shift;
        wavePath.moveTo(startX, waterY);
        // Each pass adds one full wavelength: a crest rising above waterY, then a trough dipping
        // below it. Passes continue until the path is a wavelength past the right edge.
        for (float x = startX; x < left + diameter + waveLength; x += waveLength) {
            wavePath.quadTo(x + waveLength / 4, waterY - amplitude, x + waveLength / 2, waterY);
            wavePath.quadTo(x + waveLength * 3 / 4, waterY + amplitude, x + waveLength, waterY);
        }
        // The path is closed along the bottom of the circle, so the area below the wave is filled.
        wavePath.lineTo(left + diameter + waveLength, cy + radius);
        wavePath.lineTo(startX, cy + radius);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
        canvas.restore();
    }
}
