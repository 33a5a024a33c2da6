/*
 * Binds CheckGuideErrorActivity's views by hand. The constructor looks up the tip text view and
 * the refresh button inside the given root view, which defaults to the window's decor view. It
 * then routes button clicks to target.onClick through ButterKnife's debouncing listener, which
 * drops rapid repeat clicks. unbind must run exactly once per binding: it clears the target's
 * field and removes the click listener, and a second call throws IllegalStateException because
 * target is already null.
 */
package com.evvavio.app.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class CheckGuideErrorActivity_ViewBinding implements Unbinder {
    private CheckGuideErrorActivity target;

    /**
     * Kept only so that unbind can remove the listener set on it.
     */
    private View btnRefreshView;

    @UiThread
    public CheckGuideErrorActivity_ViewBinding(CheckGuideErrorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckGuideErrorActivity_ViewBinding(final CheckGuideErrorActivity target, View source) {
        this.target = target;

        View view;
        target.tvMainTip = Utils.findRequiredViewAsType(source, R.id.tv_main_tip, "field 'tvMainTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
        btnRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                    target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckGuideErrorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMainTip = null;

        btnRefreshView.setOnClickListener(null);
        btnRefreshView = null;
    }
}
