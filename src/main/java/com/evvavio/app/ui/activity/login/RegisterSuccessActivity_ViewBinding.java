/*
 * Wires RegisterSuccessActivity's views to its fields and its click handler through ButterKnife,
 * and undoes that wiring on unbind. The constructor looks up the mainTopLeft image, the two
 * buttons and the title text inside the given root view and stores each in the activity's fields.
 * Clicks on both buttons go to the single onClick method, which must tell them apart by view id.
 * The two button views are also kept here so unbind can detach their listeners after the
 * activity's fields are nulled, and unbind may be called only once.
 */
package com.evvavio.app.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class RegisterSuccessActivity_ViewBinding implements Unbinder {
  private RegisterSuccessActivity target;

  /**
   * Held so that unbind can still remove this button's click listener after it nulls the
   * activity's own field.
   */
  private View viewBtRegOpenAccount;

  private View viewBtRegInvest;

  @UiThread
  public RegisterSuccessActivity_ViewBinding(RegisterSuccessActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSuccessActivity_ViewBinding(final RegisterSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mainTopLeft = Utils.findRequiredViewAsType(source, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    // The description string goes into the exception message if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.bt_reg_openAccount, "field 'btRegOpenAccount' and method 'onClick'");
    target.btRegOpenAccount = Utils.castView(view, R.id.bt_reg_openAccount, "field 'btRegOpenAccount'", Button.class);
    viewBtRegOpenAccount = view;
    // Debouncing drops a click that arrives while an earlier one is still pending, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_reg_invest, "field 'btRegInvest' and method 'onClick'");
    target.btRegInvest = Utils.castView(view, R.id.bt_reg_invest, "field 'btRegInvest'", Button.class);
    viewBtRegInvest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSuccessActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTopLeft = null;
    target.btRegOpenAccount = null;
    target.btRegInvest = null;
    target.tvMainTopTitle = null;

    viewBtRegOpenAccount.setOnClickListener(null);
    viewBtRegOpenAccount = null;
    viewBtRegInvest.setOnClickListener(null);
    viewBtRegInvest = null;
  }
}
