/*
 * Checks the welfare screens a new or logged-in user reaches from the mine tab. One tabbed screen
 * holds red envelopes, rate coupons and the jiaxile boost, experience gold has its own list, and
 * there are history screens for each. The helpers read what the UI shows: tab counts from each
 * tab's custom view, the text of fragment views so dialog fragments can be searched, the shown
 * views that have a given id, and the jiaxile chooser's private selection through reflection.
 * Tests act as a person would and wait for asynchronous answers before asserting. The boost test
 * carries the chosen holding's number on to open that holding's info screen.
 */
package com.evvavio.app.ui.activity.account.mywalfare;

import static com.evvavio.app.AppTestSupport.accountFiguresShown;
import static com.evvavio.app.AppTestSupport.follow;
import static com.evvavio.app.AppTestSupport.launchAndLogin;
import static com.evvavio.app.AppTestSupport.launchAndRegister;
import static com.evvavio.app.AppTestSupport.visibleText;
import static com.evvavio.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evvavio.app.AppTestSupport;
import com.evvavio.app.R;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.activity.account.HistoryHongBaoActivity;
import com.evvavio.app.ui.activity.account.HistoryJiaXiQuanActivity;
import com.evvavio.app.ui.activity.jiaxile.ChooseJiaxiObjectActivity;
import com.evvavio.app.ui.activity.jiaxile.JiaxileHistoryActivity;
import com.evvavio.app.ui.activity.jiaxile.JiaxileInfoActivity;
import com.evvavio.app.ui.activity.jiaxile.MyTiyanjinListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Red envelopes, rate coupons, experience gold and the jiaxile boost against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyWelfareTest {

    static {
        AppTestSupport.server();
    }

    private static MainActivity mineTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(2).performClick();
        // Unlike RechargeTest's version, this waits for the coupon-count text instead of the
        // masked mobile.
        waitFor(() -> visibleText(main).contains("张可用") && accountFiguresShown(main));
        return main;
    }

    private static String tabCount(TabLayout tabs, int i) {
        // Each tab's custom view holds its label and count on separate lines, so tab 0 reads the
        // label, a newline and 4.
        return visibleText(tabs.getTabAt(i).getCustomView());
    }

    private static String dialogs(FragmentActivity activity) {
        StringBuilder sb = new StringBuilder();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments with no view are skipped, and a newline follows each fragment's text.
            if (f.getView() != null) sb.append(visibleText(f.getView())).append('\n');
        }
        return sb.toString();
    }

    private static List<View> shown(View root, int id) {
        List<View> out = new ArrayList<>();
        // A view counts only when its id matches and isShown is true, which also needs every
        // ancestor visible; the search runs depth first, parent before children.
        if (root.getId() == id && root.isShown()) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(shown(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    private static String selected(ChooseJiaxiObjectActivity choose) {
        try {
            Field f = ChooseJiaxiObjectActivity.class.getDeclaredField("selectedLcdNo");
            f.setAccessible(true);
            // Reads the chooser's private selection so the same holding number can be passed on
            // later.
            return (String) f.get(choose);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test as an assertion error.
            throw new AssertionError(e);
        }
    }

    @Test
    public void aNewUsersWelfareTabsShowTheGiftsTheServerHolds() {
        MainActivity main = mineTab(launchAndRegister("13910000004"));
        main.findViewById(R.id.rl_item_benefits).performClick();
        Activity welfare = follow(main);
        TabLayout tabs = welfare.findViewById(R.id.tl_tabs);
        waitFor(() -> visibleText(welfare).contains("新手满减红包"));
        // A new user holds four red envelopes, one rate coupon and one jiaxile.
        assertEquals("红包\n4", tabCount(tabs, 0));
        assertEquals("加息券\n1", tabCount(tabs, 1));
        assertEquals("加息乐\n1", tabCount(tabs, 2));
        assertTrue(visibleText(welfare).contains("出借满2000元可用"));
        tabs.getTabAt(1).select();
        waitFor(() -> visibleText(welfare).contains("新手加息券"));
        tabs.getTabAt(2).select();
        waitFor(() -> visibleText(welfare).contains("为持有中的银丁宝/月喜通加息0.5%"));

        main.findViewById(R.id.rl_item_tiyanjin).performClick();
        MyTiyanjinListActivity gold = follow(main);
        waitFor(() -> visibleText(gold).contains("新手体验金"));
        assertTrue(visibleText(gold).contains("体验本金8,888.00元"));
        // receiving needs a depository account: the server refuses and the app offers to open one
        gold.findViewById(R.id.tv_lingqu).performClick();
        waitFor(() -> dialogs(gold).contains("请先开通存管账户再领取体验金"));
    }

    @Test
    public void theHistoriesListUsedAndExpiredCouponsAndReceivedGoldStartsEarning() {
        launchAndLogin("13800000000", "a123456");
        // The history screens are built directly instead of being reached through the mine tab.
        Activity reds = Robolectric.buildActivity(HistoryHongBaoActivity.class).setup().get();
        waitFor(() -> visibleText(reds).contains("节日红包"));
        assertTrue(visibleText(reds).contains("活动红包"));
        // Birthday envelopes must not appear in the used-and-expired history.
        assertTrue(!visibleText(reds).contains("生日红包"));
        Activity rates = Robolectric.buildActivity(HistoryJiaXiQuanActivity.class).setup().get();
        waitFor(() -> visibleText(rates).contains("加息0.5%，加息30天"));
        assertTrue(!visibleText(rates).contains("周年加息券"));

        MyTiyanjinListActivity gold = Robolectric.buildActivity(MyTiyanjinListActivity.class).setup().get();
        // 4.11 is 5000 × 10% × 3 / 365 = 4.1096, rounded.
        waitFor(() -> visibleText(gold).contains("待收收益(元)\n4.11"));
        gold.findViewById(R.id.tv_lingqu).performClick();
        // The awaited total is 5000 + 8888 = 13,888.00, and 8888 × 8% × 5 / 365 = 9.74 added to
        // 4.11 gives 13.85.
        waitFor(() -> "体验金领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // 5000.00 at 10% for 3 days earning before, now also 8888.00 at 8% for 5 days
        waitFor(() -> visibleText(gold).contains("体验金总额(元)\n13,888.00\n待收收益(元)\n13.85"));
    }

    @Test
    public void aJiaxileBoostsOneHoldingAndMovesToTheHistory() {
        MainActivity main = mineTab(launchAndLogin("13800000000", "a123456"));
        main.findViewById(R.id.rl_item_benefits).performClick();
        Activity welfare = follow(main);
        ((TabLayout) welfare.findViewById(R.id.tl_tabs)).getTabAt(2).select();
        waitFor(() -> visibleText(welfare).contains("为持有中的银丁宝/月喜通加息1.0%"));
        // Every shown row that carries the 1.0% boost is clicked; follow then takes the chooser it
        // opens.
        for (View row : shown(welfare.getWindow().getDecorView(), R.id.rl_main)) {
            if (visibleText(row).contains("加息1.0%")) row.performClick();
        }
        ChooseJiaxiObjectActivity choose = follow(welfare);
        RecyclerView holdings = choose.findViewById(R.id.rv_list);
        waitFor(() -> visibleText(choose).contains("银丁宝-3月期002期"));
        // The confirm button stays hidden until a holding is picked.
        assertEquals(View.GONE, choose.findViewById(R.id.tv_okuse).getVisibility());
        // Picks the holding at position 1, the second row; findViewByPosition returns only views
        // the layout manager has laid out.
        holdings.getLayoutManager().findViewByPosition(1).findViewById(R.id.rl_main).performClick();
        assertTrue(visibleText(choose).contains("(加息利率1.0%，加息天数15天)\n预期加息收益：2.05元"));
        // Read before confirming, while the chooser still holds the selection.
        String lcdNo = selected(choose);
        choose.findViewById(R.id.tv_okuse).performClick();
        waitFor(() -> "加息成功".equals(ShadowToast.getTextOfLatestToast()));

        Activity history = Robolectric.buildActivity(JiaxileHistoryActivity.class).setup().get();
        waitFor(() -> visibleText(history).contains("为持有中的银丁宝/月喜通加息1.0%"));
        // The used boost now shows in the history, marked as used.
        assertTrue(visibleText(history).contains("已使用"));

        // the holding's boost, as its investment detail opens it (lcdno as the detail passes it)
        Intent info = new Intent(choose, JiaxileInfoActivity.class).putExtra(JiaxileInfoActivity.EXTRA_LCDNO, lcdNo);
        // The info screen shows the same rate, 15 days and 2.05 earnings for that holding.
        Activity boost = Robolectric.buildActivity(JiaxileInfoActivity.class, info).setup().get();
        waitFor(() -> visibleText(boost).contains("+1.0%\n15天\n加息收益：\n2.05元"));
    }
}
