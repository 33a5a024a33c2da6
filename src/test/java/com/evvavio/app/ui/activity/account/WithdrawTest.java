/*
 * Drives the withdraw flow the same way and reuses RechargeTest's launch and mineTab.
 * withdrawScreen opens an account with a card, funds it directly through Depository.recharge, then
 * follows the mine tab's withdraw button. Tests pay or cancel on the bank page, or probe the
 * screen's own limits. The figures fit a 2.00 fee and a 50 minimum: withdrawing 500 from 1000
 * leaves 498.00, and a 60 balance allows at most 58.
 */
package com.evvavio.app.ui.activity.account;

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
import com.evvavio.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Withdraw from the mine tab through the bank's page to the result, the balance moved on the server. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    static {
        AppTestSupport.server();
    }

    /** A new user with an account, a card and the recharged money, on the withdraw screen reached from the mine tab. */
    static Activity withdrawScreen(String mobile, String idCardNo, String cardNo, String money) throws Exception {
        Activity main = RechargeTest.launch();
        Depository.newAccount(mobile, "钱二", idCardNo, cardNo);
        // Money is put in through the depository instead of the app's recharge screen, so each
        // test starts from a known balance.
        Depository.recharge(money, "ICBC");
        RechargeTest.mineTab(main, mobile.substring(0, 3) + "****" + mobile.substring(7));
        main.findViewById(R.id.bt_mine_withdraw).performClick();
        Activity withdraw = follow(main);
        assertEquals(WithdrawActivity.class, withdraw.getClass());
        return withdraw;
    }

    @Test
    public void withdrawFromTheMineTabMovesTheBalanceAndShowsTheResult() throws Exception {
        Activity withdraw = withdrawScreen("13930000011", "110105198503120047", "6222020000930011", "1000");
        // The balance shows with a thousands separator and two decimals.
        assertTrue(visibleText(withdraw), visibleText(withdraw).contains("1,000.00"));
        assertTrue(visibleText(withdraw).contains("工商银行(尾号0011)"));
        ((TextView) withdraw.findViewById(R.id.et_withdraw_input)).setText("500");
        withdraw.findViewById(R.id.bt_withdraw).performClick();
        Activity web = follow(withdraw);
        Depository.pay(web, "payPwd=" + Depository.PAY_PWD);
        Activity result = follow(web);
        assertEquals(WithDrawCgtResultActivity.class, result.getClass());
        assertTrue(visibleText(result), visibleText(result).contains("提现申请成功"));
        assertTrue(visibleText(result).contains("500"));
        assertTrue(visibleText(result), visibleText(result).contains("申请成功,等待银行处理") && visibleText(result).contains("1个工作日后"));
        // 1000 minus the 500 withdrawn minus the 2.00 fee leaves 498.00.
        assertEquals("498.00", Depository.balance());
    }

    @Test
    public void theAmountIsKeptWithinTheBalanceLessTheFeeAndAboveTheMinimum() throws Exception {
        Activity withdraw = withdrawScreen("13930000012", "110105198503120055", "6222020000930012", "60");
        TextView amount = withdraw.findViewById(R.id.et_withdraw_input);
        View button = withdraw.findViewById(R.id.bt_withdraw);
        assertFalse(button.isEnabled());
        amount.setText("59");
        // 59 is over the 58 allowed (60 balance less the 2 fee), so the second digit is rejected,
        // which leaves 5, and a toast states the limit.
        assertEquals("5", amount.getText().toString());
        assertEquals("您的实际可提现金额58.00元", ShadowToast.getTextOfLatestToast());
        // The withdraw-all link fills in the maximum, 58, and the screen's arrival line then reads
        // 60.00.
        withdraw.findViewById(R.id.tv_allprice).performClick();
        assertEquals("58", amount.getText().toString());
        assertTrue(visibleText(withdraw), visibleText(withdraw).contains("实际到账60.00元"));
        amount.setText("49");
        // Lets the click re-enabling runnable run before the next click.
        ShadowLooper.idleMainLooper();
        button.performClick();
        // 49 is under the 50 minimum and is refused on click with no wait; the 60.00 balance is
        // untouched.
        assertEquals("提现金额不低于50元，请重新输入金额", ShadowToast.getTextOfLatestToast());
        assertEquals("60.00", Depository.balance());
    }

    @Test
    public void aBalanceUnderTheMinimumAndTheFeeCannotBeWithdrawn() throws Exception {
        // 51.99 is under the 50 minimum plus the 2 fee, so the input, the withdraw-all link and
        // the button all stay disabled.
        Activity withdraw = withdrawScreen("13930000013", "440106199007070113", "6222020000930013", "51.99");
        assertFalse(withdraw.findViewById(R.id.et_withdraw_input).isEnabled());
        assertFalse(withdraw.findViewById(R.id.tv_allprice).isEnabled());
        assertFalse(withdraw.findViewById(R.id.bt_withdraw).isEnabled());
    }

    @Test
    public void cancelledAtTheBankShowsTheFailureAndMovesNothing() throws Exception {
        Activity withdraw = withdrawScreen("13930000014", "110105198503120063", "6222020000930014", "300");
        ((TextView) withdraw.findViewById(R.id.et_withdraw_input)).setText("100");
        withdraw.findViewById(R.id.bt_withdraw).performClick();
        Activity web = follow(withdraw);
        Depository.cancel(web);
        Activity result = follow(web);
        assertTrue(visibleText(result), visibleText(result).contains("提现失败"));
        assertTrue(visibleText(result).contains("用户取消操作"));
        // A cancelled withdrawal keeps all 300.00, so no fee is charged either.
        assertEquals("300.00", Depository.balance());
    }
}
