/*
 * Binds InvestTabFragment's list, refresh frame, blank and error views by id, and sends clicks on
 * the history text and the ll_error view to target.onClick. unbind may run only once; it nulls
 * those fields and removes both listeners.
 */
package com.evvavio.app.ui.fragment.investtab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;
import com.evvavio.app.ui.view.ptrListview.PtrClassicDefaultFrameLayout;

public class InvestTabFragment_ViewBinding implements Unbinder {
    private InvestTabFragment target;

    private View viewTvHistory;
    private View viewLlError;

    @UiThread
    public InvestTabFragment_ViewBinding(final InvestTabFragment target, View source) {
        this.target = target;

        View view;
        // These four views are only assigned; a missing id or a wrong type makes the lookup throw.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.ptrList = Utils.findRequiredViewAsType(source, R.id.ptr_list, "field 'ptrList'", PtrClassicDefaultFrameLayout.class);
        target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
        // tvHistory is both a field and a click source, so the found view is also kept in
        // viewTvHistory for unbind.
        view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onClick'");
        target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
        viewTvHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_error gets a listener but no field on the fragment, so viewLlError is the only
        // reference to it, and unbind uses it to detach the listener.
        view = Utils.findRequiredView(source, R.id.ll_error, "method 'onClick'");
        viewLlError = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        InvestTabFragment target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.ptrList = null;
        target.rlBlank = null;
        target.errorView = null;
        target.tvHistory = null;

        // Listeners come off the saved views, since the fragment's fields were cleared just above.
        viewTvHistory.setOnClickListener(null);
        viewTvHistory = null;
        viewLlError.setOnClickListener(null);
        viewLlError = null;
    }
}
