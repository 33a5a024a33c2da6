/*
 * Opens the invest tab from a first-run launch and checks each of its five product lists against
 * the server's answers, opening the tab on one kind through an intent bundle and paging a list to
 * its end. The static helpers are shared with other test classes: tab selects a TabLayout tab and
 * returns the InvestTabFragment whose user-visible hint is set, and shown waits for that
 * fragment's list to settle and returns its text. The very tall screen qualifier lets every row of
 * a list lay out at once, so laid-out children can be compared with adapter items. The paging test
 * shortens the screen so that scrolling can reach the next page.
 */
package com.evvavio.app.ui.fragment.investtab;

import static com.evvavio.app.AppTestSupport.follow;
import static com.evvavio.app.AppTestSupport.visibleText;
import static com.evvavio.app.AppTestSupport.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvavio.app.AppTestSupport;
import com.evvavio.app.R;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.activity.spalsh.SplashActivity;
import com.evvavio.app.ui.fragment.InvestFragment;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The invest tab lists each product kind from the server, sold-out and coming products after those on sale,
 * each list to its end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the paging test publishes more loans, so it runs after those that count them
public class InvestTabListsTest {

    static {
        // Runs once when the class loads, before any test launches a screen.
        AppTestSupport.server();
    }

    /**
     * Goes splash, guide skipped, bottom tab 1, and returns only once the first kind's list shows
     * its four products, so callers start from a loaded list.
     */
    public static MainActivity openInvestTab() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity guide = follow(splash);
        guide.findViewById(R.id.iv_pass).performClick();
        MainActivity main = follow(guide);
        ((CommonTabLayout) main.findViewById(R.id.main_tab)).getChildAt(1).performClick();
        shown(tab(main, 0), 4);
        return main;
    }

    public static InvestTabFragment<?> tab(MainActivity main, int index) {
        ((TabLayout) main.findViewById(R.id.tl_tabs)).getTabAt(index).select();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof InvestFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof InvestTabFragment && c.getUserVisibleHint()) {
                        return (InvestTabFragment<?>) c;
                    }
                }
            }
        }
        // Thrown when no visible tab fragment exists, for example when the invest tab has not been
        // opened.
        throw new AssertionError("no visible tab " + index);
    }

    /**
     * rows counts products only; the list adds a banner before them and a footer after them, so 4
     * products mean 6 items and 6 laid-out children.
     */
    public static String shown(InvestTabFragment<?> tab, int rows) {
        // With rows = -1 the wait wants at least 3 children and every item laid out; with rows = 2
        // it wants exactly 4 items and 4 children.
        RecyclerView list = tab.getView().findViewById(R.id.rv_list);
        // rows < 0: at least -rows (the debt transfers on sale change as other tests buy and apply)
        waitForFrames(() -> rows < 0 ? list.getChildCount() >= 2 - rows && list.getChildCount() == list.getAdapter().getItemCount()
                : list.getAdapter().getItemCount() == rows + 2 && list.getChildCount() == rows + 2);
        // The returned text is the whole fragment's, banner and footer included, so callers can
        // compare positions of names.
        return visibleText(tab.getView());
    }

    @Test
    public void everyKindListsItsProductsFromTheServer() {
        MainActivity main = openInvestTab();
        TabLayout tabs = main.findViewById(R.id.tl_tabs);
        // Five product kinds, one per tab.
        assertEquals(5, tabs.getTabCount());

        // The indexOf comparisons check the order on screen, not just that each name is present.
        String ydb = shown(tab(main, 0), 4);
        assertTrue(ydb, ydb.indexOf("银丁宝-新手专享001期") < ydb.indexOf("银丁宝-3月期002期"));
        assertTrue(ydb, ydb.indexOf("银丁宝-3月期002期") < ydb.indexOf("银丁宝-6月期003期"));
        assertTrue(ydb, ydb.indexOf("银丁宝-6月期003期") < ydb.indexOf("银丁宝-90天004期"));
        // The footer's end text shows this list has no further page.
        assertTrue(ydb, ydb.endsWith("没有更多了"));

        String yxt = shown(tab(main, 1), 2);
        assertTrue(yxt, yxt.contains("月喜通-12月期001期") && yxt.contains("月喜通-6月期002期"));

        String yjb = shown(tab(main, 2), 3);
        assertTrue(yjb, yjb.indexOf("银聚宝-消费分期2001") < yjb.indexOf("银聚宝-经营周转2002"));
        assertTrue(yjb, yjb.contains("银聚宝-消费分期2003"));

        String zt = shown(tab(main, 3), 4);
        assertTrue(zt, zt.contains("直投-房产抵押3002") && zt.contains("直投-车辆抵押3001")
                && zt.contains("直投-供应链3003") && zt.contains("直投-个人经营3004"));

        // -1 because the debt-transfer list changes with other tests, so only one known product is
        // checked.
        String zz = shown(tab(main, 4), -1);
        assertTrue(zz, zz.contains("直投-车辆抵押3001"));
    }

    @Test
    public void aBundleForAKindOpensTheInvestTabOnThatKind() {
        // The first screen is switched back to home so that the bundle's effect can only come from
        // the new MainActivity built from the intent.
        MainActivity launched = openInvestTab();
        ((CommonTabLayout) launched.findViewById(R.id.main_tab)).getChildAt(0).performClick();
        android.content.Intent intent = new android.content.Intent(launched, MainActivity.class)
                .putExtras(MainActivity.createInvestTabBundle(launched.getString(R.string.invest_zhaiquanzhuanrang)));
        MainActivity main = AppTestSupport.start(intent);
        assertEquals(1, ((CommonTabLayout) main.findViewById(R.id.main_tab)).getCurrentTab());
        TabLayout tabs = main.findViewById(R.id.tl_tabs);
        assertEquals("债权转让", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        // The selected list's rows show a transfer price.
        assertTrue(shown(tab(main, 4), -1).contains("转让价格"));
    }

    @Test
    @Config(qualifiers = "w400dp-h1200dp")
    public void pagingToTheEndOfAListAppendsTheNextPage() {
        // Nine more loans, L3901 to L3909, on top of the four seeded ones make 13
        // direct-investment products.
        for (int i = 1; i <= 9; i++) {
            AppTestSupport.server().publishLoan("L390" + i, "直投-新标390" + i, "1");
        }
        MainActivity main = openInvestTab();
        InvestTabFragment<?> zt = tab(main, 3);
        RecyclerView list = zt.getView().findViewById(R.id.rv_list);
        // a page of 10 (those on sale first), between the banner and the footer
        waitForFrames(() -> list.getAdapter().getItemCount() == 12 && list.getChildCount() > 0);
        assertTrue(visibleText(list).contains("直投-房产抵押3002"));

        // Scrolling past the end loads page 2: 13 products plus the banner and footer make 15
        // items.
        list.scrollBy(0, 100000);
        waitForFrames(() -> list.getAdapter().getItemCount() == 15);
        list.scrollBy(0, 100000);
        // A further scroll brings the footer's end text into view, and by then the seeded products
        // listed after those on sale are shown.
        waitForFrames(() -> visibleText(list).endsWith("没有更多了"));
        String end = visibleText(list);
        assertTrue(end, end.contains("直投-车辆抵押3001") && end.contains("直投-供应链3003") && end.contains("直投-个人经营3004"));
    }
}
