/*
 * Fills the seven view fields of the mission row holder and clears them again. The constructor
 * looks up each view by id under source. vListDivider is taken as a plain View through
 * findRequiredView, and the other six are cast to ImageView or TextView. unbind clears the target
 * reference and then every field, and throws if it is called a second time.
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

public class MissionListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MissionListAdapter.ItemViewHolder target;

  @UiThread
  public MissionListAdapter$ItemViewHolder_ViewBinding(MissionListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // No class check is needed here because the field is declared as a plain View.
    target.vListDivider = Utils.findRequiredView(source, R.id.v_list_divider, "field 'vListDivider'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", TextView.class);
    target.tvClick = Utils.findRequiredViewAsType(source, R.id.tv_click, "field 'tvClick'", TextView.class);
    target.tvFinishDetail = Utils.findRequiredViewAsType(source, R.id.tv_finish_detail, "field 'tvFinishDetail'", TextView.class);
    target.tvFinishedTop = Utils.findRequiredViewAsType(source, R.id.tv_finished_top, "field 'tvFinishedTop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MissionListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the fields makes a second unbind fail at the check above.
    this.target = null;

    target.vListDivider = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvAward = null;
    target.tvClick = null;
    target.tvFinishDetail = null;
    target.tvFinishedTop = null;
  }
}
