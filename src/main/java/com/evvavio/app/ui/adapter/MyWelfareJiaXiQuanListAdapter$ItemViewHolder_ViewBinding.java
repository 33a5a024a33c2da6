/*
 * Wires each view field of a MyWelfareJiaXiQuanListAdapter.ItemViewHolder to a child of its row
 * view, and later releases those references. The constructor looks up eleven children by resource
 * id with ButterKnife's Utils.findRequiredViewAsType, which fails at bind time if an id is absent
 * or its view is not of the given class. unbind clears the same fields and may succeed only once
 * per binding object.
 */
package com.evvavio.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class MyWelfareJiaXiQuanListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the holder; it becomes null once bindings are cleared, and that null
   * is how a second unbind call is detected.
   */
  private MyWelfareJiaXiQuanListAdapter.ItemViewHolder target;

  @UiThread
  public MyWelfareJiaXiQuanListAdapter$ItemViewHolder_ViewBinding(
      MyWelfareJiaXiQuanListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup passes a field description string, which ButterKnife puts in its error message
    // when the view is missing or has the wrong type.
    target.tvHongbaoTitle = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_title, "field 'tvHongbaoTitle'", TextView.class);
    target.tvHongbaoTarget = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_target, "field 'tvHongbaoTarget'", TextView.class);
    target.tvHongbaoLimit = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_limit, "field 'tvHongbaoLimit'", TextView.class);
    target.tvTagTop = Utils.findRequiredViewAsType(source, R.id.tv_tag_top, "field 'tvTagTop'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvHongbaoChannel = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_channel, "field 'tvHongbaoChannel'", TextView.class);
    target.tvHongbaoValidity = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_validity, "field 'tvHongbaoValidity'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local so this.target can be nulled before the fields are cleared;
    // any later call then finds null and throws IllegalStateException.
    MyWelfareJiaXiQuanListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHongbaoTitle = null;
    target.tvHongbaoTarget = null;
    target.tvHongbaoLimit = null;
    target.tvTagTop = null;
    target.tvMoney = null;
    target.llTop = null;
    target.tvHongbaoChannel = null;
    target.tvHongbaoValidity = null;
    target.llBottom = null;
    target.ivTag = null;
    target.ivSelected = null;
  }
}
