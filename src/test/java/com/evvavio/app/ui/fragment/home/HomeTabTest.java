/*
 * Drives the app under Robolectric from launch or registration through the home tab, its product
 * card, the notice list, the activity list and the mine tab's daily sign-in, and checks each
 * screen against what the server answers. Screens a click starts are taken with follow, and
 * waitFor polls until an asynchronous answer reaches the views. One account's sign-in state lives
 * on the server, so the mine tab's sign-in and the points mall's second sign-in within one test
 * depend on that order. The paging test publishes twelve notices before it launches, so its list
 * holds them.
 */
package com.evvavio.app.ui.fragment.home;

import static com.evvavio.app.AppTestSupport.follow;
import static com.evvavio.app.AppTestSupport.launchAndRegister;
import static com.evvavio.app.AppTestSupport.visibleText;
import static com.evvavio.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvavio.app.AppTestSupport;
import com.evvavio.app.R;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.activity.home.ActivitiesAvtivity;
import com.evvavio.app.ui.activity.home.NoticeNewActivity;
import com.evvavio.app.ui.activity.invest.basedetail.YinDingBaoDetailActivity;
import com.evvavio.app.ui.activity.integralmall.IntegralMallActivity;
import com.evvavio.app.ui.activity.login.LoginActivity;
import com.evvavio.app.ui.activity.spalsh.SplashActivity;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.view.LoopViewPager;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab, notices, activities and the daily sign-in against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    static {
        // Runs once when the class loads, so the server helper has been called before any test
        // method builds a screen.
        AppTestSupport.server();
    }

    /**
     * Returns an empty string while the sign-in dialog or its view does not exist yet, so waitFor
     * can poll this without a null check.
     */
    private static String dialogText(FragmentManager fm) {
        Fragment dialog = fm.findFragmentByTag("DialogSignInSuccessFragment");
        return dialog == null || dialog.getView() == null ? "" : visibleText(dialog.getView());
    }

    /**
     * Unlike dialogText, this assumes the dialog is present and its fish background is a
     * GradientDrawable, and it throws otherwise; it reads that background's solid colour.
     */
    private static int fishColour(FragmentManager fm) {
        View fish = fm.findFragmentByTag("DialogSignInSuccessFragment").getView().findViewById(R.id.iv_fish);
        return ((android.graphics.drawable.GradientDrawable) fish.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void homeShowsTheServersContentAndTheDailySignInCountsOncePerDay() {
        // The number is used by no other test here, so the points totals below belong to this
        // account alone.
        MainActivity main = launchAndRegister("13910000001");
        // The product name appears only after the home request's answer has been bound to the
        // views.
        waitFor(() -> visibleText(main).contains("银丁宝-新手专享001期"));
        assertTrue(visibleText(main).contains("持有周期 1个月"));
        // The banner pager's adapter is read directly and must hold three pages.
        assertEquals(3, ((LoopViewPager) main.findViewById(R.id.banner_viewpager)).getAdapter().getCount());

        main.findViewById(R.id.fly_product).performClick();
        // follow returns the product screen the click on main started.
        YinDingBaoDetailActivity product = follow(main);
        waitFor(() -> visibleText(product).contains("银丁宝-新手专享001期"));

        main.findViewById(R.id.tv_announcement_list).performClick();
        NoticeNewActivity notices = follow(main);
        waitFor(() -> visibleText(notices).contains("关于春节期间提现到账时间的公告"));
        ((RecyclerView) notices.findViewById(R.id.rv_main)).getLayoutManager().findViewByPosition(0).performClick();
        // The intent is only read from the queue and the web screen is not built, so only its URL
        // extra can be checked.
        Intent page = shadowOf(notices).getNextStartedActivity();
        assertTrue(page.getStringExtra(EvvavioH5Activity.EXTRA_URL).endsWith("/h5/notice.html?id=N1001"));

        CommonTabLayout tabs = main.findViewById(R.id.main_tab);
        // Child 2 of the bottom tab bar is the mine tab, and its sign-in label is awaited before
        // the button is clicked.
        tabs.getChildAt(2).performClick();
        waitFor(() -> visibleText(main).contains("签到"));
        main.findViewById(R.id.tv_sighIn).performClick();
        // The sign-in dialog is a child of the third fragment in main's manager, so it is looked
        // up in that fragment's child manager and not in main's.
        FragmentManager mineDialogs = main.getSupportFragmentManager().getFragments().get(2).getChildFragmentManager();
        // The first sign-in of the day adds 5 points.
        waitFor(() -> dialogText(mineDialogs).contains("+5"));
        // The button label changes only after the sign-in answer arrives.
        waitFor(() -> visibleText(main).contains("已签到"));

        // a second sign-in the same day, from the points mall: the server adds nothing
        main.findViewById(R.id.rl_item_integralmall).performClick();
        IntegralMallActivity mall = follow(main);
        waitFor(() -> visibleText(mall).contains("我的积分\n5"));
        // The first and last index of 我的积分 being equal proves the label appears exactly once, so
        // the 5 above is the only points figure.
        assertEquals(visibleText(mall).indexOf("我的积分"), visibleText(mall).lastIndexOf("我的积分"));
        mall.findViewById(R.id.tv_qiandao).performClick();
        // This dialog lives in the mall activity's own manager, and it still reads 5 points, so
        // the repeat sign-in added nothing.
        waitFor(() -> dialogText(mall.getSupportFragmentManager()).contains("当前积分：\n5"));
        // the dialog tells the two cases apart by its art alone, and reads no 签到成功 the second time
        assertFalse(dialogText(mall.getSupportFragmentManager()).contains("签到成功"));
        // mineDialogs still holds the first dialog, so both dialogs' fish colours can be read side
        // by side and must differ.
        assertNotEquals(fishColour(mineDialogs), fishColour(mall.getSupportFragmentManager()));
    }

    @Test
    public void theNoticeListPagesToItsEndAndANoticeOpenedThereCountsAsRead() throws Exception {
        // Publishes notices N2011 to N2022, titled 往期公告1 to 往期公告12, before launch so the first
        // page already counts them.
        for (int i = 1; i <= 12; i++) {
            AppTestSupport.server().publishNotice("N20" + (10 + i), "往期公告" + i, "往期公告内容" + i, 50 + i);
        }
        MainActivity main = launchAndRegister("13960000001");
        main.findViewById(R.id.tv_announcement_list).performClick();
        NoticeNewActivity notices = follow(main);
        RecyclerView rows = notices.findViewById(R.id.rv_main);
        // a page holds 15: the 6 seeded and 9 more, then the footer
        waitFor(() -> rows.getAdapter().getItemCount() == 16 && rows.getChildCount() > 0);
        // Page 1 is fetched directly through the screen's appStateManager; 18 unread is the 6
        // seeded notices plus the 12 published, none opened yet.
        assertEquals("18", notices.appStateManager.fetchNoticeList(1, 15, "").getData().noneReadCnt);

        // Scrolling far past the end loads the next page, after which the list holds 18 notices
        // plus the footer, 19 items.
        rows.scrollBy(0, 100000);
        waitFor(() -> rows.getAdapter().getItemCount() == 19);
        // A second scroll finds no further page, so the footer shows its end text.
        rows.scrollBy(0, 100000);
        waitFor(() -> visibleText(rows).endsWith("没有更多了"));
        String end = visibleText(rows);
        assertTrue(end, end.contains("往期公告10") && end.contains("往期公告11") && end.endsWith("没有更多了"));

        // Position 17 is the last of the 18 notices, which is 往期公告12, that is N2022.
        View last = rows.getLayoutManager().findViewByPosition(17);
        assertTrue(visibleText(last).startsWith("往期公告12"));
        last.performClick();
        // Unlike the first test's intent check, follow builds the web screen here so its WebView
        // load can be read.
        EvvavioH5Activity page = follow(notices);
        assertTrue(page.getIntent().getStringExtra(EvvavioH5Activity.EXTRA_URL).endsWith("/h5/notice.html?id=N2022"));
        // the WebView's part: load the page it was given, with its headers
        android.webkit.WebView web = page.findViewById(R.id.webiew_h5);
        // The shadow WebView only records the URL and headers it was given, so the page is fetched
        // here with a plain URLConnection carrying the same headers, as the app's request would.
        java.net.URLConnection c = new java.net.URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        shadowOf(web).getLastAdditionalHttpHeaders().forEach(c::setRequestProperty);
        try (java.io.InputStream in = c.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("往期公告内容12"));
        }
        // Opening N2022 marked it read on the server, so the unread count drops from 18 to 17.
        assertEquals("17", notices.appStateManager.fetchNoticeList(1, 15, "").getData().noneReadCnt);
    }

    @Test
    public void activitiesAreListedRunningFirstAndOpenTheirPages() {
        MainActivity main = launchAndRegister("13910000002");
        main.findViewById(R.id.bt_home_right).performClick();
        ActivitiesAvtivity list = follow(main);
        RecyclerView rows = list.findViewById(R.id.recycleview_activity);
        // The adapter can be null until the first answer sets it, hence the null check before the
        // count of four.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        View first = rows.getLayoutManager().findViewByPosition(0);
        assertTrue(visibleText(first).startsWith("新手福利 注册送红包"));
        // The stamp is hidden on the running first row and shown on the upcoming third row, which
        // is how the test tells running from upcoming on screen.
        assertEquals(View.GONE, first.findViewById(R.id.iv_activity_stamp).getVisibility());
        // findViewByPosition returns null for a row that is not laid out, so after the scroll the
        // wait polls until row 2 exists.
        rows.scrollToPosition(3);
        waitFor(() -> rows.getLayoutManager().findViewByPosition(2) != null);
        View upcoming = rows.getLayoutManager().findViewByPosition(2);
        assertTrue(visibleText(upcoming).startsWith("周年庆 加息狂欢"));
        assertEquals(View.VISIBLE, upcoming.findViewById(R.id.iv_activity_stamp).getVisibility());

        // The first row's view may have been recycled by the scroll, so the list goes back to the
        // top and waits for it again.
        rows.scrollToPosition(0);
        waitFor(() -> rows.getLayoutManager().findViewByPosition(0) != null);
        rows.getLayoutManager().findViewByPosition(0).performClick();
        // Only the started intent is read: its target class and its URL extra.
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(EvvavioH5Activity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra(EvvavioH5Activity.EXTRA_URL).endsWith("/h5/newbie.html?from=activity"));
    }

    @Test
    public void loggedOutTheHomeShowsPlatformFiguresAndTheMineTabOffersLogin() {
        // Nobody is registered or logged in here: splash leads to the guide, and skipping the
        // guide leads to the main screen.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity guide = follow(splash);
        guide.findViewById(R.id.iv_pass).performClick();
        MainActivity main = follow(guide);
        waitFor(() -> visibleText(main).contains("注册用户"));
        // The platform figures include one shown in 亿.
        assertTrue(visibleText(main).contains("亿"));
        // The pull-to-refresh container stays hidden while logged out.
        assertEquals(View.GONE, main.findViewById(R.id.ptr_refresh).getVisibility());

        ((CommonTabLayout) main.findViewById(R.id.main_tab)).getChildAt(2).performClick();
        // Without a login the mine tab offers no sign-in, and its login entry opens LoginActivity.
        assertFalse(visibleText(main).contains("签到"));
        main.findViewById(R.id.tv_mine_login).performClick();
        assertEquals(LoginActivity.class, follow(main).getClass());
    }
}
