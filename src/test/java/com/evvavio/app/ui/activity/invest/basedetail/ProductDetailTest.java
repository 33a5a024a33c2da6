/*
 * Checks product detail screens against the server. open clicks a row of a tab list, openCredit
 * finds a transfer on tab 4 by its amount, rows waits for a records list and returns its text, and
 * button renders the invest button as "enabled " or "disabled " followed by its label. One test
 * reads a loan's terms and records and the transfer history; another maps each sale state to its
 * button; a third refuses the seller his own transfer.
 */
package com.evvavio.app.ui.activity.invest.basedetail;

import static com.evvavio.app.AppTestSupport.follow;
import static com.evvavio.app.AppTestSupport.visibleText;
import static com.evvavio.app.AppTestSupport.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvavio.app.AppTestSupport;
import com.evvavio.app.R;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.activity.invest.InvestRecordActivity;
import com.evvavio.app.ui.activity.invest.ZhaiZhuanHistoryActivity;
import com.evvavio.app.ui.fragment.investtab.InvestTabTestSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Each product's detail from the server, its invest records and the debt transfer history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class ProductDetailTest {

    static {
        // Runs once when the class loads, so every test here shares the server set up here.
        AppTestSupport.server();
    }

    /**
     * Clicks the same row + 1 child as InvestNowTest.detail, but follows with follow instead of
     * followFrames.
     */
    static Activity open(MainActivity main, int tab, int rows, int row) {
        RecyclerView list = InvestTabTestSteps.list(main, tab, rows);
        list.getChildAt(row + 1).performClick();
        Activity detail = follow(main);
        waitForFrames(() -> visibleText(detail).contains("%"));
        return detail;
    }

    static Activity openCredit(MainActivity main) {
        // The transfer row is found by the amount text "17,966.67" instead of by name.
        InvestTabTestSteps.row(main, 4, "17,966.67").performClick();
        Activity detail = follow(main);
        waitForFrames(() -> visibleText(detail).contains("%"));
        return detail;
    }

    static String rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_main);
        // Waits for more than one child, so at least two rows are laid out before the text is
        // read.
        waitForFrames(() -> list.getChildCount() > 1);
        return visibleText(list);
    }

    @Test
    public void aLoanShowsItsTermsAndRecordsAndTransfersShowTheirHistory() {
        MainActivity main = InvestTabTestSteps.openInvestTab();
        Activity loan = open(main, 3, 4, 1);
        String shown = visibleText(loan);
        assertTrue(shown, shown.contains("直投-车辆抵押3001") && shown.contains("11%") && shown.contains("150,000")
                && shown.contains("等额本息") && shown.contains("13人") && shown.contains("回款中"));
        // Joins the period label and its value with one space.
        assertEquals("持有周期(月) 12", ((TextView) loan.findViewById(R.id.tv_closed_period)).getText() + " "
                + ((TextView) loan.findViewById(R.id.tv_closed_period_value)).getText());
        loan.findViewById(R.id.rl_investment_record).performClick();
        Activity records = follow(loan);
        assertEquals(InvestRecordActivity.class, records.getClass());
        String recs = rows(records);
        assertTrue(recs, recs.contains("139****0003") && recs.contains("8,000.00元") && recs.endsWith("没有更多了"));
        java.math.BigDecimal lent = java.math.BigDecimal.ZERO;
        // Adds every number written before 元 in the records text, with commas removed. For
        // example, "8,000.00元" adds 8000.00. The total must not exceed the loan's 150,000.
        for (java.util.regex.Matcher m = java.util.regex.Pattern.compile("([0-9,.]+)元").matcher(recs); m.find(); ) {
            lent = lent.add(new java.math.BigDecimal(m.group(1).replace(",", "")));
        }
        assertTrue(recs, lent.compareTo(new java.math.BigDecimal("150000")) <= 0);

        Activity credit = openCredit(main);
        String zz = visibleText(credit);
        // The transfer detail shows its amount as 17966.67, without grouping, alongside 98%, 11个月
        // and 366.67.
        assertTrue(zz, zz.contains("98%") && zz.contains("17966.67") && zz.contains("11个月") && zz.contains("366.67"));
        assertTrue(credit.findViewById(R.id.btn_begin_invest).isEnabled());

        RecyclerView list = InvestTabTestSteps.list(main, 4, -1);
        ((ViewGroup) list.getChildAt(list.getChildCount() - 1)).getChildAt(1).performClick();
        Activity history = follow(main);
        assertEquals(ZhaiZhuanHistoryActivity.class, history.getClass());
        String his = rows(history);
        assertTrue(his, his.contains("银聚宝-消费分期2003"));
    }

    static String button(Activity detail) {
        TextView button = detail.findViewById(R.id.btn_begin_invest);
        return (button.isEnabled() ? "enabled " : "disabled ") + button.getText();
    }

    @Test
    public void theSaleStateDecidesTheInvestButton() {
        MainActivity main = InvestTabTestSteps.openInvestTab();
        InvestTabTestSteps.login("13920000003", "c123456");
        assertEquals("disabled 仅限新手参与", button(open(main, 0, 4, 0)));
        assertEquals("enabled 立即出借", button(open(main, 0, 4, 1)));
        Activity coming = open(main, 0, 4, 2);
        // A product not yet on sale shows its start time as two-digit month-day and hour:minute,
        // followed by 开售.
        assertTrue(button(coming), button(coming).matches("disabled \\d\\d-\\d\\d \\d\\d:\\d\\d开售"));
        Activity soldOut = open(main, 0, 4, 3);
        assertEquals("disabled 已售罄", button(soldOut));
        assertTrue(visibleText(soldOut).contains("发售总额1,000,000元"));
        // Tab 3 rows 2 and 3 show ended repayment and a failed loan; tab 2 with three rows shows
        // repayment in progress at row 2.
        assertEquals("disabled 回款结束", button(open(main, 3, 4, 2)));
        assertEquals("disabled 已流标", button(open(main, 3, 4, 3)));
        assertEquals("disabled 回款中", button(open(main, 2, 3, 2)));
    }

    @Test
    public void theSellerCannotBuyHisOwnTransfer() {
        MainActivity main = InvestTabTestSteps.openInvestTab();
        // This account sells the transfer opened below, so its button is disabled with 您无权购买该项目.
        InvestTabTestSteps.login("13900000000", "b123456");
        assertEquals("disabled 您无权购买该项目", button(openCredit(main)));
    }
}
