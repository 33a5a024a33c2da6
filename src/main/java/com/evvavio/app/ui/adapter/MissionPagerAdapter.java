/*
 * Provides a two-page pager of mission lists. Both pages are MissionListFragment instances that
 * differ only in the type code passed to setType, and the titles come from string resources chosen
 * by position.
 */
package com.evvavio.app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.ui.fragment.MissionListFragment;

public class MissionPagerAdapter extends FragmentPagerAdapter {

    private static final int PAGE_COUNT = 2;

    public MissionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        MissionListFragment missionListFragment;
        // Any position other than 0 falls to the second branch, so it gets the lending type code.
        if (position == 0) {
            missionListFragment = new MissionListFragment();
            // new-user missions
            missionListFragment.setType(1073741823);
        }else
        {
            missionListFragment = new MissionListFragment();
            // lending missions
            missionListFragment.setType(1073741824);
        }
        return missionListFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Same split as getItem: position 0 gets the new-user title and every other position gets
        // the lending title.
        if (position == 0) {
            return EvvavioApplication.getInstance().getString(R.string.mission_new_user);
        }else {
            return EvvavioApplication.getInstance().getString(R.string.mission_lend);
        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

}
