/*
 * Shows investment lists as ViewPager pages with a linked TabLayout. The selected tab's title is
 * stored in MainActivity on each page change and used in onResume to reselect that tab. An
 * EventBus message jumps to the first tab whose title matches one of two resource strings. Tabs
 * are matched by title text, not by position.
 */
package com.evvavio.app.ui.fragment;

import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.evvavio.app.R;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.commom.util.LogUtil;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.adapter.InvestTabPagerAdapter;
import com.evvavio.app.ui.entities.message.Switch2OtherTabMsg;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvestFragment extends BaseFragment {


    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.vp_fragments)
    ViewPager vpFragments;

    private InvestTabPagerAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events reach this fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View createView(Bundle savedInstanceState) {
        return View.inflate(activity, R.layout.fragment_invest, null);
    }


    @Override
    protected void onViewBound() {
        // The child fragment manager makes the page fragments owned by this fragment rather than
        // by the activity.
        pagerAdapter = new InvestTabPagerAdapter(getChildFragmentManager());
        vpFragments.setAdapter(pagerAdapter);
        // Keeps up to six pages on each side of the current one alive instead of destroying them
        // when swiped away.
        vpFragments.setOffscreenPageLimit(6);
        // Tab texts come from the adapter's page titles, and both title lookups below compare
        // against those texts.
        tlTabs.setupWithViewPager(vpFragments);
        vpFragments.setCurrentItem(0);
        vpFragments.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stores the new tab's title in the host, which must be a MainActivity, so
                // getSelectedTabIndex can read it back on resume.
                LogUtil.logError("列表Tabs", position + "");
                ((MainActivity) activity).setInvestTabIndex(tlTabs.getTabAt(position).getText().toString());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Scans the tabs for one whose text equals the stored title, using the invest_list_yindingbao
     * string when nothing is stored. If no tab matches, or tlTabs is null, it returns 0.
     */
    private int getSelectedTabIndex() {
        String selectedTab = ((MainActivity) activity).getInvestTabIndex();
        if (TextUtils.isEmpty(selectedTab)) {
            selectedTab = getString(R.string.invest_list_yindingbao);
        }
        int tabIndex = 0;
        LogUtil.logError("invest_tab", -1 + "");
        if (tlTabs != null) {
            tabIndex = -1;
            for (int i = 0, count = tlTabs.getTabCount(); i < count; i++) {
                if (selectedTab.equals(tlTabs.getTabAt(i).getText())) {
                    tabIndex = i;
                    break;
                }
            }
        }
        return tabIndex == -1 ? 0 : tabIndex;
    }

    @Override
    public void onResume() {
        super.onResume();
        tlTabs.getTabAt(getSelectedTabIndex()).select();
    }


    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchToZhiTou(Switch2OtherTabMsg zhiTou) {
        selectTabByTitles(
                EvvavioApplication.getInstance().getString(R.string.invest_yuexitong),
                EvvavioApplication.getInstance().getString(R.string.invest_zhitouxiangmu)
        );
    }

    @MainThread
    private void selectTabByTitles(String... titles) {
        if (titles != null && titles.length > 0) {
            if (tlTabs != null) {
                Set<String> targetTitles = new HashSet<>(Arrays.asList(titles));
                for (int i = 0, count = tlTabs.getTabCount(); i < count; i++) {
                    if (targetTitles.contains(tlTabs.getTabAt(i).getText())) {
                        tlTabs.getTabAt(i).select();
                        return;
                    }
                }
            }
        }
    }

    @Override
    protected String getPageName() {
        return "pv_2_0_0_investment_list";
    }

}
