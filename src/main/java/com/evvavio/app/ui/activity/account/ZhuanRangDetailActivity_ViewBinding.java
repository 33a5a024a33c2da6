/*
 * Connects ZhuanRangDetailActivity's fields and its click handler to views found under a root
 * view. The constructor looks up each required view and assigns it to the matching field on the
 * target. For the three clickable ids it also attaches a debouncing listener that forwards to
 * target.onClick. unbind undoes all of this. Because the binding writes the activity's fields
 * directly, unbind must come after the constructor and may run only once.
 */
package com.evvavio.app.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class ZhuanRangDetailActivity_ViewBinding implements Unbinder {
    /**
     * Nulled in unbind; a null value marks the bindings as already released.
     */
    private ZhuanRangDetailActivity target;

    /**
     * Kept only so unbind can remove the listeners set in the constructor.
     */
    private View mainTopLeftView;
    private View cancelTransferView;
    private View projectDetailView;

    @UiThread
    public ZhuanRangDetailActivity_ViewBinding(ZhuanRangDetailActivity target) {
        // Uses the window's decor view as the search root, so every id must exist somewhere in the
        // activity's content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhuanRangDetailActivity_ViewBinding(final ZhuanRangDetailActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup: a missing id fails with this description naming both the field and
        // the method.
        view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
        target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
        mainTopLeftView = view;
        // DebouncingOnClickListener filters rapid repeat taps before forwarding to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Fields without a click handler are found and cast in a single step.
        target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
        target.tvTimeName = Utils.findRequiredViewAsType(source, R.id.tv_time_name, "field 'tvTimeName'", TextView.class);
        target.tvTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_time_value, "field 'tvTimeValue'", TextView.class);
        target.tvZhuanrangjiageValue = Utils.findRequiredViewAsType(source, R.id.tv_zhuanrangjiage_value, "field 'tvZhuanrangjiageValue'", TextView.class);
        target.tvZhaiquanjiazhiValue = Utils.findRequiredViewAsType(source, R.id.tv_zhaiquanjiazhi_value, "field 'tvZhaiquanjiazhiValue'", TextView.class);
        target.llPeriodsLeft = Utils.findRequiredViewAsType(source, R.id.ll_periods_left, "field 'llPeriodsLeft'", LinearLayout.class);
        target.tvPeriodsLeft = Utils.findRequiredViewAsType(source, R.id.tv_periods_left, "field 'tvPeriodsLeft'", TextView.class);
        target.tvZhekoulvValue = Utils.findRequiredViewAsType(source, R.id.tv_zhekoulv_value, "field 'tvZhekoulvValue'", TextView.class);
        target.tvZhuanrangyingkuiValue = Utils.findRequiredViewAsType(source, R.id.tv_zhuanrangyingkui_value, "field 'tvZhuanrangyingkuiValue'", TextView.class);
        target.llZhuanrangguanlifei = Utils.findRequiredViewAsType(source, R.id.ll_zhuanrangguanlifei, "field 'llZhuanrangguanlifei'", LinearLayout.class);
        target.tvZhuanrangguanlifeiValue = Utils.findRequiredViewAsType(source, R.id.tv_zhuanrangguanlifei_value, "field 'tvZhuanrangguanlifeiValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_quxiaozhaizhuan, "field 'btnQuxiaozhaizhuan' and method 'onClick'");
        target.btnQuxiaozhaizhuan = Utils.castView(view, R.id.btn_quxiaozhaizhuan, "field 'btnQuxiaozhaizhuan'", Button.class);
        cancelTransferView = view;
        // The cancel button's click goes through the same onClick, which sends it on to
        // showCancelConfirm.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llViewContract = Utils.findRequiredViewAsType(source, R.id.ll_view_contract, "field 'llViewContract'", LinearLayout.class);
        target.mainTopRight = Utils.findRequiredViewAsType(source, R.id.main_top_right, "field 'mainTopRight'", TextView.class);
        // This id gets a click listener but no field, because the activity declares no field for
        // it.
        view = Utils.findRequiredView(source, R.id.ll_project_detail, "method 'onClick'");
        projectDetailView = view;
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
        ZhuanRangDetailActivity target = this.target;
        // A second unbind call throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding on to views after unbinding.
        target.mainTopLeft = null;
        target.tvMainTopTitle = null;
        target.tvTimeName = null;
        target.tvTimeValue = null;
        target.tvZhuanrangjiageValue = null;
        target.tvZhaiquanjiazhiValue = null;
        target.llPeriodsLeft = null;
        target.tvPeriodsLeft = null;
        target.tvZhekoulvValue = null;
        target.tvZhuanrangyingkuiValue = null;
        target.llZhuanrangguanlifei = null;
        target.tvZhuanrangguanlifeiValue = null;
        target.btnQuxiaozhaizhuan = null;
        target.llViewContract = null;
        target.mainTopRight = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // capture target.
        mainTopLeftView.setOnClickListener(null);
        mainTopLeftView = null;
        cancelTransferView.setOnClickListener(null);
        cancelTransferView = null;
        projectDetailView.setOnClickListener(null);
        projectDetailView = null;
    }
}
