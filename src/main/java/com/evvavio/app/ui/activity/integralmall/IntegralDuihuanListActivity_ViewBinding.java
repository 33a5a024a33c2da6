/*
 * Binds the views of IntegralDuihuanListActivity's layout to its fields and forwards clicks on
 * main_top_left and ll_error to the activity's onClick, which switches on the view id. unbind
 * clears the fields and detaches both listeners. The constructor must run on the UI thread after
 * the layout is set, because each lookup is required and throws when the id is missing.
 */
package com.evvavio.app.ui.activity.integralmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;
import com.evvavio.app.ui.view.ptrListview.PtrClassicDefaultFrameLayout;

public class IntegralDuihuanListActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind; null afterwards makes a further unbind call throw.
     */
    private IntegralDuihuanListActivity target;

    private View viewMainTopLeft;
    private View viewLlError;

    @UiThread
    public IntegralDuihuanListActivity_ViewBinding(IntegralDuihuanListActivity target) {
        // Searches the whole decor view, so views from the activity's full window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralDuihuanListActivity_ViewBinding(final IntegralDuihuanListActivity target, View source) {
        this.target = target;

        View view;
        target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
        target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
        viewMainTopLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvMain = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rvMain'", RecyclerView.class);
        target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_view, "field 'blankView'", FrameLayout.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
        target.ptrList = Utils.findRequiredViewAsType(source, R.id.ptr_list, "field 'ptrList'", PtrClassicDefaultFrameLayout.class);
        // ll_error has no field in the activity, only the click handler, so viewLlError is the one
        // reference kept to remove its listener in unbind.
        view = Utils.findRequiredView(source, R.id.ll_error, "method 'onClick'");
        viewLlError = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralDuihuanListActivity target = this.target;
        // A second call throws here; the target is nulled before the fields are cleared, so this
        // check holds on any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMainTopTitle = null;
        target.mainTopLeft = null;
        target.rvMain = null;
        target.blankView = null;
        target.errorView = null;
        target.ptrList = null;

        // Listeners are removed through the saved views, because the activity's fields are already
        // null at this point.
        viewMainTopLeft.setOnClickListener(null);
        viewMainTopLeft = null;
        viewLlError.setOnClickListener(null);
        viewLlError = null;
    }
}
