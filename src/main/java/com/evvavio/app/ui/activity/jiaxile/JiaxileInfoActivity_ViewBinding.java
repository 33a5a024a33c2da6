/*
 * Looks up the views of a JiaxileInfoActivity layout, stores them in the activity's fields, and
 * routes clicks on the top-left icon and the error panel to the activity's onClick. unbind undoes
 * this. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root. unbind may run only once after construction, because a second call
 * throws.
 */
package com.evvavio.app.ui.activity.jiaxile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class JiaxileInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It stays set until unbind, and null afterwards means the bindings
   * are already cleared.
   */
  private JiaxileInfoActivity target;

  /**
   * Kept only so unbind can detach the click listener that the constructor installed on this view.
   */
  private View mainTopLeftView;

  private View llErrorView;

  @UiThread
  public JiaxileInfoActivity_ViewBinding(JiaxileInfoActivity target) {
    // The decor view holds the whole window, so ids from the layout set as content view can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiaxileInfoActivity_ViewBinding(final JiaxileInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    // A single lookup serves both the field and the listener. The description names both uses, so
    // the error for a missing view covers both.
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    mainTopLeftView = view;
    // The debouncing listener ignores a click that comes right after an accepted one, so a double
    // tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rvMain'", RecyclerView.class);
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_view, "field 'blankView'", FrameLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
    target.mainTopRight = Utils.findRequiredViewAsType(source, R.id.main_top_right, "field 'mainTopRight'", Button.class);
    // ll_error gets a click handler but no field, so only its View is kept here.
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
    JiaxileInfoActivity target = this.target;
    // Fails on a second call instead of silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainTopTitle = null;
    target.mainTopLeft = null;
    target.rvMain = null;
    target.blankView = null;
    target.errorView = null;
    target.mainTopRight = null;

    // Clearing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    mainTopLeftView.setOnClickListener(null);
    mainTopLeftView = null;
    llErrorView.setOnClickListener(null);
    llErrorView = null;
  }
}
