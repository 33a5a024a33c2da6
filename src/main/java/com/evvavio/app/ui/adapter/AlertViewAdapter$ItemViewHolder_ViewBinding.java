/*
 * Connects an AlertViewAdapter.ItemViewHolder to the views of one inflated row and later releases
 * them. The constructor stores the holder and fills its five view fields from source by id. unbind
 * clears them again and can succeed only once per instance.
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

public class AlertViewAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind to mark this binding as spent.
   */
  private AlertViewAdapter.ItemViewHolder target;

  @UiThread
  public AlertViewAdapter$ItemViewHolder_ViewBinding(AlertViewAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if source has no view with that id or
    // the view is of another type, so the row layout must contain all five ids.
    target.tvCardBankname = Utils.findRequiredViewAsType(source, R.id.tv_card_bankname, "field 'tvCardBankname'", TextView.class);
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.tvCardTip = Utils.findRequiredViewAsType(source, R.id.tv_card_tip, "field 'tvCardTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertViewAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail the check above instead of
    // touching the holder again.
    this.target = null;

    target.tvCardBankname = null;
    target.ivCard = null;
    target.viewLine = null;
    target.rlMain = null;
    target.tvCardTip = null;
  }
}
