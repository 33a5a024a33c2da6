/*
 * Tests investing from the invest tab with Robolectric, chaining screens with followFrames. detail
 * opens a product at a given tab and row, investFrom taps invest, confirms the risk tip dialog
 * found by tag and waits for the invest screen, and pay taps invest and lets frames run. The tests
 * cover a newcomer product, the amount corrections, a full-cut red envelope passed back from the
 * coupon picker, a recharge at the bank when the balance is short, redirection to login or to
 * opening a depository account, and paying or cancelling at the gateway through GatewaySteps.
 * Several tests depend on server state changed earlier in the same test, such as the amount left
 * to invest.
 */
package com.evvavio.app.ui.activity.invest;

import static com.evvavio.app.AppTestSupport.accountFiguresShown;
import static com.evvavio.app.AppTestSupport.followFrames;
import static com.evvavio.app.AppTestSupport.visibleText;
import static com.evvavio.app.AppTestSupport.waitFor;
import static com.evvavio.app.AppTestSupport.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evvavio.app.AppTestSupport;
import com.evvavio.app.R;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.activity.account.Depository;
import com.evvavio.app.ui.activity.account.RechargeResultActivity;
import com.evvavio.app.ui.activity.invest.investsuccessed.InvestSuccessedActivity;
import com.evvavio.app.ui.fragment.investtab.InvestTabTestSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Investing from a product's detail, the amount rules, coupons, and the server's refusals, and invest after recharge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class InvestNowTest {

    static {
        // Runs once when the class loads, so all tests here share the server set up here.
        AppTestSupport.server();
    }

    /**
     * Clicks child row + 1, so row 0 is the list's second child. It then waits until the detail
     * shows a "%" before returning.
     */
    static Activity detail(MainActivity main, int tab, int rows, int row) {
        RecyclerView list = InvestTabTestSteps.list(main, tab, rows);
        list.getChildAt(row + 1).performClick();
        Activity detail = followFrames(main);
        waitForFrames(() -> visibleText(detail).contains("%"));
        return detail;
    }

    /**
     * The one-element array lets the lambda hand out the fragment it found, since a lambda may
     * only capture effectively final locals. The cast fails if the tagged fragment is not a
     * DialogFragment.
     */
    public static DialogFragment dialog(Activity activity, String tag) {
        Fragment[] f = new Fragment[1];
        waitForFrames(() -> (f[0] = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag)) != null);
        return (DialogFragment) f[0];
    }

    /** Taps invest on the detail, confirms the risk tip, and returns the invest screen. */
    public static Activity investFrom(Activity detail) {
        detail.findViewById(R.id.btn_begin_invest).performClick();
        dialog(detail, "DialogSingleConfirmFragment").getDialog().findViewById(R.id.tv_click).performClick();
        Activity invest = followFrames(detail);
        // The invest screen counts as loaded once the bank name appears.
        waitForFrames(() -> visibleText(invest).contains("工商银行"));
        return invest;
    }

    /**
     * The amount field of the tab 0 products; the loans on tab 3 use et_zhitou_money, which their
     * tests set directly.
     */
    static TextView amount(Activity invest) {
        return invest.findViewById(R.id.et_ydb_money);
    }

    static void pay(Activity invest) {
        invest.findViewById(R.id.btn_begin_invest).performClick();
        // A trivially true wait lets one round of frames pass, so the toast or the next started
        // activity exists before the test checks it.
        waitForFrames(() -> true);
    }

    @Test
    public void aNewcomerInvestsInTheNewcomerProduct() {
        MainActivity main = InvestTabTestSteps.openInvestTab();
        InvestTabTestSteps.login("13920000001", "c123456");
        Activity invest = investFrom(detail(main, 0, 4, 0));
        assertTrue(visibleText(invest).contains("50,000.00"));
        amount(invest).setText("1000");
        assertEquals("9.99", ((TextView) invest.findViewById(R.id.tv_expected_return)).getText().toString());
        pay(invest);
        Activity done = followFrames(invest);
        assertEquals(InvestSuccessedActivity.class, done.getClass());
        String shown = visibleText(done);
        // The success screen must show the heading, the 1,000.00 amount and the 10.00 figure
        // together.
        assertTrue(shown, shown.contains("出借成功") && shown.contains("1,000.00") && shown.contains("10.00"));

        Activity again = detail(main, 0, 4, 0);
        // The same product, reopened after the invest, reports the reduced amount left and refuses
        // with 仅限新手参与.
        assertTrue(visibleText(again).contains("剩余可投311,000元"));
        assertEquals("仅限新手参与", ((TextView) again.findViewById(R.id.btn_begin_invest)).getText().toString());
    }

    @Test
    public void amountsOutsideTheRulesAreCorrectedWithTheAppsMessages() {
        MainActivity main = InvestTabTestSteps.openInvestTab();
        InvestTabTestSteps.login("13920000004", "c123456");
        Activity invest = investFrom(detail(main, 0, 4, 1));
        // Strips the grouping commas and the ".00" from the remaining amount, for example
        // "312,000.00" becomes "312000", to match the plain number in the range toast.
        String left = ((TextView) invest.findViewById(R.id.tv_remaining_investment)).getText().toString().replace(",", "").replace(".00", "");
        amount(invest).setText("500");
        pay(invest);
        // 500 is below the 1000 minimum. The toast gives the range and the field is raised to
        // 1000.
        assertEquals("出借范围1000元--" + left + "元", ShadowToast.getTextOfLatestToast());
        assertEquals("1000", amount(invest).getText().toString());
        amount(invest).setText("1050");
        pay(invest);
        // 1050 lies between steps of 100 above 1000. The toast formats input_invest with 1000 and
        // 100, and the field becomes the next step, 1100.
        assertEquals("请输入正确金额\n" + invest.getString(R.string.input_invest, "1000", "100"), ShadowToast.getTextOfLatestToast());
        assertEquals("1100", amount(invest).getText().toString());
        amount(invest).setText("900000");
        // Typing 900000 does not replace the amount; the field keeps 1100.
        assertEquals("1100", amount(invest).getText().toString());
    }

    @Test
    public void aFullCutRedEnvelopeLowersWhatIsPaidAndTheNewcomerProductIsClosedAfterwards() {
        MainActivity main = InvestTabTestSteps.openInvestTab();
        InvestTabTestSteps.login("13920000004", "c123456");
        // The newcomer product's detail is opened first and kept, so the test can tap it again
        // after investing in row 1.
        Activity newcomer = detail(main, 0, 4, 0);
        Activity invest = investFrom(detail(main, 0, 4, 1));
        amount(invest).setText("5000");
        invest.findViewById(R.id.rl_coupon).performClick();
        Activity coupons = followFrames(invest);
        RecyclerView fullCut = coupons.findViewById(R.id.rv_manjian);
        waitForFrames(() -> fullCut.getChildCount() > 0);
        fullCut.getChildAt(0).performClick();
        waitForFrames(() -> true);
        assertTrue(visibleText(coupons).contains("已选1张满减红包"));
        coupons.findViewById(R.id.tv_confirm).performClick();
        ShadowActivity picker = Shadows.shadowOf(coupons);
        // The coupon screen's result is handed to the invest screen by hand, pairing the intent it
        // started for a result with the picker's result code and intent, because Robolectric does
        // not deliver results between these screens by itself.
        Shadows.shadowOf(invest).receiveResult(Shadows.shadowOf(invest).getNextStartedActivityForResult().intent,
                picker.getResultCode(), picker.getResultIntent());
        waitForFrames(() -> true);
        // With a 5000 amount and the envelope chosen, the invest screen shows 20.00 deducted and
        // an expected return of 106.25.
        assertTrue(visibleText(invest).contains("实际抵扣20.00元"));
        assertEquals("106.25", ((TextView) invest.findViewById(R.id.tv_expected_return)).getText().toString());
        pay(invest);
        assertEquals(InvestSuccessedActivity.class, followFrames(invest).getClass());

        newcomer.findViewById(R.id.btn_begin_invest).performClick();
        // Once this account has invested, the newcomer product answers with the invest_not_newuser
        // toast.
        waitForFrames(() -> newcomer.getString(R.string.invest_not_newuser).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(visibleText(investFrom(detail(main, 0, 4, 1))).contains("45,020.00"));

        // the used envelope leaves the welfare screen's usable list for the red envelope history
        ((android.view.ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(2).performClick();
        // Waits for both the "张可用" count and the account figures before opening the welfare
        // screen.
        waitForFrames(() -> visibleText(main).contains("张可用") && accountFiguresShown(main));
        main.findViewById(R.id.rl_item_benefits).performClick();
        Activity welfare = followFrames(main);
        waitForFrames(() -> visibleText(welfare).contains("查看历史红包"));
        // Three envelopes remain, and the used "出借满2000元可用" envelope is no longer among the usable
        // ones.
        assertTrue(visibleText(welfare).contains("红包\n3\n") && !visibleText(welfare).contains("出借满2000元可用"));
        // Only a shown TextView counts, so a hidden view carrying the same label is never the one
        // clicked.
        shownText(welfare.getWindow().getDecorView(), "查看历史红包").performClick();
        Activity history = followFrames(welfare);
        waitForFrames(() -> visibleText(history).contains("没有更多了"));
        // The history lists the used envelope as ¥20.00, with its name and condition.
        assertTrue(visibleText(history), visibleText(history).contains("¥20.00\n新手满减红包\n出借满2000元可用"));
    }

    /**
     * Depth-first search for the first shown TextView whose text equals the string. The loop's
     * instanceof check ends at once for a view that is not a group, and the method returns null
     * when nothing matches.
     */
    static android.view.View shownText(android.view.View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View found = shownText(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aLoanBeyondTheBalanceIsRechargedAtTheBankAndInvestedAfterwards() throws Exception {
        MainActivity main = InvestTabTestSteps.openInvestTab();
        // This test sets up the investor with Depository.newAccount instead of calling login.
        Depository.newAccount("13950000001", "孙七", "110105198503120012", "6222020000950001");
        Activity invest = investFrom(detail(main, 3, 4, 0));
        ((TextView) invest.findViewById(R.id.et_zhitou_money)).setText("1000");
        ((android.widget.CheckBox) invest.findViewById(R.id.cb_agree_agreement)).setChecked(true);
        // A loan on tab 3 needs the agreement box ticked before pay starts the bank step.
        pay(invest);
        Activity bank = followFrames(invest);
        Depository.pay(bank, "payPwd=" + Depository.PAY_PWD);
        Activity recharged = followFrames(bank);
        assertEquals(RechargeResultActivity.class, recharged.getClass());
        assertTrue(visibleText(recharged).contains("充值金额：1000元"));
        // after the invest the result screen opens the success screen, then leaves for the main screen
        waitForFrames(recharged::isFinishing);
        android.content.Intent started;
        Activity done = null;
        while ((started = Shadows.shadowOf(recharged).getNextStartedActivity()) != null) {
            if (InvestSuccessedActivity.class.getName().equals(started.getComponent().getClassName())) {
                done = AppTestSupport.start(started);
            }
        }
        assertTrue(done != null && visibleText(done).contains("出借成功") && visibleText(done).contains("1,000.00"));
        // The 1000 recharge is spent entirely on the 1000 invest, leaving a balance of 0.00.
        assertEquals("0.00", Depository.balance());
    }

    @Test
    public void loggedOutInvestingLeadsToLoginAndWithoutADepositoryAccountToOpeningOne() {
        MainActivity main = InvestTabTestSteps.openInvestTab();
        Activity product = detail(main, 0, 4, 1);
        product.findViewById(R.id.btn_begin_invest).performClick();
        // When logged out, the invest button leads to LoginActivity.
        assertEquals(com.evvavio.app.ui.activity.login.LoginActivity.class, followFrames(product).getClass());

        InvestTabTestSteps.login("13920000002", "c123456");
        product.findViewById(R.id.btn_begin_invest).performClick();
        // After logging in, an account with no depository account gets a forced tip; its right
        // button starts the account opening screen, which is checked only as a started intent.
        DialogFragment tip = dialog(product, "DialogForceTipFragment");
        tip.getDialog().findViewById(R.id.tv_Right).performClick();
        assertEquals(com.evvavio.app.ui.activity.account.bankcardlist.OpenCGTAccountActivity.class.getName(),
                Shadows.shadowOf(product).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoanIsPaidWithThePayPasswordAtTheGatewayAndCancellingThereFails() throws Exception {
        MainActivity main = InvestTabTestSteps.openInvestTab();
        InvestTabTestSteps.login("13920000006", "c123456");
        Activity invest = investFrom(detail(main, 3, 4, 0));
        TextView amount = invest.findViewById(R.id.et_zhitou_money);
        amount.setText("1000");
        // interest only, then the principal (LNREPMOD02): 1000 x LoanCalculator.monthlyRate(11.5) x 24 months
        assertEquals("229.99", ((TextView) invest.findViewById(R.id.tv_expected_return)).getText().toString());
        ((android.widget.CheckBox) invest.findViewById(R.id.cb_agree_agreement)).setChecked(true);
        pay(invest);
        Activity gateway = followFrames(invest);
        // Cancelling at the gateway opens InvestFailureActivity with the cancel reason.
        GatewaySteps.cancel(gateway);
        Activity failure = followFrames(gateway);
        assertEquals(InvestFailureActivity.class, failure.getClass());
        assertTrue(visibleText(failure).contains("用户取消操作"));
        // The same invest screen is paid again, which opens a new gateway screen.
        pay(invest);
        Activity again = followFrames(invest);
        GatewaySteps.pay(again, "123456");
        Activity done = followFrames(again);
        assertEquals(InvestSuccessedActivity.class, done.getClass());
        assertTrue(visibleText(done).contains("1,000.00"));
        String share = ((com.evvavio.app.ui.entities.PayInfoDao) done.getIntent().getSerializableExtra(InvestSuccessedActivity.KEY_RETURN_PAY)).shareForwardUrl;
        // The share URL returned with the payment must end with the invite code.
        assertTrue(share, share.endsWith("inviteCode=EV13926"));
        // Reopening the loan shows 799,000 left after the 1000 invest.
        assertTrue(visibleText(detail(main, 3, 4, 0)).contains("剩余可投799,000元"));
    }
}
