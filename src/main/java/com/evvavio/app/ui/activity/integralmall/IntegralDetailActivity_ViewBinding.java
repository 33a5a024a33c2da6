/*
 * Binds the integral detail activity's views from a root view into its fields, and sends taps on
 * the top-left icon, the error view and the exchange button to the activity's onClick. The
 * constructor fills the target's fields in layout order. For the three clickable views it also
 * keeps the raw view, so unbind can remove their listeners. unbind must run at most once, after
 * construction: it nulls every bound field on the target, detaches the three listeners and drops
 * its own references.
 */
package com.evvavio.app.ui.activity.integralmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;
import com.evvavio.app.ui.view.LoopViewPager;

public class IntegralDetailActivity_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind; unbind uses null here to mean the bindings are
   * already cleared.
   */
  private IntegralDetailActivity target;

  /**
   * Kept apart from the target's field so unbind can still reach this view after it has nulled
   * target.mainTopLeft.
   */
  private View mainTopLeftView;

  private View errorViewView;

  private View btnDuihuanView;

  @UiThread
  public IntegralDetailActivity_ViewBinding(IntegralDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralDetailActivity_ViewBinding(final IntegralDetailActivity target, View source) {
    this.target = target;

    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    View view;
    // findRequiredView throws if the id is absent from source, so a layout without any of these
    // ids fails here at bind time.
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    mainTopLeftView = view;
    // The debouncing listener ignores a tap that arrives before the previous tap has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.bannerViewpager = Utils.findRequiredViewAsType(source, R.id.banner_viewpager, "field 'bannerViewpager'", LoopViewPager.class);
    target.tvProjuctName = Utils.findRequiredViewAsType(source, R.id.tv_projuctName, "field 'tvProjuctName'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.error_view, "field 'errorView' and method 'onClick'");
    target.errorView = Utils.castView(view, R.id.error_view, "field 'errorView'", FrameLayout.class);
    errorViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlDuihuan = Utils.findRequiredViewAsType(source, R.id.rl_duihuan, "field 'rlDuihuan'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_duihuan, "field 'btnDuihuan' and method 'onClick'");
    target.btnDuihuan = Utils.castView(view, R.id.btn_duihuan, "field 'btnDuihuan'", Button.class);
    btnDuihuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvShownum = Utils.findRequiredViewAsType(source, R.id.tv_shownum, "field 'tvShownum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainTopTitle = null;
    target.mainTopLeft = null;
    target.bannerViewpager = null;
    target.tvProjuctName = null;
    target.tvPoint = null;
    target.tvNum = null;
    target.webview = null;
    target.errorView = null;
    target.rlDuihuan = null;
    target.btnDuihuan = null;
    target.tvShownum = null;

    // Listeners are cleared because each anonymous listener holds the target activity.
    mainTopLeftView.setOnClickListener(null);
    mainTopLeftView = null;
    errorViewView.setOnClickListener(null);
    errorViewView = null;
    btnDuihuanView.setOnClickListener(null);
    btnDuihuanView = null;
  }
}
