/*
 * Looks up the success page's views in a root view, casts each to its widget type and stores it in
 * the activity's fields. Only the done button also gets a listener, and its View is kept here so
 * unbind can detach it later. Every lookup is required, so the layout must already be inflated
 * when the binding is built. unbind nulls the fields and removes the listener, and a second call
 * fails.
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

/**
 * Binds the success page's views. Only the done button gets a click listener, which is routed to
 * onClick.
 */
public class PswChangeSuccessActivity_ViewBinding implements Unbinder {
  private PswChangeSuccessActivity target;

  private View doneView;

  @UiThread
  public PswChangeSuccessActivity_ViewBinding(PswChangeSuccessActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PswChangeSuccessActivity_ViewBinding(final PswChangeSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mainTopLeft = Utils.findRequiredViewAsType(source, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    target.tvSuccessTitle = Utils.findRequiredViewAsType(source, R.id.tv_success_title, "field 'tvSuccessTitle'", TextView.class);
    target.tvSuccessTip = Utils.findRequiredViewAsType(source, R.id.tv_success_tip, "field 'tvSuccessTip'", TextView.class);
    // The description names both the field and the method, so a missing btn_done raises an
    // IllegalStateException that says which binding failed.
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onClick'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    // Keeps the untyped reference, so unbind can still remove the listener after it has nulled
    // target.btnDone.
    doneView = view;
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
    PswChangeSuccessActivity target = this.target;
    // Clearing target first makes any later call land here and throw instead of touching views
    // that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTopLeft = null;
    target.tvMainTopTitle = null;
    target.tvSuccessTitle = null;
    target.tvSuccessTip = null;
    target.btnDone = null;

    doneView.setOnClickListener(null);
    doneView = null;
  }
}
