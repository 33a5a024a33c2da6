/*
 * Binds MoreActivity's views into its fields and routes their taps to its onClick, as a Butter
 * Knife Unbinder. The constructor looks up each id under a source view, either the window's decor
 * view or one supplied by the caller, and casts it to the field's type. For each clickable id it
 * also keeps the view in a private field and installs a DebouncingOnClickListener that forwards to
 * target.onClick. unbind reverses all of this: it clears the activity's fields, removes each
 * listener and drops the kept views, and it may run only once.
 */
package com.evvavio.app.ui.activity.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class MoreActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MoreActivity target;

  /**
   * Each clickable view is kept here so unbind can still remove its listener after the matching
   * activity field has been set to null.
   */
  private View mainTopLeftView;
  private View tvMoreAboutView;
  private View tvMoreHonorView;
  private View tvMoreUsView;
  private View tvMoreFAQView;
  private View tvMorePraiseView;
  private View rlMoreVersionView;
  private View tvHubaoView;
  private View rlMoreCallView;
  private View mainTopRightView;

  @UiThread
  public MoreActivity_ViewBinding(MoreActivity target) {
    // Searches from the decor view, so the activity's layout must already be set when this runs,
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreActivity_ViewBinding(final MoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and the description string names the field
    // and method in that error. castView likewise fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    mainTopLeftView = view;
    // Butter Knife's debouncing is shared by all such listeners: after one click, others are
    // ignored until a posted task re-enables them, so a quick double tap on any row reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in a single call. They are not kept in a
    // private field, because no listener needs removing later.
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_about, "field 'tvMoreAbout' and method 'onClick'");
    target.tvMoreAbout = Utils.castView(view, R.id.tv_more_about, "field 'tvMoreAbout'", TextView.class);
    tvMoreAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_honor, "field 'tvMoreHonor' and method 'onClick'");
    target.tvMoreHonor = Utils.castView(view, R.id.tv_more_honor, "field 'tvMoreHonor'", TextView.class);
    tvMoreHonorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_us, "field 'tvMoreUs' and method 'onClick'");
    target.tvMoreUs = Utils.castView(view, R.id.tv_more_us, "field 'tvMoreUs'", TextView.class);
    tvMoreUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_FAQ, "field 'tvMoreFAQ' and method 'onClick'");
    target.tvMoreFAQ = Utils.castView(view, R.id.tv_more_FAQ, "field 'tvMoreFAQ'", TextView.class);
    tvMoreFAQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_praise, "field 'tvMorePraise' and method 'onClick'");
    target.tvMorePraise = Utils.castView(view, R.id.tv_more_praise, "field 'tvMorePraise'", TextView.class);
    tvMorePraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMoreVersion = Utils.findRequiredViewAsType(source, R.id.tv_more_version, "field 'tvMoreVersion'", TextView.class);
    // Only the click listener is installed here. The long-click listener on this row comes from
    // MoreActivity.initData, and unbind leaves it in place.
    view = Utils.findRequiredView(source, R.id.rl_more_version, "field 'rlMoreVersion' and method 'onClick'");
    target.rlMoreVersion = Utils.castView(view, R.id.rl_more_version, "field 'rlMoreVersion'", RelativeLayout.class);
    rlMoreVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMoreCall = Utils.findRequiredViewAsType(source, R.id.tv_more_call, "field 'tvMoreCall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_hubao, "field 'tvHubao' and method 'onClick'");
    target.tvHubao = Utils.castView(view, R.id.tv_hubao, "field 'tvHubao'", TextView.class);
    tvHubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more_call, "field 'rlMoreCall' and method 'onClick'");
    target.rlMoreCall = Utils.castView(view, R.id.rl_more_call, "field 'rlMoreCall'", RelativeLayout.class);
    rlMoreCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rlMoreRoot only gets its field set. MoreActivity uses it as the anchor for the channel
    // Snackbar.
    target.rlMoreRoot = Utils.findRequiredViewAsType(source, R.id.rl_more_root, "field 'rlMoreRoot'", RelativeLayout.class);
    // The hidden header button is bound and wired like every other row, so its click case still
    // works if the button is ever shown.
    view = Utils.findRequiredView(source, R.id.main_top_right, "field 'mainTopRight' and method 'onClick'");
    target.mainTopRight = Utils.castView(view, R.id.main_top_right, "field 'mainTopRight'", Button.class);
    mainTopRightView = view;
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
    MoreActivity target = this.target;
    // The first call sets target to null, so a repeated unbind throws here instead of writing into
    // an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null drops the activity's references to the view tree once binding
    // ends.
    target.mainTopLeft = null;
    target.tvMainTopTitle = null;
    target.tvMoreAbout = null;
    target.tvMoreHonor = null;
    target.tvMoreUs = null;
    target.tvMoreFAQ = null;
    target.tvMorePraise = null;
    target.tvMoreVersion = null;
    target.rlMoreVersion = null;
    target.tvMoreCall = null;
    target.tvHubao = null;
    target.rlMoreCall = null;
    target.rlMoreRoot = null;
    target.mainTopRight = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listeners capture target and would otherwise keep the activity reachable from the views.
    mainTopLeftView.setOnClickListener(null);
    mainTopLeftView = null;
    tvMoreAboutView.setOnClickListener(null);
    tvMoreAboutView = null;
    tvMoreHonorView.setOnClickListener(null);
    tvMoreHonorView = null;
    tvMoreUsView.setOnClickListener(null);
    tvMoreUsView = null;
    tvMoreFAQView.setOnClickListener(null);
    tvMoreFAQView = null;
    tvMorePraiseView.setOnClickListener(null);
    tvMorePraiseView = null;
    rlMoreVersionView.setOnClickListener(null);
    rlMoreVersionView = null;
    tvHubaoView.setOnClickListener(null);
    tvHubaoView = null;
    rlMoreCallView.setOnClickListener(null);
    rlMoreCallView = null;
    mainTopRightView.setOnClickListener(null);
    mainTopRightView = null;
  }
}
