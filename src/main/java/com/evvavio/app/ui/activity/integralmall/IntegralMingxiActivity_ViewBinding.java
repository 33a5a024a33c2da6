/*
 * Connects the points-detail activity's six views to its fields and routes clicks on the back
 * arrow and the "get score" text to its onClick. The one-argument constructor passes the decor
 * view as the root; the two-argument constructor resolves each id under it, and Butter Knife's
 * Utils throws if a view is missing or has the wrong type. The clickable views are also held here
 * so unbind can remove their listeners. unbind nulls every bound field and listener and may be
 * called only once.
 */
package com.evvavio.app.ui.activity.integralmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class IntegralMingxiActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private IntegralMingxiActivity target;

  /**
   * Kept separately from target.mainTopLeft so the listener can be detached after that field is
   * cleared.
   */
  private View viewMainTopLeft;

  /**
   * Same purpose as viewMainTopLeft, for the tv_getscore view.
   */
  private View viewTvGetscore;

  @UiThread
  public IntegralMingxiActivity_ViewBinding(IntegralMingxiActivity target) {
    // The decor view contains the whole content tree, so every id below can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralMingxiActivity_ViewBinding(final IntegralMingxiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView comes first, then castView, because this view needs both a typed field and
    // a click listener.
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    viewMainTopLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    // The tab strip and pager are only bound here; the activity links them itself in initData.
    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
    target.vpFragments = Utils.findRequiredViewAsType(source, R.id.vp_fragments, "field 'vpFragments'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_getscore, "field 'tvGetscore' and method 'onClick'");
    target.tvGetscore = Utils.castView(view, R.id.tv_getscore, "field 'tvGetscore'", TextView.class);
    viewTvGetscore = view;
    // Both listeners call the same target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This lookup is last, and it is still required: a layout without tv_score makes construction
    // throw.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralMingxiActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTopLeft = null;
    target.tvMainTopTitle = null;
    target.tlTabs = null;
    target.vpFragments = null;
    target.tvGetscore = null;
    target.tvScore = null;

    // Listeners are removed only after the fields are nulled, using the views held in this object.
    viewMainTopLeft.setOnClickListener(null);
    viewMainTopLeft = null;
    viewTvGetscore.setOnClickListener(null);
    viewTvGetscore = null;
  }
}
