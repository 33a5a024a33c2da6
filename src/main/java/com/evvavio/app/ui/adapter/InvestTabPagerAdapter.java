/*
 * Supplies the invest screen's pager with one fragment per product tab, and the set of tabs
 * depends on the application's init data. The constructor fills a static list of tab titles, and
 * getCount and getPageTitle read that list. getItem maps a position back to a fragment class by
 * comparing the title at that position with each string resource. Because the list is static,
 * every instance shares it, and whichever instance was constructed last decides its contents.
 */
package com.evvavio.app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.ui.fragment.investtab.InvestTabFragment;
import com.evvavio.app.ui.fragment.investtab.YinDingBaoTabFragment;
import com.evvavio.app.ui.fragment.investtab.YinJuBaoTabFragment;
import com.evvavio.app.ui.fragment.investtab.YueXiTongTabFragment;
import com.evvavio.app.ui.fragment.investtab.ZhaiZhuanTabFragment;
import com.evvavio.app.ui.fragment.investtab.ZhiTouTabFragment;

import java.util.ArrayList;

public class InvestTabPagerAdapter extends FragmentPagerAdapter {
    /**
     * Ordered tab titles; the title string itself is also the key getItem uses to pick a fragment
     * type.
     */
    private static ArrayList<String> list = new ArrayList<>();

    public InvestTabPagerAdapter(FragmentManager fm) {
        super(fm);
        // Clearing first keeps titles from an earlier construction from piling up in the shared
        // list.
        list.clear();
        if (EvvavioApplication.getInstance().getInitData() != null) {
            // A menu flag hides its tab only when it equals exactly "N"; null or any other value
            // keeps the tab. With no flag set to "N" the list holds five titles in the order
            // tested here.
            if (!"N".equals(EvvavioApplication.getInstance().getInitData().listMenuYdb)) {
                list.add(EvvavioApplication.getInstance().getString(R.string.invest_list_yindingbao));
            }
            if (!"N".equals(EvvavioApplication.getInstance().getInitData().listMenuYxt)) {
                list.add(EvvavioApplication.getInstance().getString(R.string.invest_yuexitong));
            }
            if (!"N".equals(EvvavioApplication.getInstance().getInitData().listMenuYjb)) {
                list.add(EvvavioApplication.getInstance().getString(R.string.invest_yinjubao));
            }
            if (!"N".equals(EvvavioApplication.getInstance().getInitData().listMenuLoan)) {
                list.add(EvvavioApplication.getInstance().getString(R.string.invest_zhitouxiangmu));
            }
            if (!"N".equals(EvvavioApplication.getInstance().getInitData().listMenuZqzr)) {
                list.add(EvvavioApplication.getInstance().getString(R.string.invest_zhaiquanzhuanrang));
            }
        } else {
            // Without init data only two tabs exist: the invest_list_yindingbao and
            // invest_zhitouxiangmu titles.
            list.add(EvvavioApplication.getInstance().getString(R.string.invest_list_yindingbao));
            list.add(EvvavioApplication.getInstance().getString(R.string.invest_zhitouxiangmu));
        }
    }

    @Override
    public Fragment getItem(int position) {
        InvestTabFragment investFragment = null;
        try {
            // An out-of-range position throws here and is caught below, leaving investFragment
            // null. A title that matches no resource also yields null.
            String t = list.get(position);
            if (EvvavioApplication.getInstance().getString(R.string.invest_list_yindingbao).equals(t)) {
                investFragment = new YinDingBaoTabFragment();
            } else if (EvvavioApplication.getInstance().getString(R.string.invest_yuexitong).equals(t)) {
                investFragment = new YueXiTongTabFragment();
            } else if (EvvavioApplication.getInstance().getString(R.string.invest_yinjubao).equals(t)) {
                investFragment = new YinJuBaoTabFragment();
            } else if (EvvavioApplication.getInstance().getString(R.string.invest_zhitouxiangmu).equals(t)) {
                investFragment = new ZhiTouTabFragment();
            } else if (EvvavioApplication.getInstance().getString(R.string.invest_zhaiquanzhuanrang).equals(t)) {
                investFragment = new ZhaiZhuanTabFragment();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return investFragment;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Out-of-range positions are caught and produce a null title.
        try {
            return list.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
