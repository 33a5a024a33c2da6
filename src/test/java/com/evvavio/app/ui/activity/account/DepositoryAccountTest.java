package com.evvavio.app.ui.activity.account;

import static com.evvavio.app.AppTestSupport.follow;
import static com.evvavio.app.AppTestSupport.visibleText;
import static com.evvavio.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvavio.app.AppTestSupport;
import com.evvavio.app.R;
import com.evvavio.app.ui.activity.account.bankcardlist.OpenCGTAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J14: the depository account, its card and the card's screens, from the program's start against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DepositoryAccountTest {

    static {
        AppTestSupport.server();
    }

    /** Clicks the first view under root whose text is text (or whose child's is), as a person taps a list row. */
    static boolean tap(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tap(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void type(Activity a, int id, String text) {
        a.findViewById(id).requestFocus();
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void openTheAccountFromTheMineTabsRechargeThroughTheBankToTheResult() throws Exception {
        Activity main = RechargeTest.launch();
        Depository.newUser("13930000021");
        RechargeTest.mineTab(main, "139****0021");
        main.findViewById(R.id.bt_mine_recharge).performClick();
        waitFor(() -> ((AppCompatActivity) main).getSupportFragmentManager().findFragmentByTag("DialogForceTipFragment") != null);
        DialogFragment tip = (DialogFragment) ((AppCompatActivity) main).getSupportFragmentManager().findFragmentByTag("DialogForceTipFragment");
        tip.getDialog().findViewById(R.id.tv_Right).performClick();
        Activity open = follow(main);
        assertEquals(OpenCGTAccountActivity.class, open.getClass());
        waitFor(() -> open.findViewById(R.id.rl_data).getVisibility() == View.VISIBLE);
        type(open, R.id.et_account_name, "孙三");
        type(open, R.id.et_account_cardnum, "110105198503120071");
        type(open, R.id.et_account_backcardnum, "6222020000930021");
        type(open, R.id.et_account_telnum, "13930000021");
        open.findViewById(R.id.ll_account_openbank).performClick();
        waitFor(() -> visibleText(open).contains("工商银行"));
        assertTrue(tap(open.getWindow().getDecorView(), "工商银行"));
        ShadowLooper.idleMainLooper();
        assertTrue(visibleText(open), visibleText(open).contains("单笔限额5万，单日限额5万"));
        open.findViewById(R.id.bt_next).performClick();
        Activity web = follow(open);
        Depository.pay(web, "newPwd=" + Depository.PAY_PWD + "&newPwd2=" + Depository.PAY_PWD);
        Activity result = follow(web);
        assertEquals(OpenCGTResultActivity.class, result.getClass());
        assertTrue(visibleText(result), visibleText(result).contains("开通存管账户成功"));
        assertEquals("1", Depository.api().getCgtInfo().getData().getCgtStatus());
    }
}
