/*
 * Connects the fourteen view fields of MyTiyanjinListAdpater.ItemViewHolder to the views in an
 * item layout and later detaches them. The constructor stores the holder as target and looks up
 * each field in source by its resource id. unbind() clears target first, then nulls every field so
 * the holder stops referencing the row's views.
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

public class MyTiyanjinListAdpater$ItemViewHolder_ViewBinding implements Unbinder {
  private MyTiyanjinListAdpater.ItemViewHolder target;

  @UiThread
  public MyTiyanjinListAdpater$ItemViewHolder_ViewBinding(
      MyTiyanjinListAdpater.ItemViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another class, throws with the quoted
    // field name in the message. The layout must therefore hold all fourteen ids with matching
    // view types.
    target.tvTiyanjinname = Utils.findRequiredViewAsType(source, R.id.tv_tiyanjinname, "field 'tvTiyanjinname'", TextView.class);
    target.tvShouyi = Utils.findRequiredViewAsType(source, R.id.tv_shouyi, "field 'tvShouyi'", TextView.class);
    target.tvLilv = Utils.findRequiredViewAsType(source, R.id.tv_lilv, "field 'tvLilv'", TextView.class);
    target.tvBenjin = Utils.findRequiredViewAsType(source, R.id.tv_benjin, "field 'tvBenjin'", TextView.class);
    target.tvJiaruTime = Utils.findRequiredViewAsType(source, R.id.tv_jiaru_time, "field 'tvJiaruTime'", TextView.class);
    target.tvDaoqitime = Utils.findRequiredViewAsType(source, R.id.tv_daoqitime, "field 'tvDaoqitime'", TextView.class);
    // llMengban and rlShixiao are bound as LinearLayout and RelativeLayout. Changing those
    // containers' types in the layout breaks binding here, as well as the holder's field types.
    target.llMengban = Utils.findRequiredViewAsType(source, R.id.ll_mengban, "field 'llMengban'", LinearLayout.class);
    target.tvLingqu = Utils.findRequiredViewAsType(source, R.id.tv_lingqu, "field 'tvLingqu'", TextView.class);
    target.tvYouxiaoqi = Utils.findRequiredViewAsType(source, R.id.tv_youxiaoqi, "field 'tvYouxiaoqi'", TextView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvYouxiaotime = Utils.findRequiredViewAsType(source, R.id.tv_youxiaotime, "field 'tvYouxiaotime'", TextView.class);
    target.tvJiaru = Utils.findRequiredViewAsType(source, R.id.tv_jiaru, "field 'tvJiaru'", TextView.class);
    target.tvDaoqi = Utils.findRequiredViewAsType(source, R.id.tv_daoqi, "field 'tvDaoqi'", TextView.class);
    target.rlShixiao = Utils.findRequiredViewAsType(source, R.id.rl_shixiao, "field 'rlShixiao'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTiyanjinListAdpater.ItemViewHolder target = this.target;
    // Clearing target before nulling the fields makes any later unbind throw here instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTiyanjinname = null;
    target.tvShouyi = null;
    target.tvLilv = null;
    target.tvBenjin = null;
    target.tvJiaruTime = null;
    target.tvDaoqitime = null;
    target.llMengban = null;
    target.tvLingqu = null;
    target.tvYouxiaoqi = null;
    target.ivTag = null;
    target.tvYouxiaotime = null;
    target.tvJiaru = null;
    target.tvDaoqi = null;
    target.rlShixiao = null;
  }
}
