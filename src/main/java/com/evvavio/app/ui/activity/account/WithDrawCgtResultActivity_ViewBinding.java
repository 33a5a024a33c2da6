/*
 * Binds the withdrawal-result screen's views to fields of WithDrawCgtResultActivity using
 * ButterKnife's Utils helpers, and routes the two clickable views, the top-left image and the
 * finish button, to the activity's onClick. The constructor looks up every view from a root view,
 * and unbind later nulls those fields and detaches the listeners. unbind must run only once per
 * binding, and the constructor must run before it, since unbind dereferences the stored click
 * views.
 */
package com.evvavio.app.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class WithDrawCgtResultActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind, so a null value marks this binding
   * as already released.
   */
  private WithDrawCgtResultActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own field is nulled
   * separately.
   */
  private View mainTopLeftView;

  private View btnFinishView;

  @UiThread
  public WithDrawCgtResultActivity_ViewBinding(WithDrawCgtResultActivity target) {
    // Passes the window's decor view as the search root, so every id below is looked up across the
    // whole window, not within one sub-layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawCgtResultActivity_ViewBinding(final WithDrawCgtResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong class; the quoted
    // description only labels that error message.
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    // Looked up as a plain View first so the same reference can be both cast into the field and
    // stored for listener removal.
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    mainTopLeftView = view;
    // The debouncing listener drops rapid repeat taps; both clickable views call the same onClick,
    // so the passed view is the only thing telling them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTixianStatus = Utils.findRequiredViewAsType(source, R.id.tv_tixian_status, "field 'tvTixianStatus'", TextView.class);
    target.rlTixianSuccess = Utils.findRequiredViewAsType(source, R.id.rl_tixian_success, "field 'rlTixianSuccess'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound without a type check and stored as a plain View, so any widget class at this id is
    // accepted.
    target.viewBlank = Utils.findRequiredView(source, R.id.view_blank, "field 'viewBlank'");
    target.tvShouliTime = Utils.findRequiredViewAsType(source, R.id.tv_shouli_time, "field 'tvShouliTime'", TextView.class);
    target.tvTixianmoney = Utils.findRequiredViewAsType(source, R.id.tv_tixianmoney, "field 'tvTixianmoney'", TextView.class);
    target.tvTixianFailTip = Utils.findRequiredViewAsType(source, R.id.tv_tixian_fail_tip, "field 'tvTixianFailTip'", TextView.class);
    target.ivTixianStatusIcon = Utils.findRequiredViewAsType(source, R.id.iv_tixian_status_icon, "field 'ivTixianStatusIcon'", ImageView.class);
    target.tvWithdrawtip = Utils.findRequiredViewAsType(source, R.id.tv_withdrawtip, "field 'tvWithdrawtip'", TextView.class);
    target.viewErrorLine = Utils.findRequiredView(source, R.id.view_error_line, "field 'viewErrorLine'");
    target.viewLine3 = Utils.findRequiredView(source, R.id.view_line3, "field 'viewLine3'");
    target.tvThird = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tvHuituiTime = Utils.findRequiredViewAsType(source, R.id.tv_huitui_time, "field 'tvHuituiTime'", TextView.class);
    target.tvHuituiStatus = Utils.findRequiredViewAsType(source, R.id.tv_huitui_status, "field 'tvHuituiStatus'", TextView.class);
    target.tvCallkf = Utils.findRequiredViewAsType(source, R.id.tv_callkf, "field 'tvCallkf'", TextView.class);
    target.tvShouliStatus = Utils.findRequiredViewAsType(source, R.id.tv_shouli_status, "field 'tvShouliStatus'", TextView.class);
    target.tvDaozhangTime = Utils.findRequiredViewAsType(source, R.id.tv_daozhang_time, "field 'tvDaozhangTime'", TextView.class);
    target.tvDaozhangStatus = Utils.findRequiredViewAsType(source, R.id.tv_daozhang_status, "field 'tvDaozhangStatus'", TextView.class);
    target.viewTopblank = Utils.findRequiredView(source, R.id.view_topblank, "field 'viewTopblank'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field before clearing views makes a second unbind fail
    // fast with IllegalStateException instead of running again.
    WithDrawCgtResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainTopTitle = null;
    target.mainTopLeft = null;
    target.tvTixianStatus = null;
    target.rlTixianSuccess = null;
    target.btnFinish = null;
    target.viewBlank = null;
    target.tvShouliTime = null;
    target.tvTixianmoney = null;
    target.tvTixianFailTip = null;
    target.ivTixianStatusIcon = null;
    target.tvWithdrawtip = null;
    target.viewErrorLine = null;
    target.viewLine3 = null;
    target.tvThird = null;
    target.viewLine2 = null;
    target.tvSecond = null;
    target.tvHuituiTime = null;
    target.tvHuituiStatus = null;
    target.tvCallkf = null;
    target.tvShouliStatus = null;
    target.tvDaozhangTime = null;
    target.tvDaozhangStatus = null;
    target.viewTopblank = null;

    // Each anonymous listener captures the final target, so leaving it attached would keep the
    // activity reachable from the view after unbinding.
    mainTopLeftView.setOnClickListener(null);
    mainTopLeftView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
