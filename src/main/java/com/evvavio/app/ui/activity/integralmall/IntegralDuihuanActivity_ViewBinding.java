/*
 * Looks up the views of an IntegralDuihuanActivity's layout, stores them in the activity's fields,
 * and routes clicks on four of them (the top-left icon, tv_addaddress, tv_edit and btn_duihuan) to
 * the activity's single onClick. The constructor does every lookup at once on the UI thread.
 * unbind reverses this by nulling each field and detaching each listener. The four private View
 * fields keep the clickable views, so unbind can still remove their listeners after the activity's
 * fields are cleared.
 */
package com.evvavio.app.ui.activity.integralmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class IntegralDuihuanActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; null afterwards marks the binding as
     * spent, and a further unbind call throws.
     */
    private IntegralDuihuanActivity target;

    private View viewTvEdit;
    private View viewTvAddaddress;
    private View viewBtnDuihuan;
    private View viewMainTopLeft;

    @UiThread
    public IntegralDuihuanActivity_ViewBinding(IntegralDuihuanActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // activity window; the content view must already be set, because every lookup here is
        // required and throws when the id is missing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralDuihuanActivity_ViewBinding(final IntegralDuihuanActivity target, View source) {
        this.target = target;

        View view;
        target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
        // The view is fetched as a plain View first, so the same reference can be cast for the
        // field and also keep the listener; the description string only appears in the exception
        // message when the id is missing.
        view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
        target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
        viewMainTopLeft = view;
        // All four clickable views forward to the same target.onClick with the clicked view, so
        // that method has to tell them apart itself; the debouncing wrapper drops rapid repeat
        // clicks before they reach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivProductimg = Utils.findRequiredViewAsType(source, R.id.iv_productimg, "field 'ivProductimg'", ImageView.class);
        target.tvProductname = Utils.findRequiredViewAsType(source, R.id.tv_productname, "field 'tvProductname'", TextView.class);
        target.tvProductscore = Utils.findRequiredViewAsType(source, R.id.tv_productscore, "field 'tvProductscore'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvCostpoint = Utils.findRequiredViewAsType(source, R.id.tv_costpoint, "field 'tvCostpoint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_addaddress, "field 'tvAddaddress' and method 'onClick'");
        target.tvAddaddress = Utils.castView(view, R.id.tv_addaddress, "field 'tvAddaddress'", TextView.class);
        viewTvAddaddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlArriveinfo = Utils.findRequiredViewAsType(source, R.id.rl_arriveinfo, "field 'rlArriveinfo'", RelativeLayout.class);
        target.tvArrivename = Utils.findRequiredViewAsType(source, R.id.tv_arrivename, "field 'tvArrivename'", TextView.class);
        target.tvArrivemobile = Utils.findRequiredViewAsType(source, R.id.tv_arrivemobile, "field 'tvArrivemobile'", TextView.class);
        target.tvArriveaddress = Utils.findRequiredViewAsType(source, R.id.tv_arriveaddress, "field 'tvArriveaddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        viewTvEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_duihuan, "field 'btnDuihuan' and method 'onClick'");
        target.btnDuihuan = Utils.castView(view, R.id.btn_duihuan, "field 'btnDuihuan'", Button.class);
        viewBtnDuihuan = view;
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
        IntegralDuihuanActivity target = this.target;
        // A second unbind throws here instead of nulling the fields twice; the target is copied to
        // a local so this.target can be cleared before the rest runs.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMainTopTitle = null;
        target.mainTopLeft = null;
        target.ivProductimg = null;
        target.tvProductname = null;
        target.tvProductscore = null;
        target.tvNum = null;
        target.tvCostpoint = null;
        target.tvAddaddress = null;
        target.rlArriveinfo = null;
        target.tvArrivename = null;
        target.tvArrivemobile = null;
        target.tvArriveaddress = null;
        target.tvEdit = null;
        target.btnDuihuan = null;

        // Listeners are removed through the saved View references, because the activity's fields
        // were already nulled above; this releases the anonymous listeners that hold the activity.
        viewMainTopLeft.setOnClickListener(null);
        viewMainTopLeft = null;
        viewTvAddaddress.setOnClickListener(null);
        viewTvAddaddress = null;
        viewTvEdit.setOnClickListener(null);
        viewTvEdit = null;
        viewBtnDuihuan.setOnClickListener(null);
        viewBtnDuihuan = null;
    }
}
