/*
 * Binds seven views of MyInvestActivity into its fields and forwards clicks on the back button and
 * the payment-inquiry text to its onClick. The radio group receives no listener here, because the
 * activity registers itself in initData. unbind nulls each field, detaches both click listeners,
 * and throws if it is called again after the bindings are cleared.
 */
package com.evvavio.app.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class MyInvestActivity_ViewBinding implements Unbinder {
  private MyInvestActivity target;

  /**
   * Both click views are kept so unbind can detach their listeners after the activity's fields
   * have been nulled.
   */
  private View mainTopLeftView;

  private View paymentInquiryView;

  @UiThread
  public MyInvestActivity_ViewBinding(MyInvestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInvestActivity_ViewBinding(final MyInvestActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once, cast into the field, and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    mainTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rbYindingbao = Utils.findRequiredViewAsType(source, R.id.rb_yindingbao, "field 'rbYindingbao'", RadioButton.class);
    target.rbZhitou = Utils.findRequiredViewAsType(source, R.id.rb_zhitou, "field 'rbZhitou'", RadioButton.class);
    target.rgTypes = Utils.findRequiredViewAsType(source, R.id.rg_types, "field 'rgTypes'", RadioGroup.class);
    // The payment-inquiry text follows the same pattern and shares the single onClick, which
    // switches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_payment_inquiry, "field 'tvPaymentInquiry' and method 'onClick'");
    target.tvPaymentInquiry = Utils.castView(view, R.id.tv_payment_inquiry, "field 'tvPaymentInquiry'", TextView.class);
    paymentInquiryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInvestActivity target = this.target;
    // The target is nulled before cleanup, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTopLeft = null;
    target.rbYindingbao = null;
    target.rbZhitou = null;
    target.rgTypes = null;
    target.tvPaymentInquiry = null;
    target.tvTitle = null;
    target.flContent = null;

    // Listeners are removed through the stored views, because the activity fields above are
    // already null.
    mainTopLeftView.setOnClickListener(null);
    mainTopLeftView = null;
    paymentInquiryView.setOnClickListener(null);
    paymentInquiryView = null;
  }
}
