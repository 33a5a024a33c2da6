/*
 * Supplies one tab's title and two icon ints to the tab layout library through the CustomTabEntity
 * getters. The fields are public and mutable, so any change made after construction shows up in
 * the next getter call.
 */
package com.evvavio.app.ui.entities;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 首页底部导航的一个标签：标题、选中和未选中的图标
 */
public class TabEntity implements CustomTabEntity {
    public String title;
    /**
     * Icon ints are passed through unchanged and are not checked.
     */
    public int selectedIcon;
    public int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
