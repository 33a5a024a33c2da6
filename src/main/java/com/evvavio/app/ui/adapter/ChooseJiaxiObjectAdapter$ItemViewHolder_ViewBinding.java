/*
 * Attaches the seven row views of a ChooseJiaxiObjectAdapter item to its ItemViewHolder and
 * detaches them on unbind. The constructor fills each field from source by id. unbind nulls the
 * fields and throws on any call after the first.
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

public class ChooseJiaxiObjectAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ChooseJiaxiObjectAdapter.ItemViewHolder target;

  @UiThread
  public ChooseJiaxiObjectAdapter$ItemViewHolder_ViewBinding(
      ChooseJiaxiObjectAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has another type, so the layout must
    // provide all seven ids.
    target.tvJiaxiname = Utils.findRequiredViewAsType(source, R.id.tv_jiaxiname, "field 'tvJiaxiname'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.tvBenjin = Utils.findRequiredViewAsType(source, R.id.tv_benjin, "field 'tvBenjin'", TextView.class);
    target.tvOwntime = Utils.findRequiredViewAsType(source, R.id.tv_owntime, "field 'tvOwntime'", TextView.class);
    target.tvLasttime = Utils.findRequiredViewAsType(source, R.id.tv_lasttime, "field 'tvLasttime'", TextView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.ivXuyue = Utils.findRequiredViewAsType(source, R.id.iv_xuyue, "field 'ivXuyue'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseJiaxiObjectAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing fields makes a repeated unbind throw instead of
    // running twice.
    this.target = null;

    target.tvJiaxiname = null;
    target.tvSelect = null;
    target.tvBenjin = null;
    target.tvOwntime = null;
    target.tvLasttime = null;
    target.rlMain = null;
    target.ivXuyue = null;
  }
}
