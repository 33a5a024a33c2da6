/*
 * Connects BankListLimitActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each view by id and assigns the three fields. It also routes clicks on the
 * back button and the error area to target.onClick through debounced listeners. unbind reverses
 * this and may run only once.
 */
package com.evvavio.app.ui.activity.account.bankcardlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class BankListLimitActivity_ViewBinding implements Unbinder {
  private BankListLimitActivity target;

  private View mainTopLeftView;

  private View llErrorView;

  @UiThread
  public BankListLimitActivity_ViewBinding(BankListLimitActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankListLimitActivity_ViewBinding(final BankListLimitActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    target.rvBanklist = Utils.findRequiredViewAsType(source, R.id.rv_banklist, "field 'rvBanklist'", RecyclerView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.main_top_left, "method 'onClick'");
    mainTopLeftView = view;
    // The ButterKnife debouncing listener ignores a click that arrives before a previous click has
    // been handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_error, "method 'onClick'");
    llErrorView = view;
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
    BankListLimitActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainTopTitle = null;
    target.rvBanklist = null;
    target.errorView = null;

    // Clearing the listeners drops their references to the activity along with the view
    // references.
    mainTopLeftView.setOnClickListener(null);
    mainTopLeftView = null;
    llErrorView.setOnClickListener(null);
    llErrorView = null;
  }
}
