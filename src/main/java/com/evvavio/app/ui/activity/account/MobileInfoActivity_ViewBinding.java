/*
 * Binds MobileInfoActivity's title and phone text views and forwards clicks on the back button and
 * the change-mobile button to its onClick. unbind clears both fields, detaches both listeners, and
 * throws if it is called a second time.
 */
package com.evvavio.app.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class MobileInfoActivity_ViewBinding implements Unbinder {
  private MobileInfoActivity target;

  private View mainTopLeftView;

  /**
   * Stored so unbind can remove its listener; the activity has no field for this button.
   */
  private View changeMobileButton;

  @UiThread
  public MobileInfoActivity_ViewBinding(MobileInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileInfoActivity_ViewBinding(MobileInfoActivity target, View source) {
    this.target = target;

    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    target.tvMineMobile = Utils.findRequiredViewAsType(source, R.id.tv_mine_mobile, "field 'tvMineMobile'", TextView.class);
    View view;
    // The back button has no field in this activity, so it is only found, not cast, and receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.main_top_left, "method 'onClick'");
    mainTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same local view variable is reused for the second button after the first listener has
    // been set.
    view = Utils.findRequiredView(source, R.id.btn_changemobile, "method 'onClick'");
    changeMobileButton = view;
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
    MobileInfoActivity target = this.target;
    // The target is nulled before the cleanup below, so any repeat call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainTopTitle = null;
    target.tvMineMobile = null;

    mainTopLeftView.setOnClickListener(null);
    mainTopLeftView = null;
    changeMobileButton.setOnClickListener(null);
    changeMobileButton = null;
  }
}
