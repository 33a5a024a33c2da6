/*
 * Connects UpgradeBankcardResultActivity's annotated fields to views under a given root and routes
 * both button clicks to its onClick. The one-argument constructor uses the activity's decor view
 * as that root. unbind clears every field and listener, and a second unbind throws.
 */
package com.evvavio.app.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class UpgradeBankcardResultActivity_ViewBinding implements Unbinder {
  private UpgradeBankcardResultActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's fields are cleared.
   */
  private View viewGotoinvest;

  private View viewOpenfinish;

  @UiThread
  public UpgradeBankcardResultActivity_ViewBinding(UpgradeBankcardResultActivity target) {
    // Looks views up under the whole window's decor view, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeBankcardResultActivity_ViewBinding(final UpgradeBankcardResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    target.mainTopLeft = Utils.findRequiredViewAsType(source, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    target.iv_open_status_icon = Utils.findRequiredViewAsType(source, R.id.iv_open_status_icon, "field 'iv_open_status_icon'", ImageView.class);
    target.tv_open_status = Utils.findRequiredViewAsType(source, R.id.tv_open_status, "field 'tv_open_status'", TextView.class);
    target.tv_open_status_hint = Utils.findRequiredViewAsType(source, R.id.tv_open_status_hint, "field 'tv_open_status_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_gotoinvest, "field 'bt_gotoinvest' and method 'onClick'");
    target.bt_gotoinvest = Utils.castView(view, R.id.bt_gotoinvest, "field 'bt_gotoinvest'", Button.class);
    viewGotoinvest = view;
    // DebouncingOnClickListener ignores clicks that arrive in rapid succession, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_openfinish, "field 'bt_openfinish' and method 'onClick'");
    target.bt_openfinish = Utils.castView(view, R.id.bt_openfinish, "field 'bt_openfinish'", Button.class);
    viewOpenfinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOpenStatusError = Utils.findRequiredViewAsType(source, R.id.tv_open_status_error, "field 'tvOpenStatusError'", TextView.class);
    // Bound as a plain View since the activity only changes its visibility.
    target.viewBlank = Utils.findRequiredView(source, R.id.view_blank, "field 'viewBlank'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeBankcardResultActivity target = this.target;
    // A null target marks the bindings as already released, so a second call fails here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainTopTitle = null;
    target.mainTopLeft = null;
    target.iv_open_status_icon = null;
    target.tv_open_status = null;
    target.tv_open_status_hint = null;
    target.bt_gotoinvest = null;
    target.bt_openfinish = null;
    target.tvOpenStatusError = null;
    target.viewBlank = null;

    // Listeners are removed so the buttons no longer reach the activity through the anonymous
    // classes that captured it.
    viewGotoinvest.setOnClickListener(null);
    viewGotoinvest = null;
    viewOpenfinish.setOnClickListener(null);
    viewOpenfinish = null;
  }
}
