/*
 * Looks up the views of one points-exchange order row by resource id and stores each one in the
 * matching field of IntegralDuihuanAdapter.ItemViewHolder, and can later clear them again. The
 * constructor fills all twenty-two fields at once from the row's root view, and unbind nulls the
 * same fields. The target field links the two calls, so unbind works only once per instance and
 * only after construction.
 */
package com.evvavio.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class IntegralDuihuanAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null, and that null is what marks the
   * bindings as already cleared.
   */
  private IntegralDuihuanAdapter.ItemViewHolder target;

  /**
   * Marked for the UI thread. Each lookup searches the row root source for the id and must find a
   * view of the stated class. ButterKnife's required-view helpers throw when the view is absent or
   * of another type, and the quoted field text names the failing field. So every id here must
   * exist in the row layout.
   */
  @UiThread
  public IntegralDuihuanAdapter$ItemViewHolder_ViewBinding(IntegralDuihuanAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tvDingdanno = Utils.findRequiredViewAsType(source, R.id.tv_dingdanno, "field 'tvDingdanno'", TextView.class);
    target.tvDingdanstatus = Utils.findRequiredViewAsType(source, R.id.tv_dingdanstatus, "field 'tvDingdanstatus'", TextView.class);
    target.ivDingdan = Utils.findRequiredViewAsType(source, R.id.iv_dingdan, "field 'ivDingdan'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvRecordname = Utils.findRequiredViewAsType(source, R.id.tv_recordname, "field 'tvRecordname'", TextView.class);
    target.tvRecordscore = Utils.findRequiredViewAsType(source, R.id.tv_recordscore, "field 'tvRecordscore'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCostscore = Utils.findRequiredViewAsType(source, R.id.tv_costscore, "field 'tvCostscore'", TextView.class);
    target.rlKuaidi = Utils.findRequiredViewAsType(source, R.id.rl_kuaidi, "field 'rlKuaidi'", RelativeLayout.class);
    target.tvKuaidino = Utils.findRequiredViewAsType(source, R.id.tv_kuaidino, "field 'tvKuaidino'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.tvDingdan_status = Utils.findRequiredViewAsType(source, R.id.tv_dingdan_status, "field 'tvDingdan_status'", TextView.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.tvArrivename = Utils.findRequiredViewAsType(source, R.id.tv_arrivename, "field 'tvArrivename'", TextView.class);
    target.tvArriveno = Utils.findRequiredViewAsType(source, R.id.tv_arriveno, "field 'tvArriveno'", TextView.class);
    target.tvArriveaddress = Utils.findRequiredViewAsType(source, R.id.tv_arriveaddress, "field 'tvArriveaddress'", TextView.class);
    target.rlCardinfo = Utils.findRequiredViewAsType(source, R.id.rl_cardinfo, "field 'rlCardinfo'", RelativeLayout.class);
    target.tvCardnum = Utils.findRequiredViewAsType(source, R.id.tv_cardnum, "field 'tvCardnum'", TextView.class);
    target.tvCardpassword = Utils.findRequiredViewAsType(source, R.id.tv_cardpassword, "field 'tvCardpassword'", TextView.class);
    target.tvCopyMi = Utils.findRequiredViewAsType(source, R.id.tv_copy_mi, "field 'tvCopyMi'", TextView.class);
    target.tvKuaidicompany = Utils.findRequiredViewAsType(source, R.id.tv_kuaidicompany, "field 'tvKuaidicompany'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field before clearing. A second unbind then finds
    // null and throws IllegalStateException instead of clearing twice.
    IntegralDuihuanAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the constructor set, so the holder keeps no views after this
    // call.
    target.tvDingdanno = null;
    target.tvDingdanstatus = null;
    target.ivDingdan = null;
    target.tvNum = null;
    target.tvRecordname = null;
    target.tvRecordscore = null;
    target.tvTime = null;
    target.tvCostscore = null;
    target.rlKuaidi = null;
    target.tvKuaidino = null;
    target.tvCopy = null;
    target.tvDingdan_status = null;
    target.ivExpand = null;
    target.llInfo = null;
    target.tvArrivename = null;
    target.tvArriveno = null;
    target.tvArriveaddress = null;
    target.rlCardinfo = null;
    target.tvCardnum = null;
    target.tvCardpassword = null;
    target.tvCopyMi = null;
    target.tvKuaidicompany = null;
  }
}
