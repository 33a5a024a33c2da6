/*
 * Binds ChangeLoginPswActivity's two password fields, submit button and title. Clicks on the
 * submit button and on the top-left view go to its onClick. The top-left view is bound only for
 * clicks and fills no field. unbind clears the fields and both listeners, and a second call throws
 * IllegalStateException.
 */
package com.evvavio.app.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;
import com.evvavio.app.ui.view.AutoCompleteClearEditText;

public class ChangeLoginPswActivity_ViewBinding implements Unbinder {
  private ChangeLoginPswActivity target;

  /**
   * Listener holders are kept here because the top-left view has no field on the target, yet its
   * listener must still be removed in unbind.
   */
  private View viewTopLeft;

  private View viewChangePsw;

  @UiThread
  public ChangeLoginPswActivity_ViewBinding(ChangeLoginPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeLoginPswActivity_ViewBinding(final ChangeLoginPswActivity target, View source) {
    this.target = target;

    View view;
    target.etOldPsw = Utils.findRequiredViewAsType(source, R.id.et_oldpsw, "field 'etOldPsw'", AutoCompleteClearEditText.class);
    target.etNewPsw = Utils.findRequiredViewAsType(source, R.id.et_newpsw, "field 'etNewPsw'", AutoCompleteClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_changeloginpsw, "field 'btnChangePsw' and method 'onClick'");
    target.btnChangePsw = Utils.castView(view, R.id.btn_changeloginpsw, "field 'btnChangePsw'", Button.class);
    viewChangePsw = view;
    // Debouncing drops further clicks until the main thread has handled the current one. Two taps
    // landing together on submit therefore send one change request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    // The description names only the method, because this view fills no field.
    view = Utils.findRequiredView(source, R.id.main_top_left, "method 'onClick'");
    viewTopLeft = view;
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
    ChangeLoginPswActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPsw = null;
    target.etNewPsw = null;
    target.btnChangePsw = null;
    target.tvMainTopTitle = null;

    viewChangePsw.setOnClickListener(null);
    viewChangePsw = null;
    viewTopLeft.setOnClickListener(null);
    viewTopLeft = null;
  }
}
