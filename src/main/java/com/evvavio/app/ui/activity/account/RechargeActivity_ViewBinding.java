/*
 * Wires the recharge screen's views into the RechargeActivity fields by id and forwards clicks on
 * the back icon, the top-right button and the recharge button to its onClick through debounced
 * listeners. The single-argument constructor binds against the window's decor view. unbind undoes
 * the work once: it nulls the injected fields, removes the three listeners and throws if it is
 * called again.
 */
package com.evvavio.app.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;
import com.evvavio.app.ui.view.AutoCompleteClearEditText;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as released.
   */
  private RechargeActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View viewMainTopLeft;

  private View viewMainTopRight;

  private View viewBtRecharge;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the id is absent from the layout,
    // so a renamed view breaks binding at construction.
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    viewMainTopLeft = view;
    // DebouncingOnClickListener drops clicks fired in quick succession and passes the rest to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handlers are looked up and cast in a single call.
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_top_right, "field 'mainTopRight' and method 'onClick'");
    target.mainTopRight = Utils.castView(view, R.id.main_top_right, "field 'mainTopRight'", Button.class);
    viewMainTopRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRechargeValue = Utils.findRequiredViewAsType(source, R.id.tv_recharge_value, "field 'tvRechargeValue'", TextView.class);
    target.etRechageInput = Utils.findRequiredViewAsType(source, R.id.et_rechage_input, "field 'etRechageInput'", AutoCompleteClearEditText.class);
    target.etRechageChoose = Utils.findRequiredViewAsType(source, R.id.et_rechage_choose, "field 'etRechageChoose'", EditText.class);
    target.rlBankcardBlock = Utils.findRequiredViewAsType(source, R.id.rl_bankcard_block, "field 'rlBankcardBlock'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_recharge, "field 'btRecharge' and method 'onClick'");
    target.btRecharge = Utils.castView(view, R.id.bt_recharge, "field 'btRecharge'", Button.class);
    viewBtRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvKuaijie = Utils.findRequiredViewAsType(source, R.id.tv_kuaijie, "field 'tvKuaijie'", TextView.class);
    target.tvOnceLimit = Utils.findRequiredViewAsType(source, R.id.tv_once_limit, "field 'tvOnceLimit'", TextView.class);
    target.tvOnedayLimit = Utils.findRequiredViewAsType(source, R.id.tv_oneday_limit, "field 'tvOnedayLimit'", TextView.class);
    target.llyLimit = Utils.findRequiredViewAsType(source, R.id.lly_limit, "field 'llyLimit'", LinearLayout.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_Arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTopLeft = null;
    target.tvMainTopTitle = null;
    target.mainTopRight = null;
    target.tvRechargeValue = null;
    target.etRechageInput = null;
    target.etRechageChoose = null;
    target.rlBankcardBlock = null;
    target.btRecharge = null;
    target.tvKuaijie = null;
    target.tvOnceLimit = null;
    target.tvOnedayLimit = null;
    target.llyLimit = null;
    target.ivArrow = null;

    // Listeners are removed from the saved views so that they no longer reference the activity.
    viewMainTopLeft.setOnClickListener(null);
    viewMainTopLeft = null;
    viewMainTopRight.setOnClickListener(null);
    viewMainTopRight = null;
    viewBtRecharge.setOnClickListener(null);
    viewBtRecharge = null;
  }
}
