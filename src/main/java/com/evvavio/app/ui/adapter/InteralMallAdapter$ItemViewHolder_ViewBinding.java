/*
 * Fills the item holder's view fields from a row view and clears them again. The constructor looks
 * up each view by resource id under the given source view and stores it, cast to the stated class,
 * in the matching holder field. unbind later sets those fields and the stored target to null.
 * unbind must follow the constructor and may run only once.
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

public class InteralMallAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private InteralMallAdapter.ItemViewHolder target;

  @UiThread
  public InteralMallAdapter$ItemViewHolder_ViewBinding(InteralMallAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if no view with this id exists under
    // source or the view is not of the given class.
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvProducttitle = Utils.findRequiredViewAsType(source, R.id.tv_producttitle, "field 'tvProducttitle'", TextView.class);
    target.tvNeedjifen = Utils.findRequiredViewAsType(source, R.id.tv_needjifen, "field 'tvNeedjifen'", TextView.class);
    target.tvDuihuannum = Utils.findRequiredViewAsType(source, R.id.tv_duihuannum, "field 'tvDuihuannum'", TextView.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.ivShouqin = Utils.findRequiredViewAsType(source, R.id.iv_shouqin, "field 'ivShouqin'", ImageView.class);
    target.rlProduct = Utils.findRequiredViewAsType(source, R.id.rl_product, "field 'rlProduct'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteralMallAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind hits the null check above
    // and throws instead of clearing twice.
    this.target = null;

    target.tvTag = null;
    target.tvProducttitle = null;
    target.tvNeedjifen = null;
    target.tvDuihuannum = null;
    target.ivProduct = null;
    target.ivShouqin = null;
    target.rlProduct = null;
  }
}
