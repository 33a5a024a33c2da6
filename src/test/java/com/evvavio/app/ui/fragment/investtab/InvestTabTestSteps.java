package com.evvavio.app.ui.fragment.investtab;

import android.support.v7.widget.RecyclerView;

import com.evvavio.app.R;
import com.evvavio.app.ui.activity.MainActivity;

/** The invest tab steps that the product tests share: launch, pick a kind, wait for its rows. */
public final class InvestTabTestSteps {

    private InvestTabTestSteps() {
    }

    public static MainActivity openInvestTab() {
        return InvestTabListsTest.openInvestTab();
    }

    public static RecyclerView list(MainActivity main, int tab, int rows) {
        InvestTabFragment<?> fragment = InvestTabListsTest.tab(main, tab);
        InvestTabListsTest.shown(fragment, rows);
        return fragment.getView().findViewById(R.id.rv_list);
    }

    /** The row of the list of the given tab that shows the text. */
    public static android.view.View row(MainActivity main, int tab, String text) {
        RecyclerView list = list(main, tab, -1);
        for (int i = 1; i < list.getChildCount() - 1; i++) {
            if (com.evvavio.app.AppTestSupport.visibleText(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + com.evvavio.app.AppTestSupport.visibleText(list));
    }

    /**
     * Logs in through the app's login screen and takes the screen the login leads to on an account's first
     * login on the device (setting a gesture password, tested on its own), so that the next started screen is the
     * one the test's own click opens.
     */
    public static void login(String mobile, String password) {
        android.app.Activity login = com.evvavio.app.AppTestSupport.login(mobile, password);
        android.content.Intent[] next = new android.content.Intent[1];
        com.evvavio.app.AppTestSupport.waitForFrames(() -> (next[0] = org.robolectric.Shadows.shadowOf(login).getNextStartedActivity()) != null);
        if (!next[0].getComponent().getClassName().endsWith("GesturePasswordActivity")) {
            throw new AssertionError("login led to " + next[0].getComponent());
        }
    }
}
