/*
 * Assigns the nine row views of MyInvestZhiTouListAdapter.ItemViewHolder by id from the source
 * view, and clears them again in unbind. The constructor runs on the UI thread while the holder is
 * being created. unbind may run once, after which the holder keeps no view references.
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

public class MyInvestZhiTouListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MyInvestZhiTouListAdapter.ItemViewHolder target;

  @UiThread
  public MyInvestZhiTouListAdapter$ItemViewHolder_ViewBinding(
      MyInvestZhiTouListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is absent or the view has another
    // class. Unlike the YinDingBao holder, this one does not require iv_xuyue, iv_jiaxi,
    // iv_jiaxile or ll_title.
    target.ivJu = Utils.findRequiredViewAsType(source, R.id.iv_ju, "field 'ivJu'", ImageView.class);
    target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'tvListTitle'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value_1, "field 'tvValue1'", TextView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tvName1'", TextView.class);
    target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tv_value_2, "field 'tvValue2'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tvName2'", TextView.class);
    target.tvValue3 = Utils.findRequiredViewAsType(source, R.id.tv_value_3, "field 'tvValue3'", TextView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name_3, "field 'tvName3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInvestZhiTouListAdapter.ItemViewHolder target = this.target;
    // target is cleared before the fields, so a repeated call throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivJu = null;
    target.tvListTitle = null;
    target.tvTag = null;
    target.tvValue1 = null;
    target.tvName1 = null;
    target.tvValue2 = null;
    target.tvName2 = null;
    target.tvValue3 = null;
    target.tvName3 = null;
  }
}
