/*
 * Drives the recharge flow end to end under Robolectric. launch walks the splash, the guide and
 * the main screen until the application has its init data. rechargeScreen then opens a depository
 * account with a card, switches to the mine tab and follows the recharge button. Each test types
 * an amount and either pays or cancels on the bank page, or checks the screen's own limits.
 * Results are checked twice, in the result screen's text and in the balance Depository reports.
 * Each test opens its own account with its own mobile, ID and card number, and WithdrawTest reuses
 * launch and mineTab.
 */
package com.evvavio.app.ui.activity.account;

import static com.evvavio.app.AppTestSupport.accountFiguresShown;
import static com.evvavio.app.AppTestSupport.follow;
import static com.evvavio.app.AppTestSupport.visibleText;
import static com.evvavio.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.evvavio.app.AppTestSupport;
import com.evvavio.app.EvvavioApplication;
import com.evvavio.app.R;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.activity.spalsh.SplashActivity;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Recharge from the mine tab through the bank's page to the result, the balance moved on the server. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    static {
        // Runs once when the class is loaded, so it happens before the first test starts.
        AppTestSupport.server();
    }

    /** The program's start (splash, the first-run guide, the main screen). */
    public static Activity launch() throws Exception {
        // ButterKnife ignores clicks until a runnable it posted re-enables them; a test that ends before the
        // looper runs it leaves every later click in this JVM ignored, as no person would find
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is static, so setBoolean takes a null receiver; resetting it at every launch
        // clears any disabled state an earlier test left behind.
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        // setup() carries the splash through create, start and resume before follow looks for the
        // screen it leads to.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity guide = follow(splash);
        // The first-run guide is skipped with its pass button instead of being paged through.
        guide.findViewById(R.id.iv_pass).performClick();
        Activity main = follow(guide);
        // The main screen is handed back only once the application holds its init data.
        waitFor(() -> EvvavioApplication.getInstance().getInitData() != null);
        return main;
    }

    /** The main screen's mine tab, showing the logged-in account. */
    public static void mineTab(Activity main, String maskedMobile) {
        CommonTabLayout tabs = main.findViewById(R.id.main_tab);
        // Child index 2 of the tab layout is the mine tab; the wait needs both the masked mobile
        // and the account figures on screen.
        tabs.getChildAt(2).performClick();
        waitFor(() -> visibleText(main).contains(maskedMobile) && accountFiguresShown(main));
        // Idling the main looper runs the posted runnable that re-enables clicks, so the caller's
        // next performClick is not ignored.
        ShadowLooper.idleMainLooper();
    }

    /** A new user with an account and card, on the recharge screen reached from the mine tab. */
    static Activity rechargeScreen(String mobile, String idCardNo, String cardNo) throws Exception {
        Activity main = launch();
        Depository.newAccount(mobile, "赵一", idCardNo, cardNo);
        // The mine tab shows the mobile masked as the first three digits, four asterisks, then
        // everything from index 7, so an 11-digit number keeps its last four.
        mineTab(main, mobile.substring(0, 3) + "****" + mobile.substring(7));
        main.findViewById(R.id.bt_mine_recharge).performClick();
        Activity recharge = follow(main);
        assertEquals(RechargeActivity.class, recharge.getClass());
        return recharge;
    }

    @Test
    public void rechargeFromTheMineTabMovesTheBalanceAndShowsTheResult() throws Exception {
        Activity recharge = rechargeScreen("13930000001", "110105198503120012", "6222020000930001");
        // The card row shows the bank with the card's last four digits, 0001 here, and a
        // single-payment limit of 50,000.
        assertTrue(visibleText(recharge), visibleText(recharge).contains("工商银行(尾号0001)"));
        assertTrue(visibleText(recharge).contains("单笔限额：5万"));
        ((TextView) recharge.findViewById(R.id.et_rechage_input)).setText("150");
        recharge.findViewById(R.id.bt_recharge).performClick();
        Activity web = follow(recharge);
        // Submits the payment password on the bank page; follow then takes the screen that the
        // bank's return leads to.
        Depository.pay(web, "payPwd=" + Depository.PAY_PWD);
        Activity result = follow(web);
        assertEquals(RechargeResultActivity.class, result.getClass());
        assertTrue(visibleText(result), visibleText(result).contains("充值成功"));
        assertTrue(visibleText(result).contains("150元"));
        // A 150 recharge on a new account leaves exactly 150.00 on the server, so no fee is taken.
        assertEquals("150.00", Depository.balance());
    }

    @Test
    public void theAmountIsCheckedOnTheScreenAndByTheServer() throws Exception {
        Activity recharge = rechargeScreen("13930000002", "110105198503120020", "6222020000930002");
        TextView amount = recharge.findViewById(R.id.et_rechage_input);
        View button = recharge.findViewById(R.id.bt_recharge);
        // The button stays disabled while the amount is empty, and also for zero.
        assertFalse(button.isEnabled());
        amount.setText("0");
        assertFalse(button.isEnabled());
        amount.setText("12.345");
        // The input keeps at most two decimals, so the third is dropped.
        assertEquals("12.34", amount.getText().toString());
        amount.setText("50000.01");
        assertTrue(button.isEnabled());
        button.performClick();
        // 50000.01 enables the button but is refused on click by the 50,000 single limit, and the
        // toast is read at once, with no wait.
        assertEquals("充值金额超出单笔限额", ShadowToast.getTextOfLatestToast());
        amount.setText("5");
        // Lets the click re-enabling runnable run; without it this second click would be dropped.
        ShadowLooper.idleMainLooper();
        button.performClick();
        // 5 passes the screen's checks, so the under-10 minimum comes back from the server later
        // and has to be waited for.
        waitFor(() -> "充值金额不能低于10元".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0.00", Depository.balance());
    }

    @Test
    public void cancelledAtTheBankShowsTheFailureAndMovesNothing() throws Exception {
        Activity recharge = rechargeScreen("13930000003", "110105198503120039", "6222020000930003");
        ((TextView) recharge.findViewById(R.id.et_rechage_input)).setText("100");
        recharge.findViewById(R.id.bt_recharge).performClick();
        Activity web = follow(recharge);
        // Cancelling at the bank gives a failure screen with the user-cancelled reason and leaves
        // the balance at 0.00.
        Depository.cancel(web);
        Activity result = follow(web);
        assertTrue(visibleText(result), visibleText(result).contains("充值失败"));
        assertTrue(visibleText(result).contains("用户取消操作"));
        assertEquals("0.00", Depository.balance());
    }
}
