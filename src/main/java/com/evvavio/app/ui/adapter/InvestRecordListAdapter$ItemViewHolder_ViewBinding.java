/*
 * Fills and clears the three TextView fields of the record row holder. The constructor finds each
 * view by id under source and stores it in the holder. unbind nulls the stored target first, so a
 * repeat call throws, and then clears each field.
 */
package com.evvavio.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class InvestRecordListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private InvestRecordListAdapter.ItemViewHolder target;

  @UiThread
  public InvestRecordListAdapter$ItemViewHolder_ViewBinding(
      InvestRecordListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // This lookup throws, naming the field in its message, if the view is missing or is not a
    // TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestRecordListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
    target.tvMoney = null;
  }
}
