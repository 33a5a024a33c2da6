/*
 * Looks up the views of a MyTiyanjinListActivity layout, stores them in the activity's fields, and
 * routes clicks on the top-left icon, the top-right button and the error panel to the activity's
 * onClick. unbind releases all of it. The one-argument constructor searches the window's decor
 * view, and the other searches a given root. unbind may be called only once.
 */
package com.evvavio.app.ui.activity.jiaxile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class MyTiyanjinListActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, which marks the bindings as cleared.
   */
  private MyTiyanjinListActivity target;

  /**
   * The three stored views exist only so unbind can remove the click listeners set on them.
   */
  private View mainTopLeftView;

  private View mainTopRightView;

  private View llErrorView;

  @UiThread
  public MyTiyanjinListActivity_ViewBinding(MyTiyanjinListActivity target) {
    // The decor view covers the whole window, including the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTiyanjinListActivity_ViewBinding(final MyTiyanjinListActivity target, View source) {
    this.target = target;

    View view;
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    // A single lookup feeds both the typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    mainTopLeftView = view;
    // Debouncing drops a click that follows right after an accepted one, so a quick double tap
    // runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rvMain'", RecyclerView.class);
    target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", RelativeLayout.class);
    target.llBlank = Utils.findRequiredViewAsType(source, R.id.ll_blank, "field 'llBlank'", LinearLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
    // main_top_right is bound to both a field and the click handler, like main_top_left.
    view = Utils.findRequiredView(source, R.id.main_top_right, "field 'mainTopRight' and method 'onClick'");
    target.mainTopRight = Utils.castView(view, R.id.main_top_right, "field 'mainTopRight'", Button.class);
    mainTopRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // ll_error has a click handler only and no activity field.
    view = Utils.findRequiredView(source, R.id.ll_error, "method 'onClick'");
    llErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTiyanjinListActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainTopTitle = null;
    target.mainTopLeft = null;
    target.rvMain = null;
    target.navBar = null;
    target.llBlank = null;
    target.errorView = null;
    target.mainTopRight = null;
    target.llTop = null;

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // activity.
    mainTopLeftView.setOnClickListener(null);
    mainTopLeftView = null;
    mainTopRightView.setOnClickListener(null);
    mainTopRightView = null;
    llErrorView.setOnClickListener(null);
    llErrorView = null;
  }
}
