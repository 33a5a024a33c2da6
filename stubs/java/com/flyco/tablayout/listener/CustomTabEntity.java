package com.flyco.tablayout.listener;

/*
 * Stand-in for the Flyco tab layout library's com.flyco.tablayout.listener.CustomTabEntity, which
 * no registry serves: what CommonTabLayout shows for one tab, its title and its icons (drawable
 * resource ids) for the selected and the unselected state.
 */
public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
