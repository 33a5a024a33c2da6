/*
 * Binds the title, back icon and tips text of UploadInfoSuccessActivity under a root view and
 * sends clicks on the go-to-info button to its onClick. That button has no field, so only its
 * listener is stored. unbind releases fields and listener once and throws on a second call.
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

public class UploadInfoSuccessActivity_ViewBinding implements Unbinder {
  private UploadInfoSuccessActivity target;

  private View viewGotomyinfo;

  @UiThread
  public UploadInfoSuccessActivity_ViewBinding(UploadInfoSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadInfoSuccessActivity_ViewBinding(final UploadInfoSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    target.mainTopLeft = Utils.findRequiredViewAsType(source, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // No field is assigned for this button; the view is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_gotomyinfo, "method 'onClick'");
    viewGotomyinfo = view;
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
    UploadInfoSuccessActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainTopTitle = null;
    target.mainTopLeft = null;
    target.tvTips = null;

    viewGotomyinfo.setOnClickListener(null);
    viewGotomyinfo = null;
  }
}
