/*
 * Butterknife binder for the result screen. The constructor looks up each required view in the
 * given root, which is the window's decor view by default, fills the activity's view fields and
 * routes the finish button and the top-left back area to the activity's onClick. unbind reverses
 * this by clearing the fields and listeners, and it may run only once per binding.
 */
package com.evvavio.app.ui.activity.zhaizhuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class ApplyZhaiZhuanSuccessActivity_ViewBinding implements Unbinder {
    private ApplyZhaiZhuanSuccessActivity target;
    /**
     * Click-bearing views are kept here so unbind can detach their listeners; main_top_left has no
     * field on the activity.
     */
    private View viewBtnFinish;
    private View viewMainTopLeft;

    @UiThread
    public ApplyZhaiZhuanSuccessActivity_ViewBinding(ApplyZhaiZhuanSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyZhaiZhuanSuccessActivity_ViewBinding(final ApplyZhaiZhuanSuccessActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // has another type, so the layout and the fields must match.
        target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvTitleSuccess = Utils.findRequiredViewAsType(source, R.id.tv_title_success, "field 'tvTitleSuccess'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
        target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
        viewBtnFinish = view;
        // The debouncing listener drops a tap that arrives before the previous one has been
        // handled, so a quick double tap on finish navigates once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        viewMainTopLeft = Utils.findRequiredView(source, R.id.main_top_left, "method 'onClick'");
        viewMainTopLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyZhaiZhuanSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Because target is cleared first, a second unbind call hits the exception above.
        this.target = null;

        target.tvMainTopTitle = null;
        target.tvTip = null;
        target.tvTitleSuccess = null;
        target.btnFinish = null;
        target.ivImg = null;

        // The listeners are removed so that views outliving the binding no longer reach the
        // activity.
        viewBtnFinish.setOnClickListener(null);
        viewBtnFinish = null;
        viewMainTopLeft.setOnClickListener(null);
        viewMainTopLeft = null;
    }
}
