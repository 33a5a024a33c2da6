/*
 * Connects the three text fields of a NoticeAdapter.ItemViewHolder to their views in an item
 * layout. The constructor looks each one up under the source view, and unbind later sets them back
 * to null, allowing only one unbind per binding.
 */
package com.evvavio.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class NoticeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private NoticeAdapter.ItemViewHolder target;

  /**
   * Each lookup is required: a missing id or a view of a different type makes the lookup throw, so
   * a row whose layout lacks any of these ids cannot be created.
   */
  @UiThread
  public NoticeAdapter$ItemViewHolder_ViewBinding(NoticeAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.tvNoticeDate = Utils.findRequiredViewAsType(source, R.id.tv_notice_date, "field 'tvNoticeDate'", TextView.class);
    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tvNoticeTitle'", TextView.class);
    target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes any repeated unbind call fail the null check above.
    this.target = null;

    target.tvNoticeDate = null;
    target.tvNoticeTitle = null;
    target.tvNoticeContent = null;
  }
}
