/*
 * Connects IntegralMallActivity's view fields to its layout and sends clicks from seven views to
 * the activity's single onClick. Most views become fields on the activity. The score row and the
 * error row are wired only for clicks and have no field. Each clickable view is remembered in a
 * private field so unbind can remove its listener. unbind clears everything once and throws if
 * called again.
 */
package com.evvavio.app.ui.activity.integralmall;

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
import com.evvavio.app.ui.view.LoopViewPager;
import com.evvavio.app.ui.view.ptrListview.PtrClassicDefaultWraperFrameLayout;

public class IntegralMallActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private IntegralMallActivity target;

  /**
   * One reference per clickable view. This includes ll_score and ll_error, which have no activity
   * field, so these references are the only way unbind can reach their listeners.
   */
  private View viewMainTopLeft;

  private View viewMainTopRight;

  private View viewGetscore;

  private View viewJilu;

  private View viewQiandao;

  private View viewScore;

  private View viewError;

  @UiThread
  public IntegralMallActivity_ViewBinding(IntegralMallActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralMallActivity_ViewBinding(final IntegralMallActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type; the quoted text
    // is used only in that error message.
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    viewMainTopLeft = view;
    // Every listener forwards to the same onClick, so the activity tells the seven sources apart
    // by view id. The debouncing base class drops a repeat click that arrives before the previous
    // one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_top_right, "field 'mainTopRight' and method 'onClick'");
    target.mainTopRight = Utils.castView(view, R.id.main_top_right, "field 'mainTopRight'", Button.class);
    viewMainTopRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The type is checked at lookup, so a layout change to another view type fails here instead of
    // at first use.
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rvMain'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_getscore, "field 'rlGetscore' and method 'onClick'");
    target.rlGetscore = Utils.castView(view, R.id.rl_getscore, "field 'rlGetscore'", RelativeLayout.class);
    viewGetscore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llNonedata = Utils.findRequiredViewAsType(source, R.id.ll_nonedata, "field 'llNonedata'", LinearLayout.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jilu, "field 'tvJilu' and method 'onClick'");
    target.tvJilu = Utils.castView(view, R.id.tv_jilu, "field 'tvJilu'", TextView.class);
    viewJilu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qiandao, "field 'tvQiandao' and method 'onClick'");
    target.tvQiandao = Utils.castView(view, R.id.tv_qiandao, "field 'tvQiandao'", TextView.class);
    viewQiandao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.blankView = Utils.findRequiredViewAsType(source, R.id.blank_view, "field 'blankView'", FrameLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
    target.tvChujie = Utils.findRequiredViewAsType(source, R.id.tv_chujie, "field 'tvChujie'", TextView.class);
    // The pull-to-refresh container is cast to the app's own wrapper class, so the layout must
    // declare that class or a subclass.
    target.ptrList = Utils.findRequiredViewAsType(source, R.id.ptr_list, "field 'ptrList'", PtrClassicDefaultWraperFrameLayout.class);
    // The banner pager and its indicator are plain fields; no click is wired on either here.
    target.bannerViewpager = Utils.findRequiredViewAsType(source, R.id.banner_viewpager, "field 'bannerViewpager'", LoopViewPager.class);
    target.bannerIndicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'bannerIndicator'", LinearLayout.class);
    // Only the click is wired for ll_score. The description mentions just the method because the
    // activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_score, "method 'onClick'");
    viewScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same click-only wiring for ll_error, routed to onClick like the others.
    view = Utils.findRequiredView(source, R.id.ll_error, "method 'onClick'");
    viewError = view;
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
    IntegralMallActivity target = this.target;
    // A second unbind fails here instead of dereferencing a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view.
    target.tvMainTopTitle = null;
    target.mainTopLeft = null;
    target.mainTopRight = null;
    target.rvMain = null;
    target.rlGetscore = null;
    target.llNonedata = null;
    target.tvScore = null;
    target.tvJilu = null;
    target.tvQiandao = null;
    target.blankView = null;
    target.errorView = null;
    target.tvChujie = null;
    target.ptrList = null;
    target.bannerViewpager = null;
    target.bannerIndicator = null;

    // Listeners are removed through the locally kept views because the activity fields were
    // already nulled above.
    viewMainTopLeft.setOnClickListener(null);
    viewMainTopLeft = null;
    viewMainTopRight.setOnClickListener(null);
    viewMainTopRight = null;
    viewGetscore.setOnClickListener(null);
    viewGetscore = null;
    viewJilu.setOnClickListener(null);
    viewJilu = null;
    viewQiandao.setOnClickListener(null);
    viewQiandao = null;
    viewScore.setOnClickListener(null);
    viewScore = null;
    viewError.setOnClickListener(null);
    viewError = null;
  }
}
