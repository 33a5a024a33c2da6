/*
 * Connects SetPasswordActivity to its layout. The constructors find the title, phone text,
 * password field and next button, and attach a text watcher that forwards finished edits to the
 * activity's onTextChanged. Clicks on the next button and the back icon go to the activity's
 * onClick. The back icon gets only a listener and no field, because the activity declares no field
 * for it. unbind undoes each of these steps and must be called only once.
 */
package com.evvavio.app.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which uses that null to reject a second call.
   */
  private SetPasswordActivity target;

  /**
   * Kept with its watcher so unbind can remove that exact watcher instance from the field.
   */
  private View viewNewPsw;

  private TextWatcher viewNewPswTextWatcher;

  private View viewMainTopLeft;

  private View viewBtnNext;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Searches from the decor view, so the content view must be set first or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    target.tvSetmobile = Utils.findRequiredViewAsType(source, R.id.tv_setmobile, "field 'tvSetmobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_newpsw, "field 'etNewpsw' and method 'onTextChanged'");
    target.etNewpsw = Utils.castView(view, R.id.et_newpsw, "field 'etNewpsw'", EditText.class);
    viewNewPsw = view;
    // Only afterTextChanged forwards the edit, matching the AFTER_TEXT_CHANGED callback on the
    // activity method; the other two methods are required by TextWatcher and do nothing.
    viewNewPswTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(viewNewPswTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for the click only: the view is looked up so the listener can be attached, but nothing
    // is assigned into the activity.
    view = Utils.findRequiredView(source, R.id.main_top_left, "method 'onClick'");
    viewMainTopLeft = view;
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
    SetPasswordActivity target = this.target;
    // A second release throws here, since the stored views below are already null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainTopTitle = null;
    target.tvSetmobile = null;
    target.etNewpsw = null;
    target.btnNext = null;

    ((TextView) viewNewPsw).removeTextChangedListener(viewNewPswTextWatcher);
    // The watcher is removed before the references are dropped; otherwise the field would keep
    // calling into a released activity on later edits.
    viewNewPswTextWatcher = null;
    viewNewPsw = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewMainTopLeft.setOnClickListener(null);
    viewMainTopLeft = null;
  }
}
