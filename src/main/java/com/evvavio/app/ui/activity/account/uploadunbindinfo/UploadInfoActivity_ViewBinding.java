/*
 * Connects UploadInfoActivity to its layout: each activity field is filled with the view found
 * under its resource id in the source view. Four views get click listeners that all forward to the
 * activity's single onClick, which tells them apart by view. The constructor must run after the
 * layout is set, because the Utils.findRequired lookups throw if an id is absent. unbind reverses
 * every assignment and listener and may run only once, using the private View fields to reach the
 * clickable views again.
 */
package com.evvavio.app.ui.activity.account.uploadunbindinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class UploadInfoActivity_ViewBinding implements Unbinder
{
    /**
     * Non-null from construction until unbind; unbind uses null as its already-cleared marker.
     */
    private UploadInfoActivity target;

    @UiThread
    public UploadInfoActivity_ViewBinding(UploadInfoActivity target)
    {
        // Uses the window's decor view as the search root, so each id is looked up across the
        // whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadInfoActivity_ViewBinding(final UploadInfoActivity target, View source)
    {
        this.target = target;

        View view;
        target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
        // Found once and reused for both the field cast and the listener, so the same View
        // instance is kept for unbind.
        view = Utils.findRequiredView(source, R.id.main_top_right, "field 'mainTopRight' and method 'onClick'");
        target.mainTopRight = Utils.castView(view, R.id.main_top_right, "field 'mainTopRight'", Button.class);
        this.mainTopRightView = view;
        // DebouncingOnClickListener drops further clicks that arrive before the first one has been
        // handled, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        target.rlFront = Utils.findRequiredViewAsType(source, R.id.rl_front, "field 'rlFront'", RelativeLayout.class);
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        target.rlGetFront = Utils.findRequiredViewAsType(source, R.id.rl_get_front, "field 'rlGetFront'", RelativeLayout.class);
        target.rlGetBack = Utils.findRequiredViewAsType(source, R.id.rl_get_back, "field 'rlGetBack'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_commitcheck, "field 'btnCommitcheck' and method 'onClick'");
        target.btnCommitcheck = Utils.castView(view, R.id.btn_commitcheck, "field 'btnCommitcheck'", Button.class);
        this.btnCommitcheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_kefucall, "field 'tvKefucall' and method 'onClick'");
        target.tvKefucall = Utils.castView(view, R.id.tv_kefucall, "field 'tvKefucall'", TextView.class);
        this.tvKefucallView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        // Only a listener is bound here; the activity keeps no field for this view, so
        // mainTopLeftView is the only reference unbind has to it.
        view = Utils.findRequiredView(source, R.id.main_top_left, "method 'onClick'");
        this.mainTopLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        UploadInfoActivity target = this.target;
        // A second unbind fails fast instead of silently nulling fields on an activity that was
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMainTopTitle = null;
        target.mainTopRight = null;
        target.rlFront = null;
        target.rlBack = null;
        target.rlGetFront = null;
        target.rlGetBack = null;
        target.btnCommitcheck = null;
        target.tvKefucall = null;

        // Removing the listeners drops the references that the anonymous listeners hold to the
        // activity through the captured target.
        this.mainTopRightView.setOnClickListener(null);
        this.mainTopRightView = null;
        this.btnCommitcheckView.setOnClickListener(null);
        this.btnCommitcheckView = null;
        this.tvKefucallView.setOnClickListener(null);
        this.tvKefucallView = null;
        this.mainTopLeftView.setOnClickListener(null);
        this.mainTopLeftView = null;
    }

    private View mainTopRightView;

    private View btnCommitcheckView;

    private View tvKefucallView;

    private View mainTopLeftView;
}
