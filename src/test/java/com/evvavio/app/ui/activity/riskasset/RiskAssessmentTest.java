/*
 * Checks the risk assessment that recharging asks for, from a new unassessed account through to
 * the level shown. riskPage makes such an account through Depository, opens the mine tab and taps
 * recharge. It accepts the prompt dialog and returns the assessment web page. The tests submit
 * answers through that page's bridge as the page itself would. answerDialog then reads the result
 * dialog's message and presses a button. What the server kept is read back through
 * Depository.api() and compared with what the account info and result screens show.
 */
package com.evvavio.app.ui.activity.riskasset;

import static com.evvavio.app.AppTestSupport.follow;
import static com.evvavio.app.AppTestSupport.visibleText;
import static com.evvavio.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.evvavio.app.AppTestSupport;
import com.evvavio.app.R;
import com.evvavio.app.ui.activity.account.AccountInfoActivity;
import com.evvavio.app.ui.activity.account.Depository;
import com.evvavio.app.ui.activity.account.RechargeActivity;
import com.evvavio.app.ui.activity.account.RechargeTest;
import com.evvavio.app.ui.activity.web.EvvavioH5Activity;
import com.evvavio.app.ui.entities.RiskAssetResultDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The risk assessment asked for before recharging, its answers kept by the server and the level shown. */
@RunWith(RobolectricTestRunner.class)
public class RiskAssessmentTest {

    static {
        // Touches this sandbox's server when the class loads, before any test runs.
        AppTestSupport.server();
    }

    /** The dialog under tag once shown: its message; then the button with id is pressed. */
    static String answerDialog(Activity a, String tag, int button) {
        FragmentManager fm = ((AppCompatActivity) a).getSupportFragmentManager();
        // The fragment can be found before its Dialog exists, so both are waited for.
        waitFor(() -> fm.findFragmentByTag(tag) != null && ((DialogFragment) fm.findFragmentByTag(tag)).getDialog() != null);
        // Idles the looper once more so the dialog's views have their text before it is read.
        ShadowLooper.idleMainLooper();
        DialogFragment d = (DialogFragment) fm.findFragmentByTag(tag);
        // The message is read before the click, since the click may dismiss the dialog.
        String text = ((TextView) d.getDialog().findViewById(R.id.tv_message)).getText().toString();
        d.getDialog().findViewById(button).performClick();
        // Runs what the click posted, such as closing the page or starting the next screen.
        ShadowLooper.idleMainLooper();
        return text;
    }

    /** A new account that has not been assessed, on the risk page the mine tab's recharge asks for first (after its account info, if infoFirst). */
    static Activity riskPage(Activity main, String mobile, String idCardNo, String cardNo, boolean infoFirst) throws Exception {
        Depository.newUnassessedAccount(mobile, "郑六", idCardNo, cardNo);
        // For example 13930000031 becomes 139****0031, the form in which the mine tab shows the
        // account.
        String masked = mobile.substring(0, 3) + "****" + mobile.substring(7);
        RechargeTest.mineTab(main, masked);
        if (infoFirst) {
            main.findViewById(R.id.ibtn_mine_icon).performClick();
            Activity info = follow(main);
            // The account info screen first shows the risk level as not yet assessed.
            waitFor(() -> ((TextView) info.findViewById(R.id.tv_mine_risk_assess)).getText().toString().equals("未测评"));
            info.findViewById(R.id.main_top_left).performClick();
            // main now refers to the activity reached by going back, and its mine tab is awaited
            // again.
            main = follow(info);
            RechargeTest.mineTab(main, masked);
        }
        main.findViewById(R.id.bt_mine_recharge).performClick();
        // Recharging an unassessed account shows a single-button prompt, whose button leads to the
        // assessment page.
        answerDialog(main, "DialogSingleConfirmFragment", R.id.tv_click);
        Activity page = follow(main);
        assertEquals(EvvavioH5Activity.class, page.getClass());
        return page;
    }

    @Test
    public void theAssessmentAskedForBeforeRechargeIsKeptAndItsLevelShown() throws Exception {
        Activity main = RechargeTest.launch();
        Activity page = riskPage(main, "13930000031", "110105198503120143", "6222020000930031", false);
        // The answers are a JSON object mapping each of the five question numbers to a choice.
        Depository.bridge(page).submitAssess("{\"1\":\"B\",\"2\":\"B\",\"3\":\"C\",\"4\":\"B\",\"5\":\"B\"}");
        // Pressing the right button of the result dialog closes the page, as checked next.
        assertEquals("根据风险承受能力测评，您的风险承受类型为：平衡型", answerDialog(page, "DialogCancelableConfirmFragment", R.id.tv_Right));
        assertTrue(page.isFinishing());
        RiskAssetResultDao kept = Depository.api().getRiskAssetResult().getData();
        assertEquals("3", kept.levelCode);
        // The server keeps the level as code "3" and the score as "12", the same score the result
        // screen later shows as "12分".
        assertEquals("12", kept.grade);
        // assessed, the recharge goes straight on
        main.findViewById(R.id.bt_mine_recharge).performClick();
        // Once assessed, recharge goes straight to the recharge screen with no prompt.
        assertEquals(RechargeActivity.class, follow(main).getClass());
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.ibtn_mine_icon).performClick();
        Activity info = follow(main);
        assertEquals(AccountInfoActivity.class, info.getClass());
        waitFor(() -> visibleText(info).contains("平衡型"));
        info.findViewById(R.id.rl_item_risk_assess).performClick();
        Activity result = follow(info);
        assertEquals(RiskAssetResultActivity.class, result.getClass());
        // On failure the assertion message is the whole visible text of the result screen.
        assertTrue(visibleText(result), visibleText(result).contains("平衡型"));
        assertTrue(visibleText(result).contains("12分"));
    }

    @Test
    public void anUnfinishedAssessmentIsRefusedAndAConservativeOneIsOfferedAgain() throws Exception {
        Activity main = RechargeTest.launch();
        Activity page = riskPage(main, "13930000032", "110105198503120151", "6222020000930032", true);
        // Only two of the five questions are answered here.
        Depository.bridge(page).submitAssess("{\"1\":\"B\",\"2\":\"B\"}");
        waitFor(() -> "风险测评提交失败".equals(ShadowToast.getTextOfLatestToast()));
        // The refused submission leaves the kept level at "0", as for an account never assessed.
        assertEquals("0", Depository.api().getRiskAssetResult().getData().levelCode);
        Depository.bridge(page).submitAssess("{\"1\":\"D\",\"2\":\"A\",\"3\":\"A\",\"4\":\"A\",\"5\":\"A\"}");
        // The left button is pressed this time; its message for this result is returned and
        // checked.
        String conservative = answerDialog(page, "DialogCancelableConfirmFragment", R.id.tv_left);
        assertTrue(conservative, conservative.contains("平台目前没有适合保守型客户的服务"));
        // The conservative result is kept with level code "1" even though the message says no
        // service suits it.
        assertEquals("1", Depository.api().getRiskAssetResult().getData().levelCode);
        // "重新测评" opens the assessment again
        assertEquals(EvvavioH5Activity.class, follow(page).getClass());
    }
}
