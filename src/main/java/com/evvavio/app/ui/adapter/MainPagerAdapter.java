/*
 * Backs the main screen's three-page pager. Positions 0, 1 and 2 map to HomeFragment,
 * InvestFragment and MineFragment, and each page title comes from tabTitles at the same index.
 */
package com.evvavio.app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evvavio.app.ui.fragment.InvestFragment;
import com.evvavio.app.ui.fragment.MineFragment;
import com.evvavio.app.ui.fragment.home.HomeFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Must match the length of tabTitles and the number of positions getItem handles.
     */
    private static final int PAGE_COUNT = 3;
    private String tabTitles[] = new String[]{"首页", "出借", "我的"};

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        if (position == 0) {
            return new HomeFragment();
        } else if (position == 1) {
            return new InvestFragment();
        } else if (position == 2) {
            return new MineFragment();
        }

        // Reached only for a position outside 0 to 2.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
