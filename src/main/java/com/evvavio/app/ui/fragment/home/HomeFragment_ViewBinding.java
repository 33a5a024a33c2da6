/*
 * Wires a HomeFragment's fields to views in an inflated layout and sends their clicks back to it.
 * The constructor finds each required view by id, casts it to the field's type and assigns it.
 * Eight of these views also get a debounced click listener that forwards to target.onViewClicked,
 * and those eight are kept in fields here so unbind can detach the listeners later. Six more views
 * are only assigned. unbind may run only once, and afterwards the fragment's bound fields are null
 * again.
 */
package com.evvavio.app.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value means the bindings were already
     * cleared.
     */
    private HomeFragment target;

    /**
     * Each of these eight fields holds a clickable view whose listener was set, because unbind
     * must remove that listener after the fragment's own references are nulled.
     */
    private View viewUnloginHomeLeft;
    private View viewUnloginHomeRight;
    private View viewHomeRegisterWelfare01;
    private View viewHomeRegisterWelfare02;
    private View viewBtnHomeGo;
    private View viewBgHomeSafe;
    private View viewBgHomeClassroom;
    private View viewBgHomeData;

    /**
     * Must run on the UI thread. Every lookup is required, so a layout that lacks any of these ids
     * makes Utils.findRequiredView throw, using the quoted description to name the field and
     * method.
     */
    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // The one local view is reused for each clickable lookup in four steps: find it by id,
        // cast it to the field type, keep it for unbind, then attach the listener.
        view = Utils.findRequiredView(source, R.id.unlogin_home_left, "field 'unloginHomeLeft' and method 'onViewClicked'");
        // castView fails if the view with this id is not a TextView, so changing the widget type
        // in the layout breaks binding here rather than at first use.
        target.unloginHomeLeft = Utils.castView(view, R.id.unlogin_home_left, "field 'unloginHomeLeft'", TextView.class);
        viewUnloginHomeLeft = view;
        // All eight listeners call the same target.onViewClicked, which must tell the clicks apart
        // by the clicked view; the debouncing wrapper filters rapid repeat clicks before doClick
        // runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.unlogin_home_right, "field 'unloginHomeRight' and method 'onViewClicked'");
        target.unloginHomeRight = Utils.castView(view, R.id.unlogin_home_right, "field 'unloginHomeRight'", android.widget.ImageView.class);
        viewUnloginHomeRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_register_welfare01, "field 'homeRegisterWelfare01' and method 'onViewClicked'");
        target.homeRegisterWelfare01 = Utils.castView(view, R.id.home_register_welfare01, "field 'homeRegisterWelfare01'", android.widget.LinearLayout.class);
        viewHomeRegisterWelfare01 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_register_welfare02, "field 'homeRegisterWelfare02' and method 'onViewClicked'");
        target.homeRegisterWelfare02 = Utils.castView(view, R.id.home_register_welfare02, "field 'homeRegisterWelfare02'", android.widget.LinearLayout.class);
        viewHomeRegisterWelfare02 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_home_go, "field 'btnHomeGo' and method 'onViewClicked'");
        target.btnHomeGo = Utils.castView(view, R.id.btn_home_go, "field 'btnHomeGo'", android.widget.ImageView.class);
        viewBtnHomeGo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bg_home_safe, "field 'bgHomeSafe' and method 'onViewClicked'");
        target.bgHomeSafe = Utils.castView(view, R.id.bg_home_safe, "field 'bgHomeSafe'", android.widget.LinearLayout.class);
        viewBgHomeSafe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bg_home_classroom, "field 'bgHomeClassroom' and method 'onViewClicked'");
        target.bgHomeClassroom = Utils.castView(view, R.id.bg_home_classroom, "field 'bgHomeClassroom'", android.widget.LinearLayout.class);
        viewBgHomeClassroom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bg_home_data, "field 'bgHomeData' and method 'onViewClicked'");
        target.bgHomeData = Utils.castView(view, R.id.bg_home_data, "field 'bgHomeData'", android.widget.LinearLayout.class);
        viewBgHomeData = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These six views are display-only: each is found and cast in one step and has no
        // listener, so this class keeps no field for it.
        target.tvHomeDataTimes = Utils.findRequiredViewAsType(source, R.id.tv_home_data_times, "field 'tvHomeDataTimes'", TextView.class);
        target.tvHomeDataMoneys = Utils.findRequiredViewAsType(source, R.id.tv_home_data_moneys, "field 'tvHomeDataMoneys'", TextView.class);
        target.tvHomeDataPeoples = Utils.findRequiredViewAsType(source, R.id.tv_home_data_peoples, "field 'tvHomeDataPeoples'", TextView.class);
        target.rlyHomeUnlogin = Utils.findRequiredViewAsType(source, R.id.rly_home_unlogin, "field 'rlyHomeUnlogin'", ScrollView.class);
        target.homeNewIndicator = Utils.findRequiredViewAsType(source, R.id.home_new_indicator, "field 'homeNewIndicator'", TabLayout.class);
        // homeNewViewpager is bound as a RecyclerView, so the layout must hold a RecyclerView
        // under this id.
        target.homeNewViewpager = Utils.findRequiredViewAsType(source, R.id.home_new_viewpager, "field 'homeNewViewpager'", RecyclerView.class);
    }

    /**
     * Releases the fragment's view references and click listeners so the detached views no longer
     * point back into it.
     */
    @CallSuper
    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws here instead of failing
        // later on the nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset; the local copy keeps the fragment reachable for the
        // rest of this method.
        this.target = null;

        // Nulls every field the constructor assigned, including the six that have no listener.
        target.unloginHomeLeft = null;
        target.unloginHomeRight = null;
        target.homeRegisterWelfare01 = null;
        target.homeRegisterWelfare02 = null;
        target.btnHomeGo = null;
        target.bgHomeSafe = null;
        target.bgHomeClassroom = null;
        target.bgHomeData = null;
        target.tvHomeDataTimes = null;
        target.tvHomeDataMoneys = null;
        target.tvHomeDataPeoples = null;
        target.rlyHomeUnlogin = null;
        target.homeNewIndicator = null;
        target.homeNewViewpager = null;

        // Listeners are removed through the saved views, not through the fragment's fields, which
        // were nulled just above.
        viewUnloginHomeLeft.setOnClickListener(null);
        viewUnloginHomeLeft = null;
        viewUnloginHomeRight.setOnClickListener(null);
        viewUnloginHomeRight = null;
        viewHomeRegisterWelfare01.setOnClickListener(null);
        viewHomeRegisterWelfare01 = null;
        viewHomeRegisterWelfare02.setOnClickListener(null);
        viewHomeRegisterWelfare02 = null;
        viewBtnHomeGo.setOnClickListener(null);
        viewBtnHomeGo = null;
        viewBgHomeSafe.setOnClickListener(null);
        viewBgHomeSafe = null;
        viewBgHomeClassroom.setOnClickListener(null);
        viewBgHomeClassroom = null;
        viewBgHomeData.setOnClickListener(null);
        viewBgHomeData = null;
    }
}
