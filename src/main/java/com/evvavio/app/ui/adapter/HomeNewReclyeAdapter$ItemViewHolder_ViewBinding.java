/*
 * Attaches the two text views of a HomeNewReclyeAdapter row to its ItemViewHolder and releases
 * them on unbind, which may run only once.
 */
package com.evvavio.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class HomeNewReclyeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private HomeNewReclyeAdapter.ItemViewHolder target;

  @UiThread
  public HomeNewReclyeAdapter$ItemViewHolder_ViewBinding(HomeNewReclyeAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // The ids item_lv and item_date are required; a missing or wrongly typed view throws here.
    target.tvLv = Utils.findRequiredViewAsType(source, R.id.item_lv, "field 'tvLv'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewReclyeAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the null check.
    this.target = null;

    target.tvLv = null;
    target.tvDate = null;
  }
}
