package com.flyco.tablayout.listener;

/*
 * Stand-in for the Flyco tab layout library's com.flyco.tablayout.listener.OnTabSelectListener,
 * which no registry serves: CommonTabLayout calls it when the user taps a tab.
 */
public interface OnTabSelectListener {

    /** The user tapped a tab other than the current one; it is now the current tab. */
    void onTabSelect(int position);

    /** The user tapped the tab that was already current. */
    void onTabReselect(int position);
}
