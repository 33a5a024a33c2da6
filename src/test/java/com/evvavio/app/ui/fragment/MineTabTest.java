/*
 * Checks the mine tab of a logged-in user: the amounts on the tab, the assets breakdown, the money
 * records, and the account and mobile info screens. Tests run under a 400dp by 4000dp screen
 * qualifier and use the frame-driven waits and follow of AppTestSupport. mineTab logs in, switches
 * to the tab and waits until the masked account and a balance are shown. It is public and static,
 * so other tests can reach the same state. text reads a TextView's text for exact comparison.
 */
package com.evvavio.app.ui.fragment;

import static com.evvavio.app.AppTestSupport.followFrames;
import static com.evvavio.app.AppTestSupport.visibleText;
import static com.evvavio.app.AppTestSupport.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvavio.app.AppTestSupport;
import com.evvavio.app.R;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.activity.account.AccountInfoActivity;
import com.evvavio.app.ui.activity.account.AssetsActivity;
import com.evvavio.app.ui.activity.account.AssetsRecordActivity;
import com.evvavio.app.ui.activity.account.MobileInfoActivity;
import com.evvavio.app.ui.fragment.investtab.InvestTabTestSteps;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The mine tab of a logged-in user, the assets breakdown, the money records, account and mobile info. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class MineTabTest {

    static {
        // Touches this sandbox's server when the class loads, before any test runs.
        AppTestSupport.server();
    }

    /** Launches, logs in and opens the mine tab; returns its view once the account is shown. */
    public static View mineTab(MainActivity main, String mobile) {
        // Logs in with password c123456 before the tab is opened, so the tab shows that account.
        InvestTabTestSteps.login(mobile, "c123456");
        ((CommonTabLayout) main.findViewById(R.id.main_tab)).getChildAt(2).performClick();
        // The root view of the balance field, that is the whole window holding the tab, is what is
        // returned.
        View mine = main.findViewById(R.id.tv_mine_balance_num).getRootView();
        String masked = mobile.substring(0, 3) + "****" + mobile.substring(7);
        // Both the masked number and a non-empty balance must be shown, since they can arrive at
        // different times.
        waitForFrames(() -> visibleText(main.findViewById(R.id.tv_mine_account)).equals(masked)
                && !((TextView) main.findViewById(R.id.tv_mine_balance_num)).getText().toString().isEmpty());
        return mine;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theMineTabShowsTheAccountItsAssetsRecordsAndInfo() {
        MainActivity main = InvestTabTestSteps.openInvestTab();
        mineTab(main, "13920000005");
        // The total is the balance plus the interest-bearing amount: 30,000.00 + 12,333.34 =
        // 42,333.34.
        assertEquals("42,333.34", text(main, R.id.tv_mine_total_assets_value));
        assertEquals("30,000.00", text(main, R.id.tv_mine_balance_num));
        assertEquals("12,333.34", text(main, R.id.tv_bearing_amount_value));

        main.findViewById(R.id.Rl_total_assets).performClick();
        Activity assets = followFrames(main);
        assertEquals(AssetsActivity.class, assets.getClass());
        String breakdown = visibleText(assets);
        // The breakdown splits the 12,333.34 into 7,333.34 and 5,000.00, alongside the 30,000.00
        // balance and the 42,333.34 total.
        assertTrue(breakdown, breakdown.contains("42,333.34") && breakdown.contains("7,333.34") && breakdown.contains("5,000.00")
                && breakdown.contains("30,000.00"));

        main.findViewById(R.id.rl_item_amount_history).performClick();
        Activity records = followFrames(main);
        assertEquals(AssetsRecordActivity.class, records.getClass());
        RecyclerView list = records.findViewById(R.id.rv_main);
        // More than one child is waited for because the list's last row is its end-of-list footer.
        waitForFrames(() -> list.getChildCount() > 1);
        String rows = visibleText(list);
        // The rows begin with a repayment entry, include an income of 2,039.45 and an outflow of
        // 8,000.00, and end with the footer text.
        assertTrue(rows, rows.startsWith("回款") && rows.contains("+2,039.45") && rows.contains("-8,000.00") && rows.endsWith("没有更多了"));

        main.findViewById(R.id.ibtn_mine_icon).performClick();
        Activity info = followFrames(main);
        assertEquals(AccountInfoActivity.class, info.getClass());
        // The bank card line appears once the account info has loaded; the risk level is checked
        // after it.
        waitForFrames(() -> visibleText(info).contains("工商银行(尾号0003)"));
        assertTrue(visibleText(info).contains("成长型"));
        info.findViewById(R.id.rl_item_mobile).performClick();
        Activity mobile = followFrames(info);
        assertEquals(MobileInfoActivity.class, mobile.getClass());
        assertTrue(visibleText(mobile).contains("139****0005"));
    }

    @Test
    public void theEyeHidesTheAmountsAndShowsThemAgain() {
        MainActivity main = InvestTabTestSteps.openInvestTab();
        mineTab(main, "13920000005");
        main.findViewById(R.id.rl_eye).performClick();
        // A condition that is always true lets frames run once so the click's changes are drawn.
        waitForFrames(() -> true);
        String hidden = text(main, R.id.tv_mine_total_assets_value) + text(main, R.id.tv_mine_balance_num);
        // Hidden amounts contain no digit in either field.
        assertFalse(hidden, hidden.matches(".*\\d.*"));
        main.findViewById(R.id.rl_eye).performClick();
        waitForFrames(() -> true);
        // A second tap shows the balance again with its exact figure.
        assertEquals("30,000.00", text(main, R.id.tv_mine_balance_num));
    }
}
