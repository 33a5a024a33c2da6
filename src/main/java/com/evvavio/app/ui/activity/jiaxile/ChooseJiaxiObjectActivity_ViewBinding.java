/*
 * Connects the activity's annotated view fields and its onClick handler to the inflated layout,
 * and disconnects them again. The constructor looks up each view by id with Butter Knife's
 * required lookups, which throw if a view is missing or has the wrong type. Four views get
 * debouncing click listeners that forward to target.onClick, and the views are held so unbind can
 * remove the listeners. unbind sets the activity's fields to null and may run only once.
 */
package com.evvavio.app.ui.activity.jiaxile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class ChooseJiaxiObjectActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the null check there is what rejects a second call.
     */
    private ChooseJiaxiObjectActivity target;

    /**
     * Views that carry click listeners, kept only so unbind can detach them.
     */
    private View viewMainTopLeft;
    private View viewTvOkuse;
    private View viewBtnChujie;
    private View viewLlError;

    @UiThread
    public ChooseJiaxiObjectActivity_ViewBinding(ChooseJiaxiObjectActivity target) {
        // Uses the window's decor view as the root for finding views by id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseJiaxiObjectActivity_ViewBinding(final ChooseJiaxiObjectActivity target, View source) {
        this.target = target;

        View view;
        target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
        // main_top_left is both a field and a click target, so it is found once, cast, stored, and
        // then given a listener.
        view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
        target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
        viewMainTopLeft = view;
        // DebouncingOnClickListener drops further clicks until the main thread re-enables them,
        // which keeps rapid taps from calling onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_view, "field 'blankView'", RelativeLayout.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
        target.llBeginUse = Utils.findRequiredViewAsType(source, R.id.ll_begin_use, "field 'llBeginUse'", LinearLayout.class);
        target.llUse = Utils.findRequiredViewAsType(source, R.id.ll_use, "field 'llUse'", LinearLayout.class);
        target.tvCankaoShouyi = Utils.findRequiredViewAsType(source, R.id.tv_cankao_shouyi, "field 'tvCankaoShouyi'", TextView.class);
        target.tvLilv = Utils.findRequiredViewAsType(source, R.id.tv_lilv, "field 'tvLilv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_okuse, "field 'tvOkuse' and method 'onClick'");
        target.tvOkuse = Utils.castView(view, R.id.tv_okuse, "field 'tvOkuse'", TextView.class);
        viewTvOkuse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvUnchoose = Utils.findRequiredViewAsType(source, R.id.tv_unchoose, "field 'tvUnchoose'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_chujie, "field 'btnChujie' and method 'onClick'");
        target.btnChujie = Utils.castView(view, R.id.btn_chujie, "field 'btnChujie'", TextView.class);
        viewBtnChujie = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_error has no field in the activity; only its click is bound, and that click triggers
        // a reload.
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
        ChooseJiaxiObjectActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to views in the finished layout.
        target.tvMainTopTitle = null;
        target.mainTopLeft = null;
        target.rvList = null;
        target.blankView = null;
        target.errorView = null;
        target.llBeginUse = null;
        target.llUse = null;
        target.tvCankaoShouyi = null;
        target.tvLilv = null;
        target.tvOkuse = null;
        target.tvUnchoose = null;
        target.btnChujie = null;

        // Each listener holds the activity through target, so it is removed before the view
        // reference is dropped.
        viewMainTopLeft.setOnClickListener(null);
        viewMainTopLeft = null;
        viewTvOkuse.setOnClickListener(null);
        viewTvOkuse = null;
        viewBtnChujie.setOnClickListener(null);
        viewBtnChujie = null;
        viewLlError.setOnClickListener(null);
        viewLlError = null;
    }
}
