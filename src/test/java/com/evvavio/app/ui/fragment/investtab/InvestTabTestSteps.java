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
}
