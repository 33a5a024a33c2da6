/*
 * Connects BankcardActivity's annotated fields and its onClick handler to views found under a
 * given root view, in the pattern of the ButterKnife library. The constructor looks up each
 * required view by id, casts it to the field's type and stores it on the activity. Four of these
 * views also get a DebouncingOnClickListener that forwards to target.onClick, and this class keeps
 * references to them. unbind clears the activity's fields and those listeners and can succeed only
 * once.
 */
package com.evvavio.app.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class BankcardActivity_ViewBinding implements Unbinder {
  private BankcardActivity target;

  private View mainTopRightView;

  private View tvKefucallView;

  private View mainTopLeftView;

  private View tvOtherBankLimitView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * when this runs.
   */
  @UiThread
  public BankcardActivity_ViewBinding(BankcardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankcardActivity_ViewBinding(final BankcardActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup. findRequiredView fetches it, castView types it for
    // the field, and it is kept in a member so unbind can detach its listener.
    View view;
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_top_right, "field 'mainTopRight' and method 'onClick'");
    target.mainTopRight = Utils.castView(view, R.id.main_top_right, "field 'mainTopRight'", Button.class);
    mainTopRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBankcardType = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_type, "field 'tvBankcardType'", TextView.class);
    target.ivBankcardImg = Utils.findRequiredViewAsType(source, R.id.iv_bankcard_img, "field 'ivBankcardImg'", ImageView.class);
    target.tvCardtype = Utils.findRequiredViewAsType(source, R.id.tv_cardtype, "field 'tvCardtype'", TextView.class);
    target.tvCardnum = Utils.findRequiredViewAsType(source, R.id.tv_cardnum, "field 'tvCardnum'", TextView.class);
    target.llYuliu = Utils.findRequiredViewAsType(source, R.id.ll_yuliu, "field 'llYuliu'", LinearLayout.class);
    target.tvYuliumobile = Utils.findRequiredViewAsType(source, R.id.tv_yuliumobile, "field 'tvYuliumobile'", TextView.class);
    target.tvDanbi = Utils.findRequiredViewAsType(source, R.id.tv_danbi, "field 'tvDanbi'", TextView.class);
    target.tvDanri = Utils.findRequiredViewAsType(source, R.id.tv_danri, "field 'tvDanri'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_kefucall, "field 'tvKefucall' and method 'onClick'");
    target.tvKefucall = Utils.castView(view, R.id.tv_kefucall, "field 'tvKefucall'", TextView.class);
    tvKefucallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCardunbind = Utils.findRequiredViewAsType(source, R.id.tv_cardunbind, "field 'tvCardunbind'", TextView.class);
    // main_top_left and tv_otherbanklimit have no field in the activity; they are looked up only
    // to attach the click listener.
    view = Utils.findRequiredView(source, R.id.main_top_left, "method 'onClick'");
    mainTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_otherbanklimit, "method 'onClick'");
    tvOtherBankLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The first call sets target to null, so a second call fails with IllegalStateException.
   * Clearing the fields and listeners drops the references between the views and the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    BankcardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainTopTitle = null;
    target.mainTopRight = null;
    target.tvBankcardType = null;
    target.ivBankcardImg = null;
    target.tvCardtype = null;
    target.tvCardnum = null;
    target.llYuliu = null;
    target.tvYuliumobile = null;
    target.tvDanbi = null;
    target.tvDanri = null;
    target.tvKefucall = null;
    target.tvCardunbind = null;

    // Listeners are removed before the stored views are released, so no later click reaches the
    // activity.
    mainTopRightView.setOnClickListener(null);
    mainTopRightView = null;
    tvKefucallView.setOnClickListener(null);
    tvKefucallView = null;
    mainTopLeftView.setOnClickListener(null);
    mainTopLeftView = null;
    tvOtherBankLimitView.setOnClickListener(null);
    tvOtherBankLimitView = null;
  }
}
