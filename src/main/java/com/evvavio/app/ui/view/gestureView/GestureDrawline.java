/*
 * Turns touches into a 3x3 lock pattern. Touches are hit-tested against the GesturePoint bounds
 * shared with GestureContentView; each hit point is marked selected and its number appended to a
 * digit string. Connecting lines are drawn into an offscreen bitmap that onDraw copies to the
 * screen. Confirmed segments are kept in linePairs and repainted on every move, which also erases
 * the previous line to the finger. When the finger lifts, the digits go to the PatternListener,
 * while the digits, segments and point states remain until showErrorForDelay posts its reset.
 */
package com.evvavio.app.ui.view.gestureView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.PhoneUtil;
import com.evvavio.app.ui.entities.GesturePoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GestureDrawline extends View {
    private List<GesturePoint> list;
    /**
     * Segments between selected points, in order; the bitmap is rebuilt from this list on each
     * move and cleared on reset.
     */
    private List<Pair<GesturePoint, GesturePoint>> linePairs;
    /**
     * One digit per selected point in selection order; for example, the path 1, then 5, then 9
     * gives "159".
     */
    private StringBuilder pattern;
    /**
     * Keyed "a,b" with the smaller number first, the same form findMiddlePoint builds.
     */
    private Map<String, GesturePoint> linkPoints;
    private int[] screenSize;
    private Paint paint;
    private Bitmap bitmap;
    /**
     * Draws into bitmap, a square whose side is screenSize[0]; onDraw copies that bitmap onto the
     * view.
     */
    private Canvas canvas;
    /**
     * The last selected point. It is null before the first hit of a gesture and again after
     * ACTION_UP.
     */
    private GesturePoint currentPoint;
    private static final int lineStrokeWidth = 10;
    private int lastTouchY;
    /**
     * Cleared while an error is shown, so touches are consumed without effect until ResetTask sets
     * it again.
     */
    private boolean inputEnabled = true;
    private PatternListener listener;

    /**
     * onDraw and onTouchEvent rely on the paint, bitmap, list and listener, which only the
     * list-taking constructor sets.
     */
    public GestureDrawline(Context context) {
        super(context);
    }

    public GestureDrawline(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GestureDrawline(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureDrawline(Context context, List<GesturePoint> list, PatternListener listener) {
        super(context);
        screenSize = PhoneUtil.getScreenSize(context);
        paint = new Paint(Paint.DITHER_FLAG);
        bitmap = Bitmap.createBitmap(screenSize[0], screenSize[0], Bitmap.Config.ARGB_8888);
        canvas = new Canvas();
        canvas.setBitmap(bitmap);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineStrokeWidth);
        paint.setColor(getResources().getColor(R.color.set_tip_for_save));
        paint.setAntiAlias(true);
        this.list = list;
        linePairs = new ArrayList<Pair<GesturePoint, GesturePoint>>();
        createLinks();
        this.listener = listener;
        this.pattern = new StringBuilder();
    }

    // Maps a pair of point numbers to the point lying between them
    private void createLinks() {
        // Only three-in-a-line pairs appear: rows 1-3, 4-6 and 7-9, columns 1-7, 2-8 and 3-9, and
        // diagonals 1-9 and 3-7. The list must already be filled, or the values would be null.
        linkPoints = new HashMap<String, GesturePoint>();
        linkPoints.put("1,3", findPointByNum(2));
        linkPoints.put("1,7", findPointByNum(4));
        linkPoints.put("1,9", findPointByNum(5));
        linkPoints.put("2,8", findPointByNum(5));
        linkPoints.put("3,7", findPointByNum(5));
        linkPoints.put("3,9", findPointByNum(6));
        linkPoints.put("4,6", findPointByNum(5));
        linkPoints.put("7,9", findPointByNum(8));
    }

    private GesturePoint findPointByNum(int num) {
        for (final GesturePoint gesturePoint : list) {
            if (gesturePoint.getNum() == num)
                return gesturePoint;
        }
        // Returns null when no point carries that number.
        return null;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    // Point states: 0 normal, 1 selected, 2 error
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // While input is disabled the event is still consumed, so no later events are passed
        // elsewhere.
        if (!inputEnabled)
            return true;
        // The normal colour is restored on every event because showErrorLines switches the shared
        // paint to the error colour.
        paint.setColor(getResources().getColor(R.color.set_tip_for_save));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                final int x = (int) event.getX();
                this.lastTouchY = (int) event.getY();
                // A DOWN that lands in a gap leaves currentPoint null, and the first point reached
                // on a later MOVE becomes the start instead.
                this.currentPoint = findPointAt(x, lastTouchY);
                if (this.currentPoint != null) {
                    this.currentPoint.setPointState(1);
                    pattern.append(currentPoint.getNum());
                }
                this.invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Repainting only the confirmed segments wipes the line that the previous move
                // drew to the finger.
                redrawLines();
                final GesturePoint nextPoint = findPointAt((int) event.getX(), (int) event.getY());
                if (this.currentPoint == null && nextPoint == null)
                    return true;
                if (this.currentPoint == null) {
                    this.currentPoint = nextPoint;
                    this.currentPoint.setPointState(1);
                    pattern.append(currentPoint.getNum());
                }
                // A hit counts only if it is a different point that is not yet selected, so each
                // point enters the pattern at most once.
                if (nextPoint != null
                        && !this.currentPoint.equals(nextPoint)
                        && 1 != nextPoint.getPointState()) {
                    canvas.drawLine(this.currentPoint.getCenterX(), this.currentPoint.getCenterY(),
                            nextPoint.getCenterX(), nextPoint.getCenterY(), this.paint);
                    nextPoint.setPointState(1);
                    final GesturePoint midPoint = findMiddlePoint(this.currentPoint, nextPoint);
                    // If the jump skips over an unselected point, that point is added first. For
                    // example, with current 1 and next 3 while 2 is free, the key "1,3" yields 2,
                    // the pattern "1" becomes "123", and two segments, 1-2 and 2-3, are stored. If
                    // 2 is already selected, only 1-3 is stored and just 3 is appended.
                    if (midPoint != null
                            && 1 != midPoint.getPointState()) {
                        final Pair<GesturePoint, GesturePoint> leftPair = new Pair<>(this.currentPoint, midPoint);
                        linePairs.add(leftPair);
                        pattern.append(midPoint.getNum());
                        final Pair<GesturePoint, GesturePoint> rightPair = new Pair<>(midPoint, nextPoint);
                        linePairs.add(rightPair);
                        pattern.append(nextPoint.getNum());
                        midPoint.setPointState(1);
                        this.currentPoint = nextPoint;
                    } else {
                        final Pair<GesturePoint, GesturePoint> pair = new Pair<>(this.currentPoint, nextPoint);
                        linePairs.add(pair);
                        pattern.append(nextPoint.getNum());
                        this.currentPoint = nextPoint;
                    }
                } else {
                    // Away from any new point, a line is drawn from the current centre to the
                    // finger. The next move erases it.
                    canvas.drawLine(this.currentPoint.getCenterX(), this.currentPoint.getCenterY(),
                            event.getX(), event.getY(), this.paint);
                }
                this.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                this.currentPoint = null;
                // The listener can receive "" when no point was touched. The pattern is not
                // cleared here, so a later showErrorForDelay call, even with 0, is needed to start
                // a fresh attempt.
                listener.onPatternComplete(pattern.toString());
                break;
        }
        // Returning true for each action keeps the MOVE and UP events of the gesture coming to
        // this view.
        return true;
    }

    /**
     * A positive delay shows the error lines and blocks input until the reset. A zero or negative
     * delay skips the error display and only posts the reset. new Handler() binds to the calling
     * thread's Looper, so this must be called on a thread that has one, normally the main thread.
     */
    public void showErrorForDelay(long sleepTimes) {
        if (sleepTimes > 0) {
            inputEnabled = false;
            showErrorLines();
        }
        new Handler().postDelayed(new ResetTask(), sleepTimes);
    }

    private final class ResetTask implements Runnable {
        @Override
        public void run() {
            // ResetTask restores the state that onTouchEvent expects at the start of a gesture: an
            // empty pattern, no segments, a cleared bitmap and every point normal.
            pattern = new StringBuilder();
            linePairs.clear();
            redrawLines();
            for (GesturePoint point : list) {
                point.setPointState(0);
            }
            invalidate();
            inputEnabled = true;
        }
    }

    /**
     * Bounds are half-open, and the first point in list order that matches wins. Gaps between
     * circles return null.
     */
    private GesturePoint findPointAt(final int x, final int y) {
        for (final GesturePoint point : list) {
            int leftX = point.getLeftX();
            int rightX = point.getRightX();
            if (x >= leftX && x < rightX) {
                int topY = point.getTopY();
                int bottomY = point.getBottomY();
                if (y >= topY && y < bottomY)
                    return point;
            }
        }
        return null;
    }

    /**
     * p1 and p2 are ordered into the key form used by createLinks. Adjacent pairs such as 1 and 2
     * have no entry and yield null.
     */
    private GesturePoint findMiddlePoint(final GesturePoint p1, final GesturePoint p2) {
        int smaller = p1.getNum();
        int bigger = p2.getNum();
        String key;
        if (smaller < bigger) {
            key = smaller + "," + bigger;
        } else {
            key = bigger + "," + smaller;
        }
        return linkPoints.get(key);
    }

    private void redrawLines() {
        // CLEAR mode resets every pixel of the bitmap to transparent before the segments are drawn
        // again.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        for (Pair<GesturePoint, GesturePoint> pair : linePairs) {
            canvas.drawLine(pair.first.getCenterX(), pair.first.getCenterY(),
                    pair.second.getCenterX(), pair.second.getCenterY(),
                    this.paint);
        }
    }

    private void showErrorLines() {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        paint.setColor(getResources().getColor(R.color.set_paint_error));
        for (Pair<GesturePoint, GesturePoint> pair : linePairs) {
            // Only points at the ends of a segment turn to state 2. With a single-point pattern
            // such as "5", linePairs is empty and point 5 stays in state 1.
            pair.first.setPointState(2);
            pair.second.setPointState(2);
            canvas.drawLine(pair.first.getCenterX(), pair.first.getCenterY(),
                    pair.second.getCenterX(), pair.second.getCenterY(),
                    this.paint);
        }
        invalidate();
    }

    public interface PatternListener {
        /**
         * Receives the digit string built in onTouchEvent.
         */
        void onPatternComplete(String pattern);
    }
}
