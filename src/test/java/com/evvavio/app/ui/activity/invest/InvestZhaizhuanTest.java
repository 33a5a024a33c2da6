/*
 * Tests buying a debt transfer. transfer opens the "银聚宝-消费分期2003" row of tab 4,
 * InvestNowTest.investFrom leads to the buy screen, and the gateway web screen is paid through
 * GatewaySteps. While the first buyer's gateway screen is still open, a second account sees the
 * transfer disabled. After payment, a pull to refresh on tab 4 removes the row.
 */
package com.evvavio.app.ui.activity.invest;

import static com.evvavio.app.AppTestSupport.followFrames;
import static com.evvavio.app.AppTestSupport.visibleText;
import static com.evvavio.app.AppTestSupport.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.evvavio.app.AppTestSupport;
import com.evvavio.app.R;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.activity.invest.investsuccessed.InvestCreditTransSuccessActivity;
import com.evvavio.app.ui.activity.web.EvvavioWebActivity;
import com.evvavio.app.ui.fragment.investtab.InvestTabFragment;
import com.evvavio.app.ui.fragment.investtab.InvestTabListsTest;
import com.evvavio.app.ui.fragment.investtab.InvestTabTestSteps;
import com.evvavio.app.ui.view.ptrListview.PtrFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Buying a debt transfer, paid with the pay password at the depository gateway; while a buyer pays,
 * nobody else can buy it, and afterwards it leaves the list on a pull to refresh.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class InvestZhaizhuanTest {

    static {
        // Runs once when the class loads, so the test uses the server set up here.
        AppTestSupport.server();
    }

    static Activity transfer(MainActivity main) {
        // The row is found on tab 4 by its product name and then followed into the detail.
        InvestTabTestSteps.row(main, 4, "银聚宝-消费分期2003").performClick();
        Activity detail = followFrames(main);
        waitForFrames(() -> visibleText(detail).contains("%"));
        return detail;
    }

    @Test
    public void aBuyerPaysAtTheGatewayWhileOthersCannotBuy() throws Exception {
        MainActivity main = InvestTabTestSteps.openInvestTab();
        InvestTabTestSteps.login("13920000007", "c123456");
        Activity buy = InvestNowTest.investFrom(transfer(main));
        assertEquals(InvestZhaizhuanActivity.class, buy.getClass());
        String shown = visibleText(buy);
        assertTrue(shown, shown.contains("10,890.00") && shown.contains("11,000.00"));
        buy.findViewById(R.id.btn_begin_invest).performClick();
        Activity gateway = followFrames(buy);
        assertEquals(EvvavioWebActivity.class, gateway.getClass());
        // the gateway's screen keeps its JS bridge away from other sites
        android.webkit.WebView view = gateway.findViewById(R.id.webiew_h5);
        String loaded = shadowOf(view).getLastLoadedUrl();
        // Passing an outside URL to the screen's WebViewClient must leave the last loaded URL as
        // it was.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://example.org/x");
        assertEquals(loaded, shadowOf(view).getLastLoadedUrl());

        // A second account logs in on the same main screen while the first buyer's gateway screen
        // is still open.
        InvestTabTestSteps.login("13920000004", "c123456");
        TextView button = transfer(main).findViewById(R.id.btn_begin_invest);
        assertEquals("当前暂时无法购买", button.getText().toString());
        assertFalse(button.isEnabled());

        // The gateway screen opened before the login switch still completes the first buyer's
        // payment.
        GatewaySteps.pay(gateway, "123456");
        Activity done = followFrames(gateway);
        assertEquals(InvestCreditTransSuccessActivity.class, done.getClass());
        assertTrue(visibleText(done).contains("债权转让项目购买成功"));

        InvestTabFragment<?> tab = InvestTabListsTest.tab(main, 4);
        ((PtrFrameLayout) tab.getView().findViewById(R.id.ptr_list)).autoRefresh();
        waitForFrames(() -> !InvestTabListsTest.shown(tab, -1).contains("银聚宝-消费分期2003"));
    }
}
