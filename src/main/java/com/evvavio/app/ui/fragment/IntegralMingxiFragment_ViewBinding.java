/*
 * Binds the fragment's list, blank and error views by id, failing at bind time if any is missing
 * or of the wrong type. Clicks on the error layout go to onClick through a debouncing listener.
 * unbind undoes this by setting the fields and the listener to null, and a second unbind throws
 * IllegalStateException because target was cleared by the first.
 */
package com.evvavio.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class IntegralMingxiFragment_ViewBinding implements Unbinder {
  private IntegralMingxiFragment target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View view;

  @UiThread
  public IntegralMingxiFragment_ViewBinding(final IntegralMingxiFragment target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.flBlank = Utils.findRequiredViewAsType(source, R.id.fl_blank, "field 'flBlank'", FrameLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_error, "method 'onClick'");
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralMingxiFragment target = this.target;
    // target is set to null on the first unbind, so this check catches a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.flBlank = null;
    target.errorView = null;

    view.setOnClickListener(null);
    view = null;
  }
}
