/*
 * Connects JiaxileHistoryActivity's annotated fields to views found by ID in a source view, and
 * routes clicks on main_top_left and ll_error to the activity's onClick through debouncing
 * listeners. The one-argument constructor uses the window's decor view as the source, and unbind
 * clears the fields and listeners and may run only once.
 */
package com.evvavio.app.ui.activity.jiaxile;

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

public class JiaxileHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws IllegalStateException.
   */
  private JiaxileHistoryActivity target;

  /**
   * Kept so unbind can detach the listener from ll_error, which has no field in the activity.
   */
  private View viewLlError;

  private View viewMainTopLeft;

  @UiThread
  public JiaxileHistoryActivity_ViewBinding(JiaxileHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiaxileHistoryActivity_ViewBinding(final JiaxileHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the ID is missing from the layout or the
    // view has another type.
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    viewMainTopLeft = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rvMain'", RecyclerView.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_view, "field 'blankView'", FrameLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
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
    JiaxileHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views, so any repeat call hits the check above.
    this.target = null;

    target.tvMainTopTitle = null;
    target.mainTopLeft = null;
    target.rvMain = null;
    target.blankView = null;
    target.errorView = null;

    // Listeners are detached from the stored views because the activity fields were just set to
    // null.
    viewMainTopLeft.setOnClickListener(null);
    viewMainTopLeft = null;
    viewLlError.setOnClickListener(null);
    viewLlError = null;
  }
}
