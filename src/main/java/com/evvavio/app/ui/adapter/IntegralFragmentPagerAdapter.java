/*
 * A two-tab fragment pager: position 0 is IntegralIncomeFragment titled "收入", and position 1 is
 * IntegralPayoutFragment titled "支出".
 */
package com.evvavio.app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evvavio.app.ui.fragment.IntegralIncomeFragment;
import com.evvavio.app.ui.fragment.IntegralPayoutFragment;

public class IntegralFragmentPagerAdapter extends FragmentPagerAdapter {

    private static final int PAGE_COUNT = 2;

    public IntegralFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int pos) {
        // Any position other than 0 gives the payout page. FragmentPagerAdapter calls getItem only
        // when no fragment for that position exists yet, so each call builds a new instance.
        return pos == 0 ? new IntegralIncomeFragment() : new IntegralPayoutFragment();
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0–1 get an empty title.
        String title = "";
        if (position == 0){
            title = "收入";
        }else if (position == 1){
            title = "支出";
        }
        return title;
    }
}
