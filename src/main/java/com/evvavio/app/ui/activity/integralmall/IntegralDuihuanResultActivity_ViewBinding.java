/*
 * Connects IntegralDuihuanResultActivity's view fields to the views in its layout and sends clicks
 * on four of them to the activity's onClick. The constructor looks up each view by id and assigns
 * the matching activity field. For each clickable view it also keeps a private reference, so
 * unbind can later detach the listener. unbind clears every activity field and listener, and a
 * second call throws.
 */
package com.evvavio.app.ui.activity.integralmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class IntegralDuihuanResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private IntegralDuihuanResultActivity target;

  /**
   * The four clickable views are held here, not read back from the activity, so unbind can still
   * remove their listeners after the activity fields are nulled.
   */
  private View viewMainTopLeft;

  private View viewContinueduihuan;

  private View viewCopy;

  private View viewDuihuanlist;

  @UiThread
  public IntegralDuihuanResultActivity_ViewBinding(IntegralDuihuanResultActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be in
    // place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralDuihuanResultActivity_ViewBinding(final IntegralDuihuanResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error message.
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    viewMainTopLeft = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled. It then passes the view to the activity's onClick, which tells the sources
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivProductimg = Utils.findRequiredViewAsType(source, R.id.iv_productimg, "field 'ivProductimg'", ImageView.class);
    target.tvProductname = Utils.findRequiredViewAsType(source, R.id.tv_productname, "field 'tvProductname'", TextView.class);
    target.tvProductscore = Utils.findRequiredViewAsType(source, R.id.tv_productscore, "field 'tvProductscore'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvCostpoint = Utils.findRequiredViewAsType(source, R.id.tv_costpoint, "field 'tvCostpoint'", TextView.class);
    target.tvOrderstatus = Utils.findRequiredViewAsType(source, R.id.tv_orderstatus, "field 'tvOrderstatus'", TextView.class);
    target.tvOrdertime = Utils.findRequiredViewAsType(source, R.id.tv_ordertime, "field 'tvOrdertime'", TextView.class);
    target.tvOrderno = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'tvOrderno'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvUserinfo = Utils.findRequiredViewAsType(source, R.id.tv_userinfo, "field 'tvUserinfo'", TextView.class);
    target.tvArriveinfo = Utils.findRequiredViewAsType(source, R.id.tv_arriveinfo, "field 'tvArriveinfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_duihuanlist, "field 'tvDuihuanlist' and method 'onClick'");
    target.tvDuihuanlist = Utils.castView(view, R.id.tv_duihuanlist, "field 'tvDuihuanlist'", TextView.class);
    viewDuihuanlist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continueduihuan, "field 'tvContinueduihuan' and method 'onClick'");
    target.tvContinueduihuan = Utils.castView(view, R.id.tv_continueduihuan, "field 'tvContinueduihuan'", TextView.class);
    viewContinueduihuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvChongzhiinfo = Utils.findRequiredViewAsType(source, R.id.tv_chongzhiinfo, "field 'tvChongzhiinfo'", TextView.class);
    target.rlCardinfo = Utils.findRequiredViewAsType(source, R.id.rl_cardinfo, "field 'rlCardinfo'", RelativeLayout.class);
    target.tvCardnum = Utils.findRequiredViewAsType(source, R.id.tv_cardnum, "field 'tvCardnum'", TextView.class);
    target.tvCardpassword = Utils.findRequiredViewAsType(source, R.id.tv_cardpassword, "field 'tvCardpassword'", TextView.class);
    // The copy button is wired like the other clickable views; the activity's handler for it reads
    // productDao, so the order must already be loaded when it fires.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClick'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralDuihuanResultActivity target = this.target;
    // A null target means unbind has already run; failing here keeps a second call from touching
    // fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding stops holding the activity before its fields are reset.
    this.target = null;

    target.tvMainTopTitle = null;
    target.mainTopLeft = null;
    target.ivProductimg = null;
    target.tvProductname = null;
    target.tvProductscore = null;
    target.tvNum = null;
    target.tvCostpoint = null;
    target.tvOrderstatus = null;
    target.tvOrdertime = null;
    target.tvOrderno = null;
    target.tvAddress = null;
    target.tvUserinfo = null;
    target.tvArriveinfo = null;
    target.tvDuihuanlist = null;
    target.tvContinueduihuan = null;
    target.tvChongzhiinfo = null;
    target.rlCardinfo = null;
    target.tvCardnum = null;
    target.tvCardpassword = null;
    target.tvCopy = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // the activity reachable.
    viewMainTopLeft.setOnClickListener(null);
    viewMainTopLeft = null;
    viewDuihuanlist.setOnClickListener(null);
    viewDuihuanlist = null;
    viewContinueduihuan.setOnClickListener(null);
    viewContinueduihuan = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
  }
}
