/*
 * Binds six view fields of a BaseDetailActivity from the source by resource id and sends clicks on
 * the back arrow and the invest button to the target's onClick through debouncing listeners.
 * unbind clears the same six fields.
 */
package com.evvavio.app.ui.activity.invest;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvavio.app.R;

public class BaseDetailActivity$$ViewBinder<T extends BaseDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the given description when an id is missing, so the bound layout
     * must contain every id used here.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.nav_bar, "field 'navBar'");
        target.navBar = finder.castView(view, R.id.nav_bar, "field 'navBar'");
        view = finder.findRequiredView(source, R.id.sv_main, "field 'svMain'");
        target.svMain = finder.castView(view, R.id.sv_main, "field 'svMain'");
        view = finder.findRequiredView(source, R.id.ptr_list, "field 'ptrList'");
        target.ptrList = finder.castView(view, R.id.ptr_list, "field 'ptrList'");
        // main_top_left is both a stored field and a click target, so the view found here is cast
        // into the field and also gets a listener.
        view = finder.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
        target.mainTopLeft = finder.castView(view, R.id.main_top_left, "field 'mainTopLeft'");
        // The debouncing listener suppresses rapid repeat clicks before handing the view to
        // target.onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'");
        target.tvMainTopTitle = finder.castView(view, R.id.tv_main_top_title, "field 'tvMainTopTitle'");
        view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
        target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
        // btn_begin_invest is only a click target and is not stored in a field, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btn_begin_invest, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the field references are nulled; listeners already set on the views are left in place.
     */
    @Override public void unbind(T target) {
        target.navBar = null;
        target.svMain = null;
        target.ptrList = null;
        target.mainTopLeft = null;
        target.tvMainTopTitle = null;
        target.pbLoading = null;
    }
}
