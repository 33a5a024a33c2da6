/*
 * Connects MissionListActivity's five view fields to the views in its layout. Clicks on the
 * main_top_left and ll_error views go to onViewClicked, which tells them apart by id. All lookups
 * happen once, in the constructor, and throw if an id is missing or a view has the wrong type. The
 * two clickable views are kept here so unbind can remove their listeners. unbind also nulls the
 * activity's fields and throws if called a second time.
 */
package com.evvavio.app.ui.activity.mission.missionlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class MissionListActivity_ViewBinding implements Unbinder {
  private MissionListActivity target;

  private View viewMainTopLeft;

  private View viewLlError;

  @UiThread
  public MissionListActivity_ViewBinding(MissionListActivity target) {
    // The decor view is used as the root, so setContentView must already have run or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MissionListActivity_ViewBinding(final MissionListActivity target, View source) {
    this.target = target;

    View view;
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
    target.vpFragments = Utils.findRequiredViewAsType(source, R.id.vp_fragments, "field 'vpFragments'", ViewPager.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
    // This view has no field in the activity, so the reference kept here is the only one unbind
    // can use to detach its listener.
    view = Utils.findRequiredView(source, R.id.main_top_left, "method 'onViewClicked'");
    viewMainTopLeft = view;
    // Debouncing drops a click that arrives while another is pending, so a fast double tap does
    // not start two loads or two back presses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_error, "method 'onViewClicked'");
    viewLlError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MissionListActivity target = this.target;
    // Because target is cleared on the first call, unbinding twice throws instead of touching
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainTopTitle = null;
    target.tlTabs = null;
    target.vpFragments = null;
    target.llContent = null;
    target.errorView = null;

    viewMainTopLeft.setOnClickListener(null);
    viewMainTopLeft = null;
    viewLlError.setOnClickListener(null);
    viewLlError = null;
  }
}
