package com.flyco.tablayout;

/*
 * Stand-in for the Flyco tab layout library's com.flyco.tablayout.CommonTabLayout, which no
 * registry serves. A small working tab bar: a horizontal LinearLayout with one child per tab,
 * each showing the tab's icon above its title. The current tab shows its selected icon (and is
 * in the selected state), the others their unselected icon. A tap on a tab makes it current,
 * switches the ViewPager to the same page and calls the OnTabSelectListener; the bar also follows
 * the ViewPager when its page changes.
 */

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {

    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private ViewPager viewPager;
    private int currentTab;
    private OnTabSelectListener listener;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentTab = position;
            updateTabViews();
        }
    };

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * Builds one tab view per entity and ties the bar to viewPager, page i being tab i.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities, ViewPager viewPager) {
        this.tabEntities.clear();
        this.tabEntities.addAll(tabEntities);
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
        removeAllViews();
        for (int i = 0; i < this.tabEntities.size(); i++) {
            addView(createTabView(i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentTab >= this.tabEntities.size()) {
            currentTab = 0;
        }
        updateTabViews();
    }

    /**
     * Makes the tab current and shows its page. The listener is not called: it hears only the
     * user's taps.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabViews();
        if (viewPager != null && viewPager.getCurrentItem() != currentTab) {
            viewPager.setCurrentItem(currentTab, false);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private View createTabView(final int position) {
        Context context = getContext();
        LinearLayout tabView = new LinearLayout(context);
        tabView.setOrientation(VERTICAL);
        tabView.setGravity(Gravity.CENTER);

        ImageView iconView = new ImageView(context);
        tabView.addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(tabEntities.get(position).getTabTitle());
        tabView.addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == currentTab) {
                    if (listener != null) {
                        listener.onTabReselect(position);
                    }
                } else {
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                }
            }
        });
        return tabView;
    }

    private void updateTabViews() {
        for (int i = 0; i < getChildCount() && i < tabEntities.size(); i++) {
            LinearLayout tabView = (LinearLayout) getChildAt(i);
            boolean selected = i == currentTab;
            CustomTabEntity entity = tabEntities.get(i);
            ImageView iconView = (ImageView) tabView.getChildAt(0);
            iconView.setImageResource(selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            tabView.setSelected(selected);
        }
    }
}
