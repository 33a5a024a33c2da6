/*
 * Binds the activity's view fields to their layout views and routes clicks on the back icon, the
 * save button and the region row to its onClick. Views are looked up in the given source view,
 * which defaults to the window's decor view. A lookup throws when a required view is missing or
 * has the wrong type. unbind clears the fields and the listeners and may run only once.
 */
package com.evvavio.app.ui.activity.integralmall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class IntegralArriveAddressActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private IntegralArriveAddressActivity target;

  /**
   * The clicked views are kept separately so unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View viewMainTopLeft;

  private View viewBtnSave;

  private View viewLlAddress;

  @UiThread
  public IntegralArriveAddressActivity_ViewBinding(IntegralArriveAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralArriveAddressActivity_ViewBinding(final IntegralArriveAddressActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    viewMainTopLeft = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etSimpleaddress = Utils.findRequiredViewAsType(source, R.id.et_simpleaddress, "field 'etSimpleaddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    viewLlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralArriveAddressActivity target = this.target;
    // A second unbind fails at once instead of working on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainTopTitle = null;
    target.mainTopLeft = null;
    target.etName = null;
    target.etMobile = null;
    target.etSimpleaddress = null;
    target.btnSave = null;
    target.llAddress = null;
    target.tvAddress = null;

    // Removing the listeners drops their references to the activity.
    viewMainTopLeft.setOnClickListener(null);
    viewMainTopLeft = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewLlAddress.setOnClickListener(null);
    viewLlAddress = null;
  }
}
