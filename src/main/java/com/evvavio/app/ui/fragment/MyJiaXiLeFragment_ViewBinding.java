/*
 * Binds MyJiaXiLeFragment's views and click handlers from a root view, and removes those bindings
 * again. The constructor finds the list, blank, error and history views by id and fails if any is
 * missing. Clicks on tv_look_history and ll_error go to the fragment's onClick through debouncing
 * listeners. unbind clears the fields and listeners and may run only once; a second call throws
 * IllegalStateException.
 */
package com.evvavio.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class MyJiaXiLeFragment_ViewBinding implements Unbinder {
  private MyJiaXiLeFragment target;

  /**
   * Kept so unbind can remove this view's click listener.
   */
  private View viewLookHistory;

  private View viewError;

  @UiThread
  public MyJiaXiLeFragment_ViewBinding(MyJiaXiLeFragment target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.llBlank = Utils.findRequiredViewAsType(source, R.id.ll_blank, "field 'llBlank'", LinearLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
    // The same view fills tvLookHistory and receives the click listener, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_look_history, "field 'tvLookHistory' and method 'onClick'");
    target.tvLookHistory = Utils.castView(view, R.id.tv_look_history, "field 'tvLookHistory'", TextView.class);
    viewLookHistory = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_error gets only a click binding, with no field on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_error, "method 'onClick'");
    viewError = view;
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
    MyJiaXiLeFragment target = this.target;
    // target also marks whether the bindings are still in place: null means unbind has already
    // run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.llBlank = null;
    target.errorView = null;
    target.tvLookHistory = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the fragment.
    viewLookHistory.setOnClickListener(null);
    viewLookHistory = null;
    viewError.setOnClickListener(null);
    viewError = null;
  }
}
