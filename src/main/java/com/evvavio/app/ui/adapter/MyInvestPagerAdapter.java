/*
 * Drives a three-tab pager for one product's investments, chosen by the mainType code passed to
 * the constructor. getItem creates the product-specific fragment and tells it which tab it is,
 * using type 0, 1 or 2 by position. getPageTitle builds a label from mainType and appends the
 * count stored by setCounts. Counts are zero until setCounts is called, and titles read after that
 * call show the new numbers.
 */
package com.evvavio.app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.ui.fragment.MyInvestTabFragment;
import com.evvavio.app.ui.fragment.MyInvestYinDingBaoTabFragment;
import com.evvavio.app.ui.fragment.MyInvestYueXiTongTabFragment;
import com.evvavio.app.ui.fragment.MyInvestZhiTouTabFragment;

public class MyInvestPagerAdapter extends FragmentPagerAdapter {

    private static final int PAGE_COUNT = 3;
    /**
     * Any code other than the two handled in getItem selects the ZhiTou fragment and the second
     * set of labels.
     */
    private int mainType =0;
    private InvestCounts investCounts = new InvestCounts();

    public MyInvestPagerAdapter(FragmentManager fm,int mainType) {
        super(fm);
        this.mainType = mainType;
    }

    @Override
    public Fragment getItem(int position) {

        MyInvestTabFragment fragment;
        // 1073741823: YinDingBao, 1073741825: YueXiTong
        if(mainType == 1073741823){
            fragment = MyInvestYinDingBaoTabFragment.newInstance();
        }else if (mainType == 1073741825){
            fragment = MyInvestYueXiTongTabFragment.newInstance();
        }else {
            fragment = MyInvestZhiTouTabFragment.newInstance();
        }
        // Positions beyond 2 also get type 2.
        if (position == 0) {
            fragment.setType(0);
        }else if (position == 1){
            fragment.setType(1);
        }else {
            fragment.setType(2);
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title is a label followed by the count in parentheses. Example: firstTabCount = 3 gives the
        // label then "(3)". Positions beyond 2 get an empty string.
        String s = "";
        if (position == 0) {
            // The two handled codes share one label set. Example: mainType 1073741825 with
            // firstTabCount 4 gives the R.string.managing text then "(4)"; any other mainType uses
            // R.string.touzizhong instead.
            s = mainType == 1073741823 || mainType == 1073741825
                    ? EvvavioApplication.getInstance().getString(R.string.managing)+"("+investCounts.firstTabCount+")"
                    : EvvavioApplication.getInstance().getString(R.string.touzizhong)+"("+investCounts.firstTabCount+")";
        }else if (position == 1){
            s = mainType == 1073741823 || mainType == 1073741825
                    ? EvvavioApplication.getInstance().getString(R.string.outing)+"("+investCounts.secondTabCount+")"
                    : EvvavioApplication.getInstance().getString(R.string.huankuanzhong)+"("+investCounts.secondTabCount+")";
        }else if (position == 2){
            s = mainType == 1073741823 || mainType == 1073741825
                    ? EvvavioApplication.getInstance().getString(R.string.outed)+"("+investCounts.thirdTabCount+")"
                    : EvvavioApplication.getInstance().getString(R.string.yijieshu)+"("+investCounts.thirdTabCount+")";
        }
        return s;
    }

    /**
     * Only stores the values; nothing here refreshes the tab titles already shown.
     */
    public void setCounts(int firstTabCount,int secondTabCount,int thirdTabCount){
        investCounts.firstTabCount = firstTabCount;
        investCounts.secondTabCount = secondTabCount;
        investCounts.thirdTabCount = thirdTabCount;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    /**
     * Mutable holder for the three tab counts, one per pager position.
     */
    static class InvestCounts{
        public int firstTabCount = 0;
        public int secondTabCount = 0;
        public int thirdTabCount = 0;
    }
}
