/*
 * Butter Knife binding for OpenCGTAccountActivity. The constructor looks up each required view in
 * the layout and stores the views in the activity's fields. It also sends clicks from six views to
 * the activity's single onClick method, which must tell them apart by the view passed in. unbind
 * clears those fields and listeners, so it must run once, after binding, when the activity no
 * longer needs its views.
 */
package com.evvavio.app.ui.activity.account.bankcardlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class OpenCGTAccountActivity_ViewBinding implements Unbinder {
  private OpenCGTAccountActivity target;

  /**
   * These six fields keep the clickable views for unbind. Four of them have no matching activity
   * field, so this is the only place their listeners can be reached.
   */
  private View mainTopLeftView;
  private View btNextView;
  private View llAccountOpenbankView;
  private View tvOpenaccountProtocolView;
  private View llErrorView;
  private View tvKefucallView;

  @UiThread
  public OpenCGTAccountActivity_ViewBinding(OpenCGTAccountActivity target) {
    // With no explicit root, lookups search the window's decor view, which holds the whole content
    // of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenCGTAccountActivity_ViewBinding(final OpenCGTAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView-style lookups throw when the id is missing from the layout. The description
    // string names the field or method in that error, so a layout that lacks any of these ids
    // fails while binding, not later.
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    mainTopLeftView = view;
    // Butter Knife's debouncing listener ignores further clicks that arrive before the next
    // main-thread frame, so a double tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAccountName = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'etAccountName'", EditText.class);
    target.etAccountCardnum = Utils.findRequiredViewAsType(source, R.id.et_account_cardnum, "field 'etAccountCardnum'", EditText.class);
    target.tvAccountOpenbank = Utils.findRequiredViewAsType(source, R.id.tv_account_openbank, "field 'tvAccountOpenbank'", TextView.class);
    target.etAccountBackcardnum = Utils.findRequiredViewAsType(source, R.id.et_account_backcardnum, "field 'etAccountBackcardnum'", EditText.class);
    target.etAccountTelnum = Utils.findRequiredViewAsType(source, R.id.et_account_telnum, "field 'etAccountTelnum'", EditText.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
    target.llAccountTelnum = Utils.findRequiredViewAsType(source, R.id.ll_account_telnum, "field 'llAccountTelnum'", LinearLayout.class);
    // The divider is kept as a plain View, so no cast is done and any view type works for this id.
    target.viewLine5 = Utils.findRequiredView(source, R.id.view_line5, "field 'viewLine5'");
    target.tvBanktip = Utils.findRequiredViewAsType(source, R.id.tv_banktip, "field 'tvBanktip'", TextView.class);
    // This view, and the three after it, are bound only for their click handler. The activity has
    // no field for them.
    view = Utils.findRequiredView(source, R.id.ll_account_openbank, "method 'onClick'");
    llAccountOpenbankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_openaccount_protocol, "method 'onClick'");
    tvOpenaccountProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_error, "method 'onClick'");
    llErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefucall, "method 'onClick'");
    tvKefucallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenCGTAccountActivity target = this.target;
    // Clearing target before the rest makes a second unbind throw here instead of calling
    // setOnClickListener on views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainTopTitle = null;
    target.mainTopLeft = null;
    target.btNext = null;
    target.etAccountName = null;
    target.etAccountCardnum = null;
    target.tvAccountOpenbank = null;
    target.etAccountBackcardnum = null;
    target.etAccountTelnum = null;
    target.errorView = null;
    target.rlData = null;
    target.llAccountTelnum = null;
    target.viewLine5 = null;
    target.tvBanktip = null;

    // Removing the listeners drops the anonymous listeners that capture the activity, so the views
    // no longer reference it after unbinding.
    mainTopLeftView.setOnClickListener(null);
    mainTopLeftView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
    llAccountOpenbankView.setOnClickListener(null);
    llAccountOpenbankView = null;
    tvOpenaccountProtocolView.setOnClickListener(null);
    tvOpenaccountProtocolView = null;
    llErrorView.setOnClickListener(null);
    llErrorView = null;
    tvKefucallView.setOnClickListener(null);
    tvKefucallView = null;
  }
}
