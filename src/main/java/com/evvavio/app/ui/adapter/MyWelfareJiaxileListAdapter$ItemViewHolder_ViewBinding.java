/*
 * Connects each view field of a MyWelfareJiaxileListAdapter.ItemViewHolder to its view in an
 * inflated item layout, and later clears those fields again. The constructor looks up nine ids
 * under the source view and casts each one to its field's type. unbind then sets the same nine
 * fields to null and drops the holder, so it can succeed only once per binding.
 */
package com.evvavio.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class MyWelfareJiaxileListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled in; unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private MyWelfareJiaxileListAdapter.ItemViewHolder target;

  /**
   * Every lookup is required: if the source view lacks one of these ids, or the found view has a
   * different type, the lookup throws and the holder cannot be built. The quoted field name only
   * appears in that error message.
   */
  @UiThread
  public MyWelfareJiaxileListAdapter$ItemViewHolder_ViewBinding(
      MyWelfareJiaxileListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.tvJiaxile_target = Utils.findRequiredViewAsType(source, R.id.tv_jiaxile_target, "field 'tvJiaxile_target'", TextView.class);
    target.tvJiaxile_benjin = Utils.findRequiredViewAsType(source, R.id.tv_jiaxile_benjin, "field 'tvJiaxile_benjin'", TextView.class);
    target.tvJiaxile_overlimit = Utils.findRequiredViewAsType(source, R.id.tv_jiaxile_overlimit, "field 'tvJiaxile_overlimit'", TextView.class);
    target.tvJiaxi = Utils.findRequiredViewAsType(source, R.id.tv_jiaxi, "field 'tvJiaxi'", TextView.class);
    target.tvLijishiyong = Utils.findRequiredViewAsType(source, R.id.tv_lijishiyong, "field 'tvLijishiyong'", TextView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvTagTop = Utils.findRequiredViewAsType(source, R.id.tv_tag_top, "field 'tvTagTop'", TextView.class);
    target.tvJiaxiname = Utils.findRequiredViewAsType(source, R.id.tv_jiaxiname, "field 'tvJiaxiname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWelfareJiaxileListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call fails the null check above
    // instead of running again.
    this.target = null;

    target.tvJiaxile_target = null;
    target.tvJiaxile_benjin = null;
    target.tvJiaxile_overlimit = null;
    target.tvJiaxi = null;
    target.tvLijishiyong = null;
    target.rlMain = null;
    target.ivTag = null;
    target.tvTagTop = null;
    target.tvJiaxiname = null;
  }
}
