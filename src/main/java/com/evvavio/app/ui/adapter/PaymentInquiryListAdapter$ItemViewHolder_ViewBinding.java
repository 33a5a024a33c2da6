/*
 * Connects the six view fields of a PaymentInquiryListAdapter.ItemViewHolder to views in the item
 * layout, then clears them on unbind. The constructor looks up each id under the source view as
 * the required type. unbind nulls the same six fields and forgets the holder, so a second call
 * throws.
 */
package com.evvavio.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class PaymentInquiryListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PaymentInquiryListAdapter.ItemViewHolder target;

  /**
   * Each lookup is required; a missing id or a view of the wrong class throws, naming the quoted
   * field in the message, and the row is never created.
   */
  @UiThread
  public PaymentInquiryListAdapter$ItemViewHolder_ViewBinding(
      PaymentInquiryListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'tvListTitle'", TextView.class);
    target.tvToBeReceived = Utils.findRequiredViewAsType(source, R.id.tv_to_be_received, "field 'tvToBeReceived'", TextView.class);
    target.tvExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_expire_date, "field 'tvExpireDate'", TextView.class);
    target.tvExpireDateName = Utils.findRequiredViewAsType(source, R.id.tv_expire_date_name, "field 'tvExpireDateName'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.llTimes = Utils.findRequiredViewAsType(source, R.id.ll_times, "field 'llTimes'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentInquiryListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields ensures any later unbind fails the null check above rather
    // than running twice.
    this.target = null;

    target.tvListTitle = null;
    target.tvToBeReceived = null;
    target.tvExpireDate = null;
    target.tvExpireDateName = null;
    target.tvTimes = null;
    target.llTimes = null;
  }
}
