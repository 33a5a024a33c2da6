/*
 * Draws a list of strings as a vertical wheel and selects the row resting between two lines at its
 * middle. One float, scrollPos, holds the scroll offset. Drags change it directly. Flings and
 * snaps run on an OverScroller, and computeScroll copies the scroller's position back each frame.
 * A finished fling is followed by a snap to the nearest row, and the snap's end calls onStopped,
 * which fixes selectedIndex and notifies the listener. The public setters change the same fields
 * without animating or notifying.
 */
package com.evvavio.app.ui.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：上下拖动或甩动选择一项，停下时对齐到最近的一项，中间两条线之间为选中项
 */
public class WheelView extends View {

    private List<String> items = new ArrayList<>();
    /**
     * After setVisibleItems this is always odd and at least 1, so one row sits exactly in the
     * middle.
     */
    private int visibleItems = 5;
    private boolean cyclic;
    private float textSize;
    private float selectedTextSize;
    private int textColor = Color.GRAY;
    private int selectedTextColor = Color.BLACK;
    private int lineColor = Color.LTGRAY;

    /**
     * 滚动位置（像素），等于选中项下标乘以行高
     */
    private float scrollPos;
    private int selectedIndex;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int minimumVelocity;
    private final int maximumVelocity;
    private float lastY;
    /**
     * True while the scroller runs a fling, so its end leads to a snap; false during a snap, whose
     * end settles the selection.
     */
    private boolean flinging;

