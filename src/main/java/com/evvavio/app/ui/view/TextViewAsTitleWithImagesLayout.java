/*
 * A RelativeLayout that limits the width of one title TextView, chosen by an XML attribute, so the
 * title plus its visible siblings fit the content width.
 */
package com.evvavio.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvavio.app.R;

public class TextViewAsTitleWithImagesLayout extends RelativeLayout {

    /**
     * Stays -1 when the attribute is unset; with no matching child, nothing is capped.
     */
    private int titleViewId = -1;

    public TextViewAsTitleWithImagesLayout(Context context) {
        this(context, null);
    }

    public TextViewAsTitleWithImagesLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewAsTitleWithImagesLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewAsTitleWithImagesLayout, defStyleAttr, 0);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);
            if (index == 0) {
                titleViewId = typedArray.getResourceId(index, -1);
            }
        }
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Starts from the width inside the padding; the title's margins and each visible sibling's
        // measured width and margins are subtracted. For example, 400 wide with 20 padding per
        // side leaves 360, and one 48-wide icon with 8 margins on each side leaves 296.
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        TextView titleTextView = null;

        for (int i = 0; i < getChildCount(); i++) {

            View child = getChildAt(i);

            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child instanceof TextView && child.getId() == titleViewId) {
                titleTextView = (TextView) child;
                w -= lp.leftMargin + lp.rightMargin;
            } else {
                if (child.getVisibility() != GONE) {
                    this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
                    w -= (child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                }
            }
        }

        if (titleTextView != null) {
            // A title as wide as the space or wider is capped at it; a narrower one gets the cap
            // lifted, so an earlier limit does not stick once room returns.
            if (titleTextView.getMeasuredWidth() >= w) {
                titleTextView.setMaxWidth(w);
            } else {
                titleTextView.setMaxWidth(Integer.MAX_VALUE);
            }
        }
    }
}
