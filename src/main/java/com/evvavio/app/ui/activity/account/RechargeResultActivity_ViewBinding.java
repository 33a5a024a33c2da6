/*
 * Binds RechargeResultActivity's views: the constructor finds each view by id under a root view
 * and stores it in the activity's field. The two clickable views, the top-left arrow and the
 * action button, are wired to the activity's onClick through debouncing listeners. Each lookup
 * throws if its id is missing or the view has the wrong type. unbind reverses all of this by
 * clearing the fields and listeners.
 */
package com.evvavio.app.ui.activity.account;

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

public class RechargeResultActivity_ViewBinding implements Unbinder {
    private RechargeResultActivity target;

    /**
     * Kept so unbind can remove the click listeners.
     */
    private View mainTopLeftView;
    private View btOpenAccountView;

    @UiThread
    public RechargeResultActivity_ViewBinding(RechargeResultActivity target) {
        // With no root given, the search runs under the window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeResultActivity_ViewBinding(final RechargeResultActivity target, View source) {
        this.target = target;


        View view;
        // The description text only appears in the exception thrown when the id is absent from the
        // layout.
        view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
        target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
        mainTopLeftView = view;
        // The debouncing listener drops rapid repeat clicks before calling target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
        target.ivOpenStatusIcon = Utils.findRequiredViewAsType(source, R.id.iv_open_status_icon, "field 'ivOpenStatusIcon'", ImageView.class);
        target.tvOpenStatus = Utils.findRequiredViewAsType(source, R.id.tv_open_status, "field 'tvOpenStatus'", TextView.class);
        target.tvOpenStatusHint = Utils.findRequiredViewAsType(source, R.id.tv_open_status_hint, "field 'tvOpenStatusHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_openAccount, "field 'btOpenAccount' and method 'onClick'");
        target.btOpenAccount = Utils.castView(view, R.id.bt_openAccount, "field 'btOpenAccount'", Button.class);
        btOpenAccountView = view;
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
        RechargeResultActivity target = this.target;
        // Because target is nulled on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mainTopLeft = null;
        target.tvMainTopTitle = null;
        target.ivOpenStatusIcon = null;
        target.tvOpenStatus = null;
        target.tvOpenStatusHint = null;
        target.btOpenAccount = null;

        // Removes the listeners so the views no longer call back into the activity.
        mainTopLeftView.setOnClickListener(null);
        mainTopLeftView = null;
        btOpenAccountView.setOnClickListener(null);
        btOpenAccountView = null;
    }
}
