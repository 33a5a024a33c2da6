/*
 * Looks up the RecyclerView and FrameLayout of a MissionListFragment by id from the source view
 * and stores them in its fields. unbind nulls them again and works only once: a second call throws
 * IllegalStateException.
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

public class MissionListFragment_ViewBinding implements Unbinder {
  private MissionListFragment target;

  @UiThread
  public MissionListFragment_ViewBinding(MissionListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.flBlank = Utils.findRequiredViewAsType(source, R.id.fl_blank, "field 'flBlank'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MissionListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.flBlank = null;
  }
}