    private OnWheelChangedListener onWheelChangedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
        textSize = sp(15);
        selectedTextSize = sp(15);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        // Stops any running animation so that computeScroll cannot overwrite the position set
        // next.
        scroller.forceFinished(true);
        // Keeps the old index but clamps it into the new list: index 7 with 3 items becomes 2, and
        // an empty list gives 0.
        setSelectedIndexInternal(Math.min(selectedIndex, Math.max(0, this.items.size() - 1)), false);
        requestLayout();
        invalidate();
    }

    public List<String> getItems() {
        return items;
    }

    public void setVisibleItems(int visibleItems) {
        // 保持奇数，选中项在正中
        this.visibleItems = Math.max(1, visibleItems % 2 == 0 ? visibleItems + 1 : visibleItems);
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * 文字大小，单位 sp
     */
    public void setTextSize(float sizeSp) {
        textSize = sp(sizeSp);
        // Row height follows the text sizes, so the offset is recomputed to keep the selected row
        // centred; the measured height changes too, hence requestLayout.
        scrollPos = selectedIndex * itemHeight();
        requestLayout();
    }

    /**
     * 选中项文字大小，单位 sp
     */
    public void setSelectedTextSize(float sizeSp) {
        selectedTextSize = sp(sizeSp);
        scrollPos = selectedIndex * itemHeight();
        requestLayout();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        invalidate();
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        onWheelChangedListener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSelectedItem() {
        return items.isEmpty() ? null : items.get(selectedIndex);
    }

    /**
     * 直接选中一项（不回调监听）
     */
    public void setSelectedIndex(int index) {
        scroller.forceFinished(true);
        setSelectedIndexInternal(index, false);
        invalidate();
    }

    private void setSelectedIndexInternal(int index, boolean notify) {
        int count = items.size();
        if (count == 0) {
            selectedIndex = 0;
            scrollPos = 0;
            return;
        }
        // Out-of-range input is clamped rather than rejected: -2 gives 0, and 9 with 4 items gives
        // 3.
        index = Math.max(0, Math.min(count - 1, index));
        selectedIndex = index;
        scrollPos = index * itemHeight();
        if (notify && onWheelChangedListener != null) {
            onWheelChangedListener.onChanged(this, index);
        }
    }

    private float itemHeight() {
        // Row height is 2.2 times the larger text size in pixels; for example, 15 sp at a scale of
        // 2 is 30 px, giving a 66 px row.
        return Math.max(textSize, selectedTextSize) * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for visibleItems rows plus padding, e.g. 5 rows of 66 px give 330 px;
        // resolveSize lets an exact size, or a smaller at-most size, win.
        int height = (int) (itemHeight() * visibleItems) + getPaddingTop() + getPaddingBottom();
        int width = getSuggestedMinimumWidth();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private int wrap(int index) {
        int count = items.size();
        // Java's % keeps the sign of the dividend, so -1 % 5 is -1 and the correction gives 4; the
        // list must not be empty here.
        int result = index % count;
        return result < 0 ? result + count : result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = items.size();
        float itemHeight = itemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;

        linePaint.setColor(lineColor);
        canvas.drawLine(getPaddingLeft(), centerY - itemHeight / 2, getWidth() - getPaddingRight(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(getPaddingLeft(), centerY + itemHeight / 2, getWidth() - getPaddingRight(), centerY + itemHeight / 2, linePaint);

        if (count == 0) {
            return;
        }
        // Finds the row nearest the offset: 100 px over 66 px rows is 1.52, and adding 0.5 then
        // flooring gives 2.
        int center = (int) Math.floor(scrollPos / itemHeight + 0.5f);
        // One row more than half the visible count on each side (3 for 5 rows), so rows sliding in
        // at the edges are drawn too.
        int half = visibleItems / 2 + 1;
        for (int i = center - half; i <= center + half; i++) {
            if (!cyclic && (i < 0 || i >= count)) {
                continue;
            }
            float y = centerY + i * itemHeight - scrollPos;
            float distance = Math.abs(y - centerY);
            // Only a row within half a row of the centre gets the selected size and colour.
            boolean selected = distance < itemHeight / 2;
            textPaint.setTextSize(selected ? selectedTextSize : textSize);
            textPaint.setColor(selected ? selectedTextColor : textColor);
            // 越远越淡
            float fraction = Math.min(1f, distance / (itemHeight * (half + 0.5f)));
            // setColor also sets alpha, so the fade must come after it; alpha falls from 255 at
            // the centre to 76 at the far edge.
            textPaint.setAlpha((int) (255 * (1f - fraction * 0.7f)));
            // ascent is negative, so this shifts the baseline to centre the glyphs vertically on
            // y.
            float baseline = y - (textPaint.descent() + textPaint.ascent()) / 2;
            String text = items.get(cyclic ? wrap(i) : i);
            canvas.drawText(text == null ? "" : text, centerX, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                flinging = false;
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning true on down is what makes the later move and up events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                // Dragging down (positive dy) lowers the offset and brings earlier rows into view;
                // scrollBy clamps the result.
                scrollBy(-dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second, capped at the system maximum; its sign is
                // flipped below because the offset moves against the finger.
                velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                float velocityY = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocityY) > minimumVelocity) {
                    fling((int) -velocityY);
                } else {
                    snapToNearest();
                }
                return true;
        }
        return true;
    }

    private float minScroll() {
        // A cyclic wheel has effectively no limits: half the int range, which still fits the int
        // bounds that fling takes.
        return cyclic ? Integer.MIN_VALUE / 2 : 0;
    }

    private float maxScroll() {
        return cyclic ? Integer.MAX_VALUE / 2 : (items.size() - 1) * itemHeight();
    }

    private void scrollBy(float delta) {
        scrollPos = Math.max(minScroll(), Math.min(maxScroll(), scrollPos + delta));
        invalidate();
    }

    private void fling(int velocity) {
        flinging = true;
        scroller.fling(0, (int) scrollPos, 0, velocity, 0, 0, (int) minScroll(), (int) maxScroll());
        invalidate();
    }

    private void snapToNearest() {
        flinging = false;
        float itemHeight = itemHeight();
        // For example, offset 100 with 66 px rows rounds to row 2 at 132 px, giving a 32 px move
        // over 200 ms.
        int target = Math.round(scrollPos / itemHeight);
        int targetPos = (int) (target * itemHeight);
        int delta = targetPos - (int) scrollPos;
        if (delta != 0) {
            scroller.startScroll(0, (int) scrollPos, 0, delta, 200);
            invalidate();
        } else {
            onStopped();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Called by the framework while drawing; each invalidate asks for another frame until
            // the scroller finishes.
            scrollPos = scroller.getCurrY();
            invalidate();
            if (scroller.isFinished()) {
                afterScroll();
            }
        }
    }

    private void afterScroll() {
        // A finished fling is followed by a snap onto a row; a finished snap settles the
        // selection.
        if (flinging) {
            snapToNearest();
        } else {
            onStopped();
        }
    }

    private void onStopped() {
        int count = items.size();
        if (count == 0) {
            return;
        }
        int index = Math.round(scrollPos / itemHeight());
        // Cyclic offsets wrap into the list and others are clamped: with 5 items, an offset of -66
        // px rounds to -1, which wraps to 4.
        index = cyclic ? wrap(index) : Math.max(0, Math.min(count - 1, index));
        boolean changed = index != selectedIndex;
        selectedIndex = index;
        if (cyclic) {
            // 回到同一项的基本位置，避免数值无限增大
            scrollPos = index * itemHeight();
        }
        invalidate();
        if (changed && onWheelChangedListener != null) {
            onWheelChangedListener.onChanged(this, index);
        }
    }

    /**
     * Called when a gesture settles on a different row; setSelectedIndex and setItems never call
     * it.
     */
    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int index);
    }
}
