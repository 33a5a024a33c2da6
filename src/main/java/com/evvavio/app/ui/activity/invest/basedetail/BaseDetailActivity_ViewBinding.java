/*
 * Finds the shared header views of the detail screen in a root view and stores them in the
 * activity's fields. It also sends clicks on the top-left, top-right and begin-invest views to the
 * activity's single onClick method. The one-argument constructor uses the window's decor view as
 * that root. The click views are also kept in fields here so that unbind can detach their
 * listeners. unbind nulls every bound field and listener, and a second call throws.
 */
package com.evvavio.app.ui.activity.invest.basedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;
import com.evvavio.app.ui.view.ObservableScrollView;
import com.evvavio.app.ui.view.ptrListview.PtrClassicDetailFrameLayout;

public class BaseDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private BaseDetailActivity target;

    /**
     * These references exist only so unbind can remove the click listeners; the activity's own
     * typed fields are nulled separately.
     */
    private View mainTopLeftView;
    private View mainTopRightView;
    private View beginInvestView;
    /**
     * Uses the decor view as the search root, so the content view must already be set; otherwise
     * the required lookups fail.
     */
    @UiThread
    public BaseDetailActivity_ViewBinding(BaseDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseDetailActivity_ViewBinding(final BaseDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the quoted field, when the id is missing from the
        // layout or the view has another type.
        target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", RelativeLayout.class);
        target.svMain = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'svMain'", ObservableScrollView.class);
        target.ptrList = Utils.findRequiredViewAsType(source, R.id.ptr_list, "field 'ptrList'", PtrClassicDetailFrameLayout.class);
        // Looked up once as a plain View so that the same instance feeds both the typed field and
        // the click listener.
        view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
        target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
        mainTopLeftView = view;
        // All three listeners call the same target.onClick, which tells the sources apart by view
        // id; the debouncing base drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.main_top_right, "field 'BtnMainTopRight' and method 'onClick'");
        target.BtnMainTopRight = Utils.castView(view, R.id.main_top_right, "field 'BtnMainTopRight'", Button.class);
        mainTopRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only a listener is attached here and no field of this activity is assigned; the subclass
        // binding stores the same view as btnBeginInvest.
        view = Utils.findRequiredView(source, R.id.btn_begin_invest, "method 'onClick'");
        beginInvestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // this.target is cleared before anything else, so a repeated call throws
        // IllegalStateException instead of nulling twice.
        BaseDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.navBar = null;
        target.svMain = null;
        target.ptrList = null;
        target.mainTopLeft = null;
        target.tvMainTopTitle = null;
        target.pbLoading = null;
        target.BtnMainTopRight = null;

        // Clearing the listeners drops the anonymous classes, which hold a reference to the
        // activity.
        mainTopLeftView.setOnClickListener(null);
        mainTopLeftView = null;
        mainTopRightView.setOnClickListener(null);
        mainTopRightView = null;
        beginInvestView.setOnClickListener(null);
        beginInvestView = null;
    }
}
