/*
 * Binds CgtInfoActivity's title, user-info text and top-left icon, and sends icon clicks to the
 * activity's onClick, which takes no arguments. unbind clears the three fields and the icon's
 * listener. A second call throws IllegalStateException because target is already null.
 */
package com.evvavio.app.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class CgtInfoActivity_ViewBinding implements Unbinder {
  private CgtInfoActivity target;

  /**
   * Kept apart from the target's fields, so the listener can still be removed after unbind drops
   * the target.
   */
  private View viewTopLeft;

  @UiThread
  public CgtInfoActivity_ViewBinding(CgtInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CgtInfoActivity_ViewBinding(final CgtInfoActivity target, View source) {
    this.target = target;

    View view;
    // The icon is both a field and a click source, so one lookup fills the field and registers the
    // listener. If the id is missing from the layout, the lookup throws with the message given
    // here.
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    viewTopLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the parameterless onClick, because the target method takes no View.
        target.onClick();
      }
    });
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    target.tvUserinfo = Utils.findRequiredViewAsType(source, R.id.tv_userinfo, "field 'tvUserinfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CgtInfoActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTopLeft = null;
    target.tvMainTopTitle = null;
    target.tvUserinfo = null;

    viewTopLeft.setOnClickListener(null);
    viewTopLeft = null;
  }
}
