/*
 * Connects CommonListMVPActivity to its layout: the title, back button, list, blank and error
 * views are looked up under their ids in the source view and stored in the activity's fields. The
 * back button and the ll_error view get listeners that forward to the activity's onClick. unbind
 * undoes both the fields and the listeners and may run only once. The two private View fields keep
 * the clickable views reachable for it, since ll_error has no activity field.
 */
package com.evvavio.app.ui.activity.commonlist;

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

public class CommonListMVPActivity_ViewBinding implements Unbinder
{
    private CommonListMVPActivity target;

    @UiThread
    public CommonListMVPActivity_ViewBinding(CommonListMVPActivity target)
    {
        // Searches the whole window from its decor view, so the activity's layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonListMVPActivity_ViewBinding(final CommonListMVPActivity target, View source)
    {
        this.target = target;

        View view;
        target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
        // One lookup serves both the field cast and the listener, and the same instance is kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
        target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
        this.mainTopLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        target.rvMain = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rvMain'", RecyclerView.class);
        target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_view, "field 'blankView'", FrameLayout.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_error, "method 'onClick'");
        this.llErrorView = view;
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
        CommonListMVPActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMainTopTitle = null;
        target.mainTopLeft = null;
        target.rvMain = null;
        target.blankView = null;
        target.errorView = null;

        // Removing the listeners drops the references that the anonymous listeners hold to the
        // activity through target.
        this.mainTopLeftView.setOnClickListener(null);
        this.mainTopLeftView = null;
        this.llErrorView.setOnClickListener(null);
        this.llErrorView = null;
    }

    private View mainTopLeftView;

    private View llErrorView;
}
