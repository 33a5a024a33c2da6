/*
 * Connects the activity's annotated fields and click handler to views found under a root view.
 * Each required view is looked up by id and cast to its field's type, and the three clickable
 * views send clicks to onClick through a debouncing listener. unbind undoes this exactly once,
 * nulling the fields and detaching the listeners.
 */
package com.evvavio.app.ui.activity.account.mywalfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class MyWelfareActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private MyWelfareActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View mainTopLeftView;
  private View mainTopRightView;
  private View shareWelfareView;

  @UiThread
  public MyWelfareActivity_ViewBinding(MyWelfareActivity target) {
    // When no root is given, views are searched for from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWelfareActivity_ViewBinding(final MyWelfareActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing; the text names the field and method that needed the view, for
    // that error.
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    mainTopLeftView = view;
    // Filters out taps fired in quick succession before they reach onClick, so one burst of taps
    // does not launch a page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are found and cast in one step.
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_top_right, "field 'mainTopRight' and method 'onClick'");
    target.mainTopRight = Utils.castView(view, R.id.main_top_right, "field 'mainTopRight'", Button.class);
    mainTopRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
    target.vpFragments = Utils.findRequiredViewAsType(source, R.id.vp_fragments, "field 'vpFragments'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_share_welfare, "field 'tvShareWelfare' and method 'onClick'");
    target.tvShareWelfare = Utils.castView(view, R.id.tv_share_welfare, "field 'tvShareWelfare'", TextView.class);
    shareWelfareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llShareWelfare = Utils.findRequiredViewAsType(source, R.id.ll_share_welfare, "field 'llShareWelfare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWelfareActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTopLeft = null;
    target.tvMainTopTitle = null;
    target.mainTopRight = null;
    target.tlTabs = null;
    target.vpFragments = null;
    target.tvShareWelfare = null;
    target.llShareWelfare = null;

    // Removing the listeners stops the views from referring back to the activity through the
    // anonymous classes.
    mainTopLeftView.setOnClickListener(null);
    mainTopLeftView = null;
    mainTopRightView.setOnClickListener(null);
    mainTopRightView = null;
    shareWelfareView.setOnClickListener(null);
    shareWelfareView = null;
  }
}
