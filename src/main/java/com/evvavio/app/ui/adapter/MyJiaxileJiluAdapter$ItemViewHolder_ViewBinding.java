/*
 * Wires each view field of MyJiaxileJiluAdapter.ItemViewHolder to its view inside an item layout,
 * and later releases those views. The constructor resolves every field from the given source view,
 * and unbind() nulls them again, so unbind can succeed only once per binding.
 */
package com.evvavio.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class MyJiaxileJiluAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MyJiaxileJiluAdapter.ItemViewHolder target;

  @UiThread
  public MyJiaxileJiluAdapter$ItemViewHolder_ViewBinding(MyJiaxileJiluAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // is not the requested type, so the layout must contain every id below.
    target.tvLilv = Utils.findRequiredViewAsType(source, R.id.tv_lilv, "field 'tvLilv'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_addTime, "field 'tvAddTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvJiaruTime = Utils.findRequiredViewAsType(source, R.id.tv_jiaru_time, "field 'tvJiaruTime'", TextView.class);
    target.tvDaoqitime = Utils.findRequiredViewAsType(source, R.id.tv_daoqitime, "field 'tvDaoqitime'", TextView.class);
    target.tvDaoqi = Utils.findRequiredViewAsType(source, R.id.tv_daoqi, "field 'tvDaoqi'", TextView.class);
    target.tvJiaru = Utils.findRequiredViewAsType(source, R.id.tv_jiaru, "field 'tvJiaru'", TextView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyJiaxileJiluAdapter.ItemViewHolder target = this.target;
    // A second unbind call reaches this throw because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLilv = null;
    target.tvAddTime = null;
    target.tvMoney = null;
    target.tvJiaruTime = null;
    target.tvDaoqitime = null;
    target.tvDaoqi = null;
    target.tvJiaru = null;
    target.ivTag = null;
  }
}
