/*
 * Looks up the RecyclerView and the blank FrameLayout of a MyInvestTabFragment by id and stores
 * them in its fields. unbind clears them and throws IllegalStateException if called a second time.
 */
package com.evvavio.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class MyInvestTabFragment_ViewBinding implements Unbinder {
  private MyInvestTabFragment target;

  @UiThread
  public MyInvestTabFragment_ViewBinding(MyInvestTabFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_view, "field 'blankView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInvestTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.blankView = null;
  }
}
