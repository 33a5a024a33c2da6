/*
 * Lays out nine circle ImageViews in a 3x3 grid whose side equals screenSize[0]. It records each
 * circle's bounds as a GesturePoint numbered 1 to 9, row by row. The same list object is handed to
 * a GestureDrawline, which hit-tests touches against those bounds and draws the pattern lines.
 * setParentView puts both views into a parent at the same square size, with the line view added
 * before this one. The bounds formula in createPoints and the one in onLayout must stay identical,
 * or touches would not match the drawn circles.
 */
package com.evvavio.app.ui.view.gestureView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.PhoneUtil;
import com.evvavio.app.ui.entities.GesturePoint;

import java.util.ArrayList;
import java.util.List;

public class GestureContentView extends ViewGroup {
    private final Context context;
    private final int[] screenSize;
    private final int circleWidth;
    private final int circleLeftPadding;
    private final int circleSpacing;
    /**
     * Shared with the GestureDrawline, which changes the state of these points while this view
     * keeps them.
     */
    private final List<GesturePoint> list;
    private final GestureDrawline drawline;

    public GestureContentView(final Context context, final GestureDrawline.PatternListener patternListener) {
        super(context);
        screenSize = PhoneUtil.getScreenSize(context);
        circleWidth = (int) context.getResources().getDimension(R.dimen.circle_width);
        circleLeftPadding = (int) context.getResources().getDimension(R.dimen.circle_leftpadding);
        // This splits the width left after the side padding and three circles into two equal gaps.
        // For example, width 1080, padding 60 and circle 240 give (1080-120-720)/2 = 120, so the
        // third column spans 780 to 1020 and leaves 60 on the right.
        circleSpacing = (screenSize[0] - circleLeftPadding * 2 - circleWidth * 3) / 2;
        list = new ArrayList<GesturePoint>();
        // context is assigned before createPoints because that method builds its ImageViews from
        // this field.
        this.context = context;
        createPoints();
        // The drawline is built only after createPoints has filled the list, because its
        // constructor looks up points by number to build its skip-over links.
        drawline = new GestureDrawline(context, list, patternListener);
    }

    private void createPoints() {
        for (int i = 0; i < 9; i++) {
            final ImageView view = new ImageView(context);
            view.setBackgroundResource(R.drawable.circle_n);
            this.addView(view);
            this.invalidate();
            int row = i / 3;
            int col = i % 3;
            // Row and column come from i in row-major order, so i = 5 gives row 1, column 2 and
            // number 6. Rows start at y = 0 with no top padding.
            int leftX = circleLeftPadding + col * (circleWidth + circleSpacing);
            int rightX = leftX + circleWidth;
            int topY = row * (circleWidth + circleSpacing);
            int bottomY = topY + circleWidth;
            final GesturePoint gesturePoint = new GesturePoint(leftX, rightX, topY, bottomY, view, i + 1);
            list.add(gesturePoint);
        }
    }

    public void setParentView(ViewGroup parent) {
        int side = screenSize[0];
        // The grid and the line view share one square LayoutParams so that both have the same
        // coordinate space.
        final LayoutParams lp = new LayoutParams(side, side);
        this.setLayoutParams(lp);
        drawline.setLayoutParams(lp);
        // The drawline is added first, so it sits below the circles in the parent's child order.
        parent.addView(drawline);
        parent.addView(this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // onLayout assumes the only children are the nine circles in the order they were added, so
        // child i lands exactly on the bounds stored for point i + 1.
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / 3;
            int col = i % 3;
            View childView = getChildAt(i);
            int leftX = circleLeftPadding + col * (circleWidth + circleSpacing);
            int rightX = leftX + circleWidth;
            int topY = row * (circleWidth + circleSpacing);
            int bottomY = topY + circleWidth;
            childView.layout(leftX, topY, rightX, bottomY);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child is measured with this view's own specs; its final position and size come from
        // layout() in onLayout.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Delegates to the line view, which owns the error display and the reset.
     */
    public void showErrorForDelay(long sleepTimes) {
        drawline.showErrorForDelay(sleepTimes);
    }
}
