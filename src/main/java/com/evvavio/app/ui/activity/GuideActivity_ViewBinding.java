/*
 * Looks up GuideActivity's pager and skip button by id, fails if either is missing, and sends
 * debounced skip clicks to the activity's onClick. unbind nulls both fields and removes the
 * listener, and a second call throws.
 */
package com.evvavio.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View passView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", ViewPager.class);
    // The skip button is both stored in a field and given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_pass, "field 'ivPass' and method 'onClick'");
    target.ivPass = Utils.castView(view, R.id.iv_pass, "field 'ivPass'", ImageView.class);
    passView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMain = null;
    target.ivPass = null;

    // Removing the listener keeps the released activity from receiving clicks.
    passView.setOnClickListener(null);
    passView = null;
  }
}
