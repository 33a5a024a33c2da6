/*
 * Plays a GIF decoded with android.graphics.Movie, looping continuously. setGifFile decodes the
 * file, resets the start time and requests a new layout. onMeasure sizes the view to the GIF
 * within its measure specs. onDraw picks the frame from elapsed uptime modulo the GIF's duration,
 * centres it, and invalidates again to draw the next frame.
 */
package com.evvavio.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 播放 gif 文件的 View，循环播放
 */
public class MyGifView extends View {

    private Movie movie;
    /**
     * 0 means playback has not started; the first onDraw records the real start time.
     */
    private long movieStart;

    public MyGifView(Context context) {
        this(context, null);
    }

    public MyGifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyGifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Movie 只能画在软件绘制的 Canvas 上
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * 设置要播放的 gif 文件，文件无法解码时不显示
     */
    public void setGifFile(String path) {
        // decodeFile yields null if the file cannot be decoded. The view then measures like a
        // plain View and draws nothing.
        movie = Movie.decodeFile(path);
        movieStart = 0;
        // A new file can have a different size, so a new measure pass is needed as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    public int getGifWidth() {
        return movie == null ? 0 : movie.width();
    }

    public int getGifHeight() {
        return movie == null ? 0 : movie.height();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // resolveSize honours EXACTLY and AT_MOST specs, and otherwise uses the GIF's own width
        // and height.
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (movie == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        int duration = movie.duration();
        if (duration <= 0) {
            // A GIF reporting no duration is given a 1000 ms cycle, which also avoids a modulo by
            // zero below.
            duration = 1000;
        }
        // For example, 2500 ms after the start of a 1000 ms GIF, the frame shown is the one at 500
        // ms.
        movie.setTime((int) ((now - movieStart) % duration));
        // 画在 View 中央
        float left = (getWidth() - movie.width()) / 2f;
        float top = (getHeight() - movie.height()) / 2f;
        movie.draw(canvas, left, top);
        // Requesting a redraw from inside onDraw keeps frames coming for as long as the view is
        // drawn.
        invalidate();
    }
}
