/*
 * Connects AdPageActivity's annotated fields and click handler to views. Each required view is
 * looked up by id and cast, and the ad image, the GIF view and the skip label all forward clicks
 * to target.onClick through debouncing listeners. unbind reverses this by clearing the fields and
 * the listeners, and it can run only once.
 */
package com.evvavio.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;
import com.evvavio.app.ui.view.MyGifView;

public class AdPageActivity_ViewBinding implements Unbinder {
  private AdPageActivity target;

  private View viewIvAd;

  private View viewTvJump;

  private View viewGifAd;

  @UiThread
  public AdPageActivity_ViewBinding(AdPageActivity target) {
    // Without an explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdPageActivity_ViewBinding(final AdPageActivity target, View source) {
    this.target = target;

    View view;
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    // Butter Knife's required lookup throws an exception naming this field and method if the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onClick'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    viewIvAd = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it, so
    // a rapid double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onClick'");
    target.tvJump = Utils.castView(view, R.id.tv_jump, "field 'tvJump'", TextView.class);
    viewTvJump = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gif_ad, "field 'gifAd' and method 'onClick'");
    target.gifAd = Utils.castView(view, R.id.gif_ad, "field 'gifAd'", MyGifView.class);
    viewGifAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdPageActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAd = null;
    target.ivAd = null;
    target.tvJump = null;
    target.gifAd = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    viewIvAd.setOnClickListener(null);
    viewIvAd = null;
    viewTvJump.setOnClickListener(null);
    viewTvJump = null;
    viewGifAd.setOnClickListener(null);
    viewGifAd = null;
  }
}
