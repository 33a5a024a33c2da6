/*
 * Backs a three-page welfare pager. getItem maps positions 0, 1 and 2 to MyWelfareHonbaoFragment,
 * MyWelfareJiaXiQuanFragment and MyJiaXiLeFragment. getPageTitle gives matching labels: the first
 * two come from string resources and the third is a literal.
 */
package com.evvavio.app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.ui.fragment.MyJiaXiLeFragment;
import com.evvavio.app.ui.fragment.MyWelfareHonbaoFragment;
import com.evvavio.app.ui.fragment.MyWelfareJiaXiQuanFragment;

public class WelfarePagerAdapter extends FragmentPagerAdapter {

    private static final int PAGE_COUNT = 3;

    public WelfarePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        // Any position other than 0 or 1 falls to the last branch, so it gets a MyJiaXiLeFragment.
        if (position == 0) {
            return new MyWelfareHonbaoFragment();
        }else if (position == 1){
            return new MyWelfareJiaXiQuanFragment();
        }else {
            return new MyJiaXiLeFragment();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 to 2 keep this empty string as their title.
        String s = "";
        if (position == 0) {
            s = EvvavioApplication.getInstance().getString(R.string.hongbao);
        }else if (position == 1){
            s = EvvavioApplication.getInstance().getString(R.string.jiaxiquan);
        }else if (position == 2){
            s = "加息乐";
        }
        return s;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
