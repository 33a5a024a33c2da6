/*
 * Attaches the three text views of an AssetsRecordListAdapter row to its ItemViewHolder and
 * detaches them again. The constructor looks up tv_type, tv_time and tv_money in source; unbind
 * nulls them and throws if called a second time.
 */
package com.evvavio.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class AssetsRecordListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AssetsRecordListAdapter.ItemViewHolder target;

  @UiThread
  public AssetsRecordListAdapter$ItemViewHolder_ViewBinding(
      AssetsRecordListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes the lookup throw, with the field description in the
    // message.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetsRecordListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets the null check above reject a repeated unbind.
    this.target = null;

    target.tvType = null;
    target.tvTime = null;
    target.tvMoney = null;
  }
}
