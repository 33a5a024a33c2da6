/*
 * Drives the points mall end to end with Robolectric, chaining screens by clicking a view and
 * following the activity it starts. openMall reaches the mall from the main screen's third tab and
 * checks the shown balance. openProduct scrolls the product list to a named item, and exchangeOne
 * submits one piece from the quantity sheet. The first test exchanges a cup at the saved address,
 * then checks the balance (3500 to 500), the exchange list and the points detail. The others
 * refuse a second piece, add an address through the region wheels, and edit an address from the
 * account info screen.
 */
package com.evvavio.app.ui.activity.integralmall;

import static com.evvavio.app.AppTestSupport.accountFiguresShown;
import static com.evvavio.app.AppTestSupport.follow;
import static com.evvavio.app.AppTestSupport.launchAndLogin;
import static com.evvavio.app.AppTestSupport.launchAndRegister;
import static com.evvavio.app.AppTestSupport.visibleText;
import static com.evvavio.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvavio.app.AppTestSupport;
import com.evvavio.app.R;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.view.wheelview.WheelView;

import org.junit.Test;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The points mall, exchanging with a delivery address, the exchange list and the points detail. */
@RunWith(RobolectricTestRunner.class)
public class PointsMallTest {

    /** ToastUtil remembers the texts it showed in this JVM, and each test's clock starts at the same time. */
    @org.junit.Before
    public void forgetShownToasts() {
        // This runs before every test, so toast texts recorded by an earlier test in the same JVM
        // cannot satisfy a later test's toast checks.
        com.evvavio.app.ui.activity.login.AccountFlows.forgetShownToasts();
    }

    static {
        // The static initializer runs once, when the class loads, so every test in this class uses
        // the server set up here.
        AppTestSupport.server();
    }

    /**
     * Opens the tab at index 2 and then the mall entry. The balance is matched as the label
     * "我的积分", a newline, then the exact figure. For example, the same account reads "3500" before
     * a 3000-point exchange and "500" after it.
     */
    private static IntegralMallActivity openMall(MainActivity main, String points) {
        ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(2).performClick();
        // Waits for the account figures to appear on that tab before tapping the mall entry.
        waitFor(() -> accountFiguresShown(main));
        main.findViewById(R.id.rl_item_integralmall).performClick();
        IntegralMallActivity mall = follow(main);
        waitFor(() -> visibleText(mall).contains("我的积分\n" + points));
        return mall;
    }

