/*
 * Connects the views of BindCardResultActivity's layout to its fields and routes clicks on the two
 * buttons to its onClick. The one-argument constructor binds against the window's decor view.
 * unbind clears every field and listener, and calling it a second time throws
 * IllegalStateException.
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

public class BindCardResultActivity_ViewBinding implements Unbinder {
  private BindCardResultActivity target;

  /**
   * The button views are kept here, apart from the target's fields, so unbind can detach their
   * listeners after dropping the target reference.
   */
  private View viewGotoInvest;

  private View viewOpenFinish;

  @UiThread
  public BindCardResultActivity_ViewBinding(BindCardResultActivity target) {
    // Lookups search the decor view, so this must run after the activity's content view is set, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCardResultActivity_ViewBinding(final BindCardResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    target.mainTopLeft = Utils.findRequiredViewAsType(source, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    target.iv_open_status_icon = Utils.findRequiredViewAsType(source, R.id.iv_open_status_icon, "field 'iv_open_status_icon'", ImageView.class);
    target.tv_open_status = Utils.findRequiredViewAsType(source, R.id.tv_open_status, "field 'tv_open_status'", TextView.class);
    target.tv_open_status_hint = Utils.findRequiredViewAsType(source, R.id.tv_open_status_hint, "field 'tv_open_status_hint'", TextView.class);
    // findRequiredView throws when the id is missing from the layout. The description string names
    // the field and the method so that error points to them.
    view = Utils.findRequiredView(source, R.id.bt_gotoinvest, "field 'bt_gotoinvest' and method 'onClick'");
    target.bt_gotoinvest = Utils.castView(view, R.id.bt_gotoinvest, "field 'bt_gotoinvest'", Button.class);
    viewGotoInvest = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one. Two taps landing together therefore start only one upgrade request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_openfinish, "field 'bt_openfinish' and method 'onClick'");
    target.bt_openfinish = Utils.castView(view, R.id.bt_openfinish, "field 'bt_openfinish'", Button.class);
    viewOpenFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOpenStatusError = Utils.findRequiredViewAsType(source, R.id.tv_open_status_error, "field 'tvOpenStatusError'", TextView.class);
    target.viewBlank = Utils.findRequiredView(source, R.id.view_blank, "field 'viewBlank'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCardResultActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of clearing the fields
    // twice.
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

    viewGotoInvest.setOnClickListener(null);
    viewGotoInvest = null;
    viewOpenFinish.setOnClickListener(null);
    viewOpenFinish = null;
  }
}
