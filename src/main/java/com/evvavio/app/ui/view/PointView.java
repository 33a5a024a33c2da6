/*
 * Draws a row of count dots centred in the view, for a page indicator; the dot at position is
 * opaque white and the others are half-transparent white. Dot size and spacing scale with screen
 * density, and onMeasure asks for exactly the row's width plus padding.
 */
package com.evvavio.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 轮播图的页码指示点：count 个圆点排成一行，当前页的点为实心白色，其余为半透明白色
 */
public class PointView extends View {

    private final int count;
    private int position;
    private final float radius;
    private final float spacing;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PointView(Context context, int count) {
        super(context);
        this.count = count;
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 8 * density;
    }

    /**
     * 设置当前页，调用后需重绘
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With density 2, radius is 6 and spacing is 16, so 5 dots need 5*12 + 4*16 = 124 pixels
        // plus padding; a count of 0 gives 0.
        int width = (int) Math.ceil(count * radius * 2 + Math.max(0, count - 1) * spacing)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = count * radius * 2 + Math.max(0, count - 1) * spacing;
        // startX is the centre of the first dot once the row is centred in the actual width.
        float startX = (getWidth() - total) / 2 + radius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // A position outside 0..count-1 leaves every dot dim.
            paint.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(startX + i * (radius * 2 + spacing), cy, radius, paint);
        }
    }
}
