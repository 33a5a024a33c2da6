/*
 * Binds the views of a WithdrawActivity's layout into the activity's fields and sends clicks on
 * seven of them to the activity's single onClick method. Both constructors resolve every view by
 * id under a root view, store it in the target, and keep a private reference to each clickable
 * view. unbind reverses this: it nulls the target's fields and then detaches the listeners through
 * those private references. The binding must be created after the layout is in place, and unbind
 * may run only once.
 */
package com.evvavio.app.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;
import com.evvavio.app.ui.view.AutoCompleteClearEditText;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: unbind nulls it and treats an already-null value as a
   * second call.
   */
  private WithdrawActivity target;

  /**
   * These references to clickable views exist only so unbind can remove their listeners after the
   * target's fields have been nulled.
   */
  private View viewMainTopLeft;

  private View viewMainTopRight;

  private View viewBtWithdraw;

  private View viewTvAllprice;

  private View viewTvNormalwithdraw;

  private View viewTvFastwithdraw;

  /**
   * rl_keti has no matching field on the activity, so this is the only reference through which its
   * listener can be removed.
   */
  private View viewRlKeti;

  /**
   * Uses the window's decor view as the lookup root, so it only works once the activity's content
   * view exists; otherwise the required lookups below fail.
   */
  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing under source, and castView throws if the view
   * is not of the stated class; the description string names the field or method in that error
   * message.
   */
  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    viewMainTopLeft = view;
    // DebouncingOnClickListener ignores further clicks until a posted reset runs, so a fast double
    // tap reaches onClick once; v is the tapped view, which lets onClick switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    // Views bound here have no click handler, so they are looked up and cast in one call and need
    // no private reference.
    target.tvWithdrawValue = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_value, "field 'tvWithdrawValue'", TextView.class);
    target.etWithdrawInput = Utils.findRequiredViewAsType(source, R.id.et_withdraw_input, "field 'etWithdrawInput'", AutoCompleteClearEditText.class);
    target.tvWithdrawBank = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_bank, "field 'tvWithdrawBank'", TextView.class);
    target.tvKuaijie = Utils.findRequiredViewAsType(source, R.id.tv_kuaijie, "field 'tvKuaijie'", TextView.class);
    target.tvWithdrawRealAmt = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_real_amt, "field 'tvWithdrawRealAmt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_withdraw, "field 'btWithdraw' and method 'onClick'");
    target.btWithdraw = Utils.castView(view, R.id.bt_withdraw, "field 'btWithdraw'", Button.class);
    viewBtWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_allprice, "field 'tvAllprice' and method 'onClick'");
    target.tvAllprice = Utils.castView(view, R.id.tv_allprice, "field 'tvAllprice'", TextView.class);
    viewTvAllprice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rgWithdrawtype = Utils.findRequiredViewAsType(source, R.id.rg_withdrawtype, "field 'rgWithdrawtype'", RadioGroup.class);
    target.rbNormalwithdraw = Utils.findRequiredViewAsType(source, R.id.rb_normalwithdraw, "field 'rbNormalwithdraw'", RadioButton.class);
    target.rbFastwithdraw = Utils.findRequiredViewAsType(source, R.id.rb_fastwithdraw, "field 'rbFastwithdraw'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_normalwithdraw, "field 'tvNormalwithdraw' and method 'onClick'");
    target.tvNormalwithdraw = Utils.castView(view, R.id.tv_normalwithdraw, "field 'tvNormalwithdraw'", TextView.class);
    viewTvNormalwithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fastwithdraw, "field 'tvFastwithdraw' and method 'onClick'");
    target.tvFastwithdraw = Utils.castView(view, R.id.tv_fastwithdraw, "field 'tvFastwithdraw'", TextView.class);
    viewTvFastwithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFasttiperror = Utils.findRequiredViewAsType(source, R.id.tv_fasttiperror, "field 'tvFasttiperror'", TextView.class);
    target.tvErrortip = Utils.findRequiredViewAsType(source, R.id.tv_errortip, "field 'tvErrortip'", TextView.class);
    target.tvFasttip = Utils.findRequiredViewAsType(source, R.id.tv_fasttip, "field 'tvFasttip'", TextView.class);
    // Bound as a plain View with no cast, so any view type at this id is accepted.
    target.viewFast = Utils.findRequiredView(source, R.id.view_fast, "field 'viewFast'");
    // Looked up only to attach a click listener; nothing is assigned on the target.
    view = Utils.findRequiredView(source, R.id.rl_keti, "method 'onClick'");
    viewRlKeti = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Each call must be paired with one construction; calling it again throws instead of silently
   * doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first so the activity no longer holds views after unbinding.
    target.mainTopLeft = null;
    target.tvMainTopTitle = null;
    target.mainTopRight = null;
    target.tvWithdrawValue = null;
    target.etWithdrawInput = null;
    target.tvWithdrawBank = null;
    target.tvKuaijie = null;
    target.tvWithdrawRealAmt = null;
    target.btWithdraw = null;
    target.tvAllprice = null;
    target.rgWithdrawtype = null;
    target.rbNormalwithdraw = null;
    target.rbFastwithdraw = null;
    target.tvNormalwithdraw = null;
    target.tvFastwithdraw = null;
    target.tvFasttiperror = null;
    target.tvErrortip = null;
    target.tvFasttip = null;
    target.viewFast = null;

    // Listeners are removed through the stored references because the target fields are already
    // null at this point.
    viewMainTopLeft.setOnClickListener(null);
    viewMainTopLeft = null;
    viewMainTopRight.setOnClickListener(null);
    viewMainTopRight = null;
    viewBtWithdraw.setOnClickListener(null);
    viewBtWithdraw = null;
    viewTvAllprice.setOnClickListener(null);
    viewTvAllprice = null;
    viewTvNormalwithdraw.setOnClickListener(null);
    viewTvNormalwithdraw = null;
    viewTvFastwithdraw.setOnClickListener(null);
    viewTvFastwithdraw = null;
    viewRlKeti.setOnClickListener(null);
    viewRlKeti = null;
  }
}
