/*
 * A tab label made of a centered title TextView and a small image placed just right of the title's
 * top edge, hidden at first. The constructor reads the point drawable and two text appearances
 * from XML, then builds both children from them. setSelected switches the title between the two
 * appearances, and setPointVisibility shows or hides the point.
 */
package com.evvavio.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvavio.app.R;

public class TabViewWithPoint extends RelativeLayout {

    private TextView titleView;
    private int textSelectedAppearance;
    private int textDefaultAppearance;
    private ImageView pointView;
    private int pointResource;

    public TabViewWithPoint(Context context) {
        this(context, null);
    }

    public TabViewWithPoint(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabViewWithPoint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabViewWithPoint, defStyleAttr, 0);

        int indexCount = typedArray.getIndexCount();

        // Only attributes actually set in XML are visited, so an unset one leaves its field at 0
        // and the getResourceId defaults below are not used for it; cases 0, 1 and 2 are positions
        // within the TabViewWithPoint styleable.
        for (int i = 0; i < indexCount; i++) {

            int attr = typedArray.getIndex(i);
            switch (attr) {
                case 0:
                    pointResource = typedArray.getResourceId(attr, Color.parseColor("#ffffff"));
                    break;
                case 1:
                    textDefaultAppearance = typedArray.getResourceId(attr, R.style.tv_tab_default);
                    break;
                case 2:
                    textSelectedAppearance = typedArray.getResourceId(attr, R.style.tv_tab_selected);
                    break;
                default:
                    break;
            }
        }

        typedArray.recycle();
        // Runs after the attributes are read, since both children take the resource ids read
        // above.
        initViews(context);
    }

    private void initViews(Context context) {
        titleView = new TextView(context);
        titleView.setTextAppearance(context, textDefaultAppearance);
        LayoutParams layoutParams1 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(CENTER_IN_PARENT);
        // The id lets the point's layout rules refer to the title.
        titleView.setId(R.id.tabTextViewId);
        addView(titleView, layoutParams1);

        pointView = new ImageView(context);
        pointView.setImageResource(pointResource);
        LayoutParams layoutParams2 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RIGHT_OF, titleView.getId());
        // These margins push the point away from the title's right top corner by the two
        // dimensions.
        layoutParams2.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.dimen_small_s);
        layoutParams2.addRule(ALIGN_TOP, titleView.getId());
        layoutParams2.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.dimen_small_f);

        addView(pointView, layoutParams2);

        pointView.setVisibility(INVISIBLE);
    }

    public void setText(CharSequence text) {
        titleView.setText(text);
    }

    @Override
    public void setSelected(boolean selected) {
        // Does not call super, so only the text appearance changes, not the view's own selected
        // state.
        titleView.setTextAppearance(getContext(), selected ? textSelectedAppearance : textDefaultAppearance);
    }

    public void setPointVisibility(boolean setVisibility) {
        pointView.setVisibility(setVisibility ? VISIBLE : INVISIBLE);
    }

    public boolean isPointVisible() {
        return pointView.getVisibility() == VISIBLE;
    }
}
