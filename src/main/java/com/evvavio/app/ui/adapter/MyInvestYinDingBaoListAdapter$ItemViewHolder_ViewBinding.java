/*
 * Connects MyInvestYinDingBaoListAdapter.ItemViewHolder to its row views. The constructor finds
 * each view by id inside the source view and assigns it to the matching holder field. unbind later
 * sets those fields back to null. The constructor must run on the UI thread before the holder is
 * bound, and unbind may be called only once per binding.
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
import com.evvavio.app.ui.view.TextViewAsTitleWithImagesLayout;

public class MyInvestYinDingBaoListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which lets it detect a second call.
   */
  private MyInvestYinDingBaoListAdapter.ItemViewHolder target;

  @UiThread
  public MyInvestYinDingBaoListAdapter$ItemViewHolder_ViewBinding(
      MyInvestYinDingBaoListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from source or the view is
    // not of the given class. The row layout must therefore contain all thirteen ids, with
    // ll_title being a TextViewAsTitleWithImagesLayout.
    target.ivJu = Utils.findRequiredViewAsType(source, R.id.iv_ju, "field 'ivJu'", ImageView.class);
    target.ivxuyue = Utils.findRequiredViewAsType(source, R.id.iv_xuyue, "field 'ivxuyue'", ImageView.class);
    target.ivJiaxi = Utils.findRequiredViewAsType(source, R.id.iv_jiaxi, "field 'ivJiaxi'", ImageView.class);
    target.ivJiaxile = Utils.findRequiredViewAsType(source, R.id.iv_jiaxile, "field 'ivJiaxile'", ImageView.class);
    target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'tvListTitle'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value_1, "field 'tvValue1'", TextView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tvName1'", TextView.class);
    target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tv_value_2, "field 'tvValue2'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tvName2'", TextView.class);
    target.tvValue3 = Utils.findRequiredViewAsType(source, R.id.tv_value_3, "field 'tvValue3'", TextView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name_3, "field 'tvName3'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", TextViewAsTitleWithImagesLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInvestYinDingBaoListAdapter.ItemViewHolder target = this.target;
    // A second call finds target already null and throws, so callers must unbind each binding
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the holder from keeping its row views reachable after unbinding.
    target.ivJu = null;
    target.ivxuyue = null;
    target.ivJiaxi = null;
    target.ivJiaxile = null;
    target.tvListTitle = null;
    target.tvTag = null;
    target.tvValue1 = null;
    target.tvName1 = null;
    target.tvValue2 = null;
    target.tvName2 = null;
    target.tvValue3 = null;
    target.tvName3 = null;
    target.llTitle = null;
  }
}
