/*
 * Walks the holdings screens for investors seeded on the server. The mine tab opens a holdings
 * screen for each product kind; tab picks a state tab by its counted title and returns that tab's
 * list; rows lead on to detail, renewal, repay-plan, transfer and rate-coupon screens. Each step
 * opens the next screen with followFrames, which hands back the activity just started. The tall
 * screen set in @Config lets a RecyclerView lay out every row a test counts or reads, such as the
 * twelve repay periods. Two tests invest first, choosing a coupon through
 * chooseTheFirstRateCoupon, and then find its income on the holding's rate-boost screen.
 */
package com.evvavio.app.ui.activity.account;

import static com.evvavio.app.AppTestSupport.followFrames;
import static com.evvavio.app.AppTestSupport.visibleText;
import static com.evvavio.app.AppTestSupport.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evvavio.app.AppTestSupport;
import com.evvavio.app.R;
import com.evvavio.app.ui.activity.MainActivity;
import com.evvavio.app.ui.activity.account.myinvestdetail.YueXiTongResultDetailActivity;
import com.evvavio.app.ui.activity.account.myinvestdetail.ZhiTouResultDetailActivity;
import com.evvavio.app.ui.activity.invest.GatewaySteps;
import com.evvavio.app.ui.activity.invest.InvestNowTest;
import com.evvavio.app.ui.activity.zhaizhuan.ApplyZhaiZhuanSuccessActivity;
import com.evvavio.app.ui.activity.zhaizhuan.ZhaiZhuanApplyActivity;
import com.evvavio.app.ui.fragment.investtab.InvestTabFragment;
import com.evvavio.app.ui.fragment.investtab.InvestTabListsTest;
import com.evvavio.app.ui.view.ptrListview.PtrFrameLayout;
import android.widget.CheckBox;
import com.evvavio.app.ui.fragment.MineTabTest;
import com.evvavio.app.ui.fragment.investtab.InvestTabTestSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** My investments per kind and state, their details, renewal, repay plan and applying a debt transfer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class MyInvestTest {

    static {
        // Calls AppTestSupport.server() once when the class loads, before any test runs.
        AppTestSupport.server();
    }

    /** The list of the tab whose title is given, once it shows its rows. */
    static RecyclerView tab(Activity my, String title) {
        TabLayout tabs = my.findViewById(R.id.tl_tabs);
        // Tab titles carry counts, for example "持有中(1)", so the wait is for three tabs and a "("
        // in the first title before matching. The match is on the whole title, so a wrong count
        // selects no tab, and whichever list is then shown is returned.
        waitForFrames(() -> tabs.getTabCount() == 3 && tabs.getTabAt(0).getText().toString().contains("("));
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tabs.getTabAt(i).getText().toString().equals(title)) {
                tabs.getTabAt(i).select();
            }
        }
        // A one-element array lets the lambda store the list it finds, since a captured local must
        // be effectively final.
        RecyclerView[] list = new RecyclerView[1];
        waitForFrames(() -> (list[0] = shownList(my.getWindow().getDecorView())) != null);
        return list[0];
    }

    private static RecyclerView shownList(View v) {
        // Searching depth-first, the first shown RecyclerView with at least two laid-out children
        // wins; isShown skips lists that are hidden or sit under a hidden parent.
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getChildCount() > 1) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = shownList(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    static Activity open(Activity from, int id) {
        // Taps the view, takes the started screen, then waits on an always-true condition, giving
        // the new screen one turn of waitForFrames before the caller reads it.
        from.findViewById(id).performClick();
        Activity next = followFrames(from);
        waitForFrames(() -> true);
        return next;
    }

    @Test
    public void myYueXiTongInvestmentIsListedAndRenewedOnTheServer() {
        MainActivity main = InvestTabTestSteps.openInvestTab();
        // Both the YueXiTong and the loan holding tests sign in as the seeded investor 13920000003
        // through the mine tab.
        MineTabTest.mineTab(main, "13920000003");
        Activity my = open(main, R.id.rl_yuexitong);
        RecyclerView held = tab(my, "持有中(1)");
        String row = visibleText(held.getChildAt(0));
        assertTrue(row, row.startsWith("月喜通-6月期002期\n可续约") && row.contains("5,000.00"));
        held.getChildAt(0).performClick();
        Activity detail = followFrames(my);
        assertEquals(YueXiTongResultDetailActivity.class, detail.getClass());
        waitForFrames(() -> visibleText(detail).contains("立即续约"));
        assertTrue(visibleText(detail), visibleText(detail).contains("按月付息到期还本"));
        Activity confirm = open(detail, R.id.tv_xuyue_now);
        assertEquals(XuyueConfirmActivity.class, confirm.getClass());
        waitForFrames(() -> confirm.findViewById(R.id.tv_xuyue_confirm).isEnabled());
        // The confirm screen's figures fit 5000 at 10.00% a year for six months: 5000 × 10% × 6/12
        // = 250, giving 5250.00.
        assertTrue(visibleText(confirm).contains("5000.00\n5250.00\n10.00%"));
        confirm.findViewById(R.id.tv_xuyue_confirm).performClick();
        Activity back = followFrames(confirm);
        // Confirming returns to MyInvestActivity rather than opening a result screen, and a toast
        // reports the renewal.
        assertEquals(MyInvestActivity.class, back.getClass());
        assertEquals("您已续约", ShadowToast.getTextOfLatestToast());
        // the screen is singleTask: the one still open takes the intent and shows only the YinDingBao list
        ((MyInvestActivity) my).onNewIntent(back.getIntent());
        waitForFrames(() -> true);
        assertTrue(((android.support.v4.app.FragmentActivity) my).getSupportFragmentManager()
                .findFragmentByTag(MyInvestActivity.TAG_YUEXITONG).isHidden());

        // A fresh holdings screen now shows the same row marked as renewed, read back from the
        // server.
        Activity again = open(main, R.id.rl_yuexitong);
        assertTrue(visibleText(tab(again, "持有中(1)").getChildAt(0)).startsWith("月喜通-6月期002期\n已续约"));
    }

    @Test
    public void aLoanHoldingShowsItsRepayPlanAndIsAppliedForTransferAtItsFee() throws Exception {
        MainActivity main = InvestTabTestSteps.openInvestTab();
        MineTabTest.mineTab(main, "13920000003");
        Activity my = open(main, R.id.rl_zhaiquan);
        RecyclerView repaying = tab(my, "还款中(1)");
        assertTrue(visibleText(repaying.getChildAt(0)).startsWith("直投-车辆抵押3001"));
        repaying.getChildAt(0).performClick();
        Activity detail = followFrames(my);
        assertEquals(ZhiTouResultDetailActivity.class, detail.getClass());
        waitForFrames(() -> visibleText(detail).contains("7,333.34"));

        Activity plan = open(detail, R.id.ll_item_huikuan);
        assertEquals(RepayPlanActivity.class, plan.getClass());
        RecyclerView plans = plan.findViewById(R.id.rv_main);
        waitForFrames(() -> plans.getChildCount() > 12);
        String rows = visibleText(plans);
        // Period one shows principal 666.66 plus interest 73.33, together 739.99, marked as
        // repaid. The list ends with period 12 still due and the no-more footer, which the wait
        // for more than 12 children ensures is laid out.
        assertTrue(rows, rows.startsWith("1/12期") && rows.contains("本金666.66元 + 利息73.33元\n739.99元\n已还款\n2/12期")
                && rows.contains("12/12期\n") && rows.endsWith("待还款\n没有更多了"));

        Activity apply = open(detail, R.id.btn_product_type);
        assertEquals(ZhaiZhuanApplyActivity.class, apply.getClass());
        waitForFrames(() -> visibleText(apply).contains("7333.34"));
        String fee = visibleText(apply);
        // The apply screen shows 100%, a fee cap of ≤36.67 and the 7333.34 principal; 36.67
        // matches 0.5% of 7333.34 (36.6667) rounded.
        assertTrue(fee, fee.contains("100%\n≤36.67\n7333.34"));
        ((CheckBox) apply.findViewById(R.id.cb_agree)).setChecked(true);
        apply.findViewById(R.id.bt_apply).performClick();
        InvestNowTest.dialog(apply, "DialogCancelableConfirmFragment").getDialog().findViewById(R.id.tv_Right).performClick();
        Activity gateway = followFrames(apply);
        GatewaySteps.pay(gateway, "123456");
        Activity done = followFrames(gateway);
        assertEquals(ApplyZhaiZhuanSuccessActivity.class, done.getClass());
        assertTrue(visibleText(done).contains("申请转让成功"));

        // The new transfer appears on the invest tab's list at index 4 after a pull-to-refresh
        // started with autoRefresh.
        InvestTabFragment<?> transfers = InvestTabListsTest.tab(main, 4);
        ((PtrFrameLayout) transfers.getView().findViewById(R.id.ptr_list)).autoRefresh();
        waitForFrames(() -> InvestTabListsTest.shown(transfers, -1).contains("7,333.34元"));

        RecyclerView again = tab(open(main, R.id.rl_zhaiquan), "还款中(1)");
        again.getChildAt(0).performClick();
        // The list's context is the holdings activity opened on the line before, so its started
        // detail screen is followed from there.
        Activity transferring = followFrames((Activity) again.getContext());
        waitForFrames(() -> transferring.findViewById(R.id.ll_zhuanrang_xinxi).isShown());
        Activity info = open(transferring, R.id.ll_zhuanrang_xinxi);
        assertEquals(ZhuanRangDetailActivity.class, info.getClass());
        String transfer = visibleText(info);
        // Eleven periods are left after period one was repaid, and the fee shows as -36.67.
        assertTrue(transfer, transfer.contains("转让中") && transfer.contains("7333.34\n7333.34\n剩余期数\n11\n100%\n-36.67"));
    }

    /** The coupon row opens the coupon picker; the first rate coupon is chosen and confirmed back on the invest screen. */
    private static void chooseTheFirstRateCoupon(Activity invest) {
        invest.findViewById(R.id.rl_coupon).performClick();
        Activity coupons = followFrames(invest);
        RecyclerView rate = coupons.findViewById(R.id.rv_jiaxi);
        waitForFrames(() -> rate.getChildCount() > 0);
        rate.getChildAt(0).performClick();
        waitForFrames(() -> true);
        coupons.findViewById(R.id.tv_confirm).performClick();
        // The picker's result is not handed back by itself under Robolectric. Its result code and
        // intent are read from the picker's shadow and delivered to the invest screen along with
        // the intent the invest screen started for result.
        org.robolectric.shadows.ShadowActivity picker = org.robolectric.Shadows.shadowOf(coupons);
        org.robolectric.Shadows.shadowOf(invest).receiveResult(org.robolectric.Shadows.shadowOf(invest).getNextStartedActivityForResult().intent,
                picker.getResultCode(), picker.getResultIntent());
        // A final turn lets the invest screen redraw its income with the coupon.
        waitForFrames(() -> true);
    }

    @Test
    public void aRateCouponAddsItsIncomeAndTheHoldingOpensItsRateBoostDetail() {
        MainActivity main = InvestTabTestSteps.openInvestTab();
        InvestTabTestSteps.login("13920000008", "c123456");
        RecyclerView ydb = InvestTabTestSteps.list(main, 0, 4);
        ydb.getChildAt(2).performClick();
        Activity product = followFrames(main);
        waitForFrames(() -> visibleText(product).contains("%"));
        // The amount is set on et_ydb_money before the coupon is chosen, so the coupon's income is
        // computed on 1000.
        Activity invest = InvestNowTest.investFrom(product);
        ((android.widget.TextView) invest.findViewById(R.id.et_ydb_money)).setText("1000");
        chooseTheFirstRateCoupon(invest);
        // 1000 x 1% for the coupon's 30 days of the 3-month product: 1000 x 1 x 30 / 36500
        assertTrue(visibleText(invest).contains("加息收益0.82元"));
        invest.findViewById(R.id.btn_begin_invest).performClick();
        waitForFrames(() -> true);
        Activity done = followFrames(invest);
        assertTrue(visibleText(done).contains("22.07"));
        ((com.flyco.tablayout.CommonTabLayout) main.findViewById(R.id.main_tab)).getChildAt(2).performClick();
        waitForFrames(() -> true);
        Activity records = open(main, R.id.rl_item_amount_history);
        RecyclerView moves = records.findViewById(R.id.rv_main);
        waitForFrames(() -> moves.getChildCount() > 1);
        // The newest money movement is the investment: the product name, a timestamp of digits,
        // dashes, colons and spaces, then -1,000.00.
        assertTrue(visibleText(moves.getChildAt(0)).matches("出借-银丁宝-3月期002期\\n[-0-9: ]+\\n-1,000.00"));
        Activity my = open(main, R.id.rl_yingdingbao);
        RecyclerView held = tab(my, "持有中(1)");
        held.getChildAt(0).performClick();
        Activity detail = followFrames(my);
        // The holding's detail repeats the 0.82 coupon income, and its rate-boost screen adds the
        // 1% rate and the 30 days.
        waitForFrames(() -> visibleText(detail).contains("预期加息总收益(元)\n0.82"));
        Activity jiaxi = open(detail, R.id.ll_yujijiaxishouyi);
        assertEquals(com.evvavio.app.ui.activity.account.JiaxiDetailActivity.class.getName(), jiaxi.getClass().getName());
        waitForFrames(() -> visibleText(jiaxi).contains("预期加息券收益(元)\n0.82\n1%\n30天"));
    }

    @Test
    public void aLoanWithARateCouponOpensItsRateBoostDetail() throws Exception {
        MainActivity main = InvestTabTestSteps.openInvestTab();
        InvestTabTestSteps.login("13920000009", "c123456");
        RecyclerView loans = InvestTabTestSteps.list(main, 2, 3);
        loans.getChildAt(1).performClick();
        Activity product = followFrames(main);
        waitForFrames(() -> visibleText(product).contains("%"));
        Activity invest = InvestNowTest.investFrom(product);
        ((android.widget.TextView) invest.findViewById(R.id.et_zhitou_money)).setText("2000");
        chooseTheFirstRateCoupon(invest);
        // monthly interest, principal at the end (LNREPMOD05): 2000 x LoanCalculator.monthlyRate(9.5) x 6 = 95.00;
        // the coupon: 2000 x 1% x 30 / 365 = 1.64
        String shown = visibleText(invest);
        assertTrue(shown, shown.contains("预期收益(元)\n95.00") && shown.contains("加息收益1.64元"));
        ((CheckBox) invest.findViewById(R.id.cb_agree_agreement)).setChecked(true);
        invest.findViewById(R.id.btn_begin_invest).performClick();
        waitForFrames(() -> true);
        Activity gateway = followFrames(invest);
        GatewaySteps.pay(gateway, "123456");
        Activity done = followFrames(gateway);
        assertEquals(com.evvavio.app.ui.activity.invest.investsuccessed.InvestSuccessedActivity.class, done.getClass());
        ((com.flyco.tablayout.CommonTabLayout) main.findViewById(R.id.main_tab)).getChildAt(2).performClick();
        waitForFrames(() -> true);
        Activity my = open(main, R.id.rl_zhaiquan);
        // Having just been invested, the loan is under the bidding tab, not the repaying tab of
        // the other loan test.
        RecyclerView bidding = tab(my, "出借中(1)");
        bidding.getChildAt(0).performClick();
        Activity detail = followFrames(my);
        waitForFrames(() -> visibleText(detail).contains("预期加息收益(元)\n1.64"));
        Activity jiaxi = open(detail, R.id.ll_yujijiaxishouyi);
        // This loan's rate-boost screen is JiaxiZhiTouDetailActivity, unlike the
        // JiaxiDetailActivity of the YinDingBao holding.
        assertEquals(JiaxiZhiTouDetailActivity.class, jiaxi.getClass());
        waitForFrames(() -> visibleText(jiaxi).contains("1.64\n1%\n30天"));
    }
}
