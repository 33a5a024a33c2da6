/*
 * Wires OpenCGTResultActivity's annotated fields to views found by id, and routes both buttons'
 * clicks to its onClick. The two button views are kept so unbind can remove their listeners. After
 * unbind, the activity's view fields are null and this binding refuses a second unbind.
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

public class OpenCGTResultActivity_ViewBinding implements Unbinder {
  private OpenCGTResultActivity target;

  /**
   * Kept only so unbind can clear this button's click listener.
   */
  private View goToInvestView;

  private View openFinishView;

  @UiThread
  public OpenCGTResultActivity_ViewBinding(OpenCGTResultActivity target) {
    // Without an explicit source view, the activity's decor view serves as the root for all
    // lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenCGTResultActivity_ViewBinding(final OpenCGTResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field in that error.
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    target.mainTopLeft = Utils.findRequiredViewAsType(source, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    target.iv_open_status_icon = Utils.findRequiredViewAsType(source, R.id.iv_open_status_icon, "field 'iv_open_status_icon'", ImageView.class);
    target.tv_open_status = Utils.findRequiredViewAsType(source, R.id.tv_open_status, "field 'tv_open_status'", TextView.class);
    target.tv_open_status_hint = Utils.findRequiredViewAsType(source, R.id.tv_open_status_hint, "field 'tv_open_status_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_gotoinvest, "field 'bt_gotoinvest' and method 'onClick'");
    target.bt_gotoinvest = Utils.castView(view, R.id.bt_gotoinvest, "field 'bt_gotoinvest'", Button.class);
    goToInvestView = view;
    // Butterknife's debouncing listener drops rapid repeated clicks, so a quick double tap does
    // not start two upgrade tasks or two calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_openfinish, "field 'bt_openfinish' and method 'onClick'");
    target.bt_openfinish = Utils.castView(view, R.id.bt_openfinish, "field 'bt_openfinish'", Button.class);
    openFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOpenStatusError = Utils.findRequiredViewAsType(source, R.id.tv_open_status_error, "field 'tvOpenStatusError'", TextView.class);
    target.viewBlank = Utils.findRequiredView(source, R.id.view_blank, "field 'viewBlank'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenCGTResultActivity target = this.target;
    // A second unbind fails fast, because target was set to null on the first one.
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

    // Removing the listeners means the buttons no longer hold a reference back to the activity.
    goToInvestView.setOnClickListener(null);
    goToInvestView = null;
    openFinishView.setOnClickListener(null);
    openFinishView = null;
  }
}
