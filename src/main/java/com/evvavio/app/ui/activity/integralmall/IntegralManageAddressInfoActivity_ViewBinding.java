/*
 * Connects the address-info activity's views to its fields and sends clicks on two of them to its
 * onClick. The one-argument constructor uses the activity's decor view as the search root. The
 * two-argument constructor looks up each id under that root; Butter Knife's Utils throws if an id
 * is missing or the view has the wrong type. It keeps the two clickable views so that unbind can
 * detach their listeners. unbind clears the activity's fields and those listeners, and it works
 * only once.
 */
package com.evvavio.app.ui.activity.integralmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class IntegralManageAddressInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null here means the bindings have already been cleared,
   * which is what the guard in unbind checks.
   */
  private IntegralManageAddressInfoActivity target;

  /**
   * The back-arrow view is kept here, apart from the activity field, so unbind can still remove
   * its listener after that field is nulled.
   */
  private View viewMainTopLeft;

  /**
   * tv_edit has no field in the activity, only a click binding, so this reference is the only way
   * unbind can reach it.
   */
  private View viewTvEdit;

  @UiThread
  public IntegralManageAddressInfoActivity_ViewBinding(
      IntegralManageAddressInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralManageAddressInfoActivity_ViewBinding(
      final IntegralManageAddressInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    // The description string only feeds the exception message thrown when the id cannot be found.
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    viewMainTopLeft = view;
    // DebouncingOnClickListener runs doClick and drops a further click that arrives before the
    // main thread has handled the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvArrivename = Utils.findRequiredViewAsType(source, R.id.tv_arrivename, "field 'tvArrivename'", TextView.class);
    target.tvArrivemobile = Utils.findRequiredViewAsType(source, R.id.tv_arrivemobile, "field 'tvArrivemobile'", TextView.class);
    target.tvArriveaddress = Utils.findRequiredViewAsType(source, R.id.tv_arriveaddress, "field 'tvArriveaddress'", TextView.class);
    // Bound for its click only, so there is no castView step and no activity field to clear later.
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
    viewTvEdit = view;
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
    IntegralManageAddressInfoActivity target = this.target;
    // A second call to unbind fails here instead of hitting null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainTopTitle = null;
    target.mainTopLeft = null;
    target.tvArrivename = null;
    target.tvArrivemobile = null;
    target.tvArriveaddress = null;

    // Listeners are detached so the views no longer hold the anonymous listeners that reference
    // the activity.
    viewMainTopLeft.setOnClickListener(null);
    viewMainTopLeft = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
  }
}