    /** Scrolls the mall's list to the product and taps it; returns its detail screen once loaded. */
    private static IntegralDetailActivity openProduct(IntegralMallActivity mall, String name) {
        // The search needs at least six items before it starts; with fewer, the loop would run
        // over a short list and could end in the "no product" error.
        RecyclerView products = mall.findViewById(R.id.rv_main);
        waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() > 5);
        for (int i = 0; i < products.getAdapter().getItemCount(); i++) {
            // Scrolling to each position in turn, then letting one wait pass, lays out the rows
            // near it. Only the attached children are searched, by whether a row's visible text
            // contains the name.
            products.scrollToPosition(i);
            waitFor(() -> true);
            for (int c = 0; c < products.getChildCount(); c++) {
                if (visibleText(products.getChildAt(c)).contains(name)) {
                    products.getChildAt(c).performClick();
                    IntegralDetailActivity detail = follow(mall);
                    waitFor(() -> visibleText(detail).contains(name));
                    return detail;
                }
            }
        }
        // Reached only when no laid-out row, at any scroll position, contained the name.
        throw new AssertionError("no product " + name);
    }

    /** Exchange one piece: the quantity sheet's next step submits the order; returns the confirm screen. */
    private static IntegralDuihuanActivity exchangeOne(IntegralDetailActivity detail) {
        detail.findViewById(R.id.btn_duihuan).performClick();
        // Taken as the latest dialog, so it must be the sheet that this click just opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet starts at one piece, and tv_next submits that count unchanged.
        assertEquals("1", ((TextView) sheet.findViewById(R.id.tv_choosenum)).getText().toString());
        sheet.findViewById(R.id.tv_next).performClick();
        return follow(detail);
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given string,
     * or null if there is none. Callers click the result directly, so a label that is absent ends
     * in a NullPointerException.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    @Test
    public void goodsAreExchangedForPointsToTheSavedAddress() {
        MainActivity main = launchAndLogin("13800000000", "a123456");
        IntegralMallActivity mall = openMall(main, "3500");
        // The notebook's detail button must be both disabled and labelled "已售罄". The test then
        // searches the same mall list again for the cup.
        TextView soldOut = openProduct(mall, "定制笔记本").findViewById(R.id.btn_duihuan);
        assertTrue(!soldOut.isEnabled() && "已售罄".equals(soldOut.getText().toString()));
        IntegralDetailActivity detail = openProduct(mall, "保温杯");
        IntegralDuihuanActivity confirm = exchangeOne(detail);
        waitFor(() -> visibleText(confirm).contains("收货地址：北京市朝阳区建国路88号"));
        // One cup costs 3000 points; this is the 3500 - 3000 = 500 that the reopened mall must
        // show.
        assertTrue(visibleText(confirm).contains("3000积分"));
        confirm.findViewById(R.id.btn_duihuan).performClick();
        IntegralDuihuanResultActivity result = follow(confirm);
        assertTrue(visibleText(result).contains("保温杯"));
        assertTrue(visibleText(result).contains("待发货"));

        // A fresh mall screen opened from main; its header must now read the reduced balance.
        IntegralMallActivity after = openMall(main, "500");
        after.findViewById(R.id.tv_jilu).performClick();
        // Both the exchange list and the points detail are started from the same mall screen, and
        // each follow(after) takes the activity the preceding click started.
        Activity exchanges = follow(after);
        waitFor(() -> visibleText(exchanges).contains("保温杯"));
        after.findViewById(R.id.ll_score).performClick();
        IntegralMingxiActivity points = follow(after);
        ((TabLayout) points.findViewById(R.id.tl_tabs)).getTabAt(1).select();
        // The entry appears only after the tab at index 1 is selected; its amount is checked as
        // "-3000".
        waitFor(() -> visibleText(points).contains("兑换-保温杯\n"));
        assertTrue(visibleText(points).contains("-3000"));
    }

    @Test
    public void aSecondPieceBeyondThePointsIsRefusedAndAnAddressIsAddedWithThePicker() {
        // This account starts with 3000 points, exactly the price of one cup.
        MainActivity main = launchAndLogin("13920000010", "c123456");
        IntegralDetailActivity detail = openProduct(openMall(main, "3000"), "保温杯");
        detail.findViewById(R.id.btn_duihuan).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Asking for a second piece would need 2 × 3000 = 6000 points. The sheet shows the limit
        // message and keeps the count at 1.
        sheet.findViewById(R.id.iv_add).performClick();
        assertEquals("积分不足，当前最多兑换1个", ((TextView) sheet.findViewById(R.id.tv_errorinfo)).getText().toString());
        assertEquals("1", ((TextView) sheet.findViewById(R.id.tv_choosenum)).getText().toString());
        sheet.findViewById(R.id.tv_next).performClick();
        IntegralDuihuanActivity confirm = follow(detail);
        // With no saved address, the confirm screen prompts for one instead of showing an address.
        waitFor(() -> visibleText(confirm).contains("请添加收货地址"));
        tap(confirm.findViewById(R.id.tv_addaddress));
        IntegralArriveAddressActivity address = follow(confirm);
        ((TextView) address.findViewById(R.id.et_name)).setText("王");
        ((TextView) address.findViewById(R.id.et_mobile)).setText("13920000010");
        shadowOf(address).setCurrentFocus(address.findViewById(R.id.et_simpleaddress)); // the field a person types in
        ((TextView) address.findViewById(R.id.et_simpleaddress)).setText("南京东路100号");
        // Opens the region picker. Its WheelViews are collected in tree order, only the first is
        // moved one row, and "确定" confirms.
        tap(address.findViewById(R.id.ll_address));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<WheelView> wheels = new ArrayList<>();
        wheels(picker.getWindow().getDecorView(), wheels);
        scrollOneItem(wheels.get(0));
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        // Confirming without scrolling gives 北京市-市辖区-东城区, as the third test shows. One step on the
        // first wheel yields the Shanghai triple.
        assertEquals("上海市-市辖区-黄浦区", ((TextView) address.findViewById(R.id.tv_address)).getText().toString());
        tap(address.findViewById(R.id.btn_save));
        // A one-character name is refused with this toast and the form stays open; the
        // two-character "王五" then saves.
        assertEquals("请输入正确姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) address.findViewById(R.id.et_name)).setText("王五");
        tap(address.findViewById(R.id.btn_save));
        waitFor(() -> "添加收货地址成功".equals(ShadowToast.getTextOfLatestToast()));
        // The confirm screen, still below the address form, now shows region and street joined
        // with no separators, and its exchange button is enabled.
        waitFor(() -> visibleText(confirm).contains("收货地址：上海市市辖区黄浦区南京东路100号"));
        assertTrue(confirm.findViewById(R.id.btn_duihuan).isEnabled());
    }

    @Test
    public void theAddressIsManagedFromTheAccountInfo() {
        // A newly registered account, so it has no address saved yet.
        MainActivity main = launchAndRegister("13910000008");
        ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(2).performClick();
        waitFor(() -> accountFiguresShown(main));
        main.findViewById(R.id.ibtn_mine_icon).performClick();
        Activity info = follow(main);
        // The info screen shows the mobile masked to its first three and last four digits.
        waitFor(() -> visibleText(info).contains("139****0008"));
        tap(info.findViewById(R.id.rl_item_shouhuo_address));
        IntegralArriveAddressActivity add = follow(info);
        shadowOf(add).setCurrentFocus(add.findViewById(R.id.et_name));
        ((TextView) add.findViewById(R.id.et_name)).setText("王五");
        ((TextView) add.findViewById(R.id.et_mobile)).setText("13910000008");
        ((TextView) add.findViewById(R.id.et_simpleaddress)).setText("长安街1号院");
        tap(add.findViewById(R.id.ll_address));
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // the region, chosen last, completes the form
        assertTrue(add.findViewById(R.id.btn_save).isEnabled());
        tap(add.findViewById(R.id.btn_save));
        // Saving the first address leads on to the manage screen, which lists name, mobile and
        // region plus street on three lines.
        IntegralManageAddressInfoActivity manage = follow(add);
        assertTrue(visibleText(manage).contains("王五\n13910000008\n北京市市辖区东城区长安街1号院"));
        tap(manage.findViewById(R.id.tv_edit));
        IntegralArriveAddressActivity edit = follow(manage);
        ((TextView) edit.findViewById(R.id.et_simpleaddress)).setText("长安街2号院");
        tap(edit.findViewById(R.id.btn_save));
        // Only the street is changed; the edit succeeds with this toast.
        waitFor(() -> "编辑收货地址成功".equals(ShadowToast.getTextOfLatestToast()));

        // A new info screen is opened from main to read the address back, showing that the edit
        // was kept beyond the screens that made it.
        tap(main.findViewById(R.id.ibtn_mine_icon));
        Activity again = follow(main);
        waitFor(() -> visibleText(again).contains("139****0008"));
        tap(again.findViewById(R.id.rl_item_shouhuo_address));
        assertTrue(visibleText(follow(again)).contains("北京市市辖区东城区长安街2号院"));
    }

    /** A person's tap, a moment after the one before (the app's click binding ignores taps in the same instant). */
    private static void tap(View view) {
        // idle() runs the main-looper tasks already due, so work posted by the previous click
        // completes before this click is performed.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** A finger drags the wheel up by one row and lets go; the wheel settles on the next item. */
    private static void scrollOneItem(WheelView wheel) {
        // Waiting for a laid-out height keeps the row size below from being zero.
        waitFor(() -> wheel.getHeight() > 0);
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        // The inner height is divided by five, so the drag assumes five visible rows. A 500 px
        // wheel with no padding gives 100 px: the finger moves up 50 px and then 100 px from the
        // centre over 800 ms, and lifts at 1600 ms.
        float row = (wheel.getHeight() - wheel.getPaddingTop() - wheel.getPaddingBottom()) / 5f;
        // The current uptime is used as both the down time and the base of each event time, so the
        // gesture's times are consistent with the clock.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, x, y - row / 2, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_MOVE, x, y - row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1600, MotionEvent.ACTION_UP, x, y - row, 0));
        // Advancing the looper clock by 500 ms runs the scroll work the release posted.
        // computeScroll is then called once by hand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        wheel.computeScroll(); // the next frame
    }

    /**
     * Depth-first collection of every WheelView, nested ones included; index 0 is the first one
     * met.
     */
    private static void wheels(View root, List<WheelView> out) {
        if (root instanceof WheelView) out.add((WheelView) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) wheels(((ViewGroup) root).getChildAt(i), out);
        }
    }
}
