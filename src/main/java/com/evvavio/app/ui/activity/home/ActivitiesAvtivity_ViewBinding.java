/*
 * Connects ActivitiesAvtivity's annotated fields to views found under a root view, and routes
 * clicks on the back icon and the error layout to the activity's onClick(View). Butter Knife's
 * findRequiredView throws if an id is missing, so the layout must already be set when this runs.
 * unbind clears every field and both listeners, and may be called only once.
 */
package com.evvavio.app.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;
import com.evvavio.app.ui.view.ptrListview.PtrClassicDefaultFrameLayout;

public class ActivitiesAvtivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, where null marks the bindings as cleared.
   */
  private ActivitiesAvtivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View mainTopLeftView;

  private View llErrorView;

  @UiThread
  public ActivitiesAvtivity_ViewBinding(ActivitiesAvtivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitiesAvtivity_ViewBinding(final ActivitiesAvtivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    mainTopLeftView = view;
    // The debouncing listener collapses rapid repeat clicks, so onClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    target.recycleviewActivity = Utils.findRequiredViewAsType(source, R.id.recycleview_activity, "field 'recycleviewActivity'", RecyclerView.class);
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'ptrRefresh'", PtrClassicDefaultFrameLayout.class);
    target.blankView = Utils.findRequiredView(source, R.id.blank_view, "field 'blankView'");
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onClick'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    llErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitiesAvtivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.mainTopLeft = null;
    target.tvMainTopTitle = null;
    target.recycleviewActivity = null;
    target.ptrRefresh = null;
    target.blankView = null;
    target.llError = null;
    target.errorView = null;

    mainTopLeftView.setOnClickListener(null);
    mainTopLeftView = null;
    llErrorView.setOnClickListener(null);
    llErrorView = null;
  }
}
