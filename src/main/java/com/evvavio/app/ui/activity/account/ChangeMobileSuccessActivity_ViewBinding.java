/*
 * Binds the success screen's six view fields by resource id and routes clicks on the re-login
 * button to target.onClick through DebouncingOnClickListener. unbind clears the fields, removes
 * that listener and rejects a second call.
 */
package com.evvavio.app.ui.activity.account;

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

public class ChangeMobileSuccessActivity_ViewBinding implements Unbinder {
  private ChangeMobileSuccessActivity target;

  /**
   * Kept only so unbind can remove the button's click listener.
   */
  private View reloginView;

  @UiThread
  public ChangeMobileSuccessActivity_ViewBinding(ChangeMobileSuccessActivity target) {
    // Uses the window's decor view as the source for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeMobileSuccessActivity_ViewBinding(final ChangeMobileSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.mainTopLeft = Utils.findRequiredViewAsType(source, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    target.tvNewmobile = Utils.findRequiredViewAsType(source, R.id.tv_newmobile, "field 'tvNewmobile'", TextView.class);
    target.tvTitleChange = Utils.findRequiredViewAsType(source, R.id.tv_title_change, "field 'tvTitleChange'", TextView.class);
    target.tvMobileTag = Utils.findRequiredViewAsType(source, R.id.tv_mobile_tag, "field 'tvMobileTag'", TextView.class);
    // Only btnRelogin gets a click listener; the other views are bound as plain fields.
    view = Utils.findRequiredView(source, R.id.btn_relogin, "field 'btnRelogin' and method 'onClick'");
    target.btnRelogin = Utils.castView(view, R.id.btn_relogin, "field 'btnRelogin'", Button.class);
    reloginView = view;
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
    ChangeMobileSuccessActivity target = this.target;
    // Throws on a repeated unbind, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTopLeft = null;
    target.tvMainTopTitle = null;
    target.tvNewmobile = null;
    target.tvTitleChange = null;
    target.tvMobileTag = null;
    target.btnRelogin = null;

    // Removing the listener keeps the button from calling into the activity after unbind.
    reloginView.setOnClickListener(null);
    reloginView = null;
  }
}
