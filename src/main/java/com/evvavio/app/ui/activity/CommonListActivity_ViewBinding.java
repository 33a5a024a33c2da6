/*
 * Looks up the CommonListActivity views by id and stores them in the activity's fields, failing if
 * a required view is missing. Clicks on the back button and the error view both go to the
 * activity's onClick through debouncing listeners. unbind nulls the fields and detaches those
 * listeners, and it may run only once.
 */
package com.evvavio.app.ui.activity;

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

public class CommonListActivity_ViewBinding implements Unbinder {
  private CommonListActivity target;

  private View mainTopLeftView;

  private View errorRetryView;

  @UiThread
  public CommonListActivity_ViewBinding(CommonListActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonListActivity_ViewBinding(final CommonListActivity target, View source) {
    this.target = target;

    View view;
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    mainTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rvMain'", RecyclerView.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_view, "field 'blankView'", FrameLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
    // The error container has no field. Its view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_error, "method 'onClick'");
    errorRetryView = view;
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
    CommonListActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainTopTitle = null;
    target.mainTopLeft = null;
    target.rvMain = null;
    target.blankView = null;
    target.errorView = null;

    // Detaching the listeners keeps the views from calling into the activity after unbind.
    mainTopLeftView.setOnClickListener(null);
    mainTopLeftView = null;
    errorRetryView.setOnClickListener(null);
    errorRetryView = null;
  }
}
