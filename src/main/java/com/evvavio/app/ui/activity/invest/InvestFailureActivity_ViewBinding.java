/*
 * Connects the payment-failure activity's eight views to its fields and sends clicks on the back
 * arrow and the two buttons to its single onClick. The one-argument constructor searches from the
 * decor view, and the two-argument one resolves each id under the given root. Butter Knife's Utils
 * throws if a view is missing or of the wrong type, so the layout must contain all eight ids even
 * when initData later hides some of them. unbind nulls the fields, removes the three listeners and
 * can run only once.
 */
package com.evvavio.app.ui.activity.invest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class InvestFailureActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value makes a later unbind throw.
   */
  private InvestFailureActivity target;

  /**
   * Each of these three view fields keeps a clickable view so its listener can be removed after
   * the activity's fields are nulled.
   */
  private View viewMainTopLeft;

  private View viewBtOperation;

  private View viewBtSubOperation;

  @UiThread
  public InvestFailureActivity_ViewBinding(InvestFailureActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the content layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvestFailureActivity_ViewBinding(final InvestFailureActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are looked up untyped first, then cast, so the same view serves both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    viewMainTopLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    // pb_loading is bound here but not used in the activity's own code.
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.ivPayStatusIcon = Utils.findRequiredViewAsType(source, R.id.iv_pay_status_icon, "field 'ivPayStatusIcon'", ImageView.class);
    target.tvPayStatus = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tvPayStatus'", TextView.class);
    target.tvPayStatusHint = Utils.findRequiredViewAsType(source, R.id.tv_pay_status_hint, "field 'tvPayStatusHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_operation, "field 'btOperation' and method 'onClick'");
    target.btOperation = Utils.castView(view, R.id.bt_operation, "field 'btOperation'", Button.class);
    viewBtOperation = view;
    // Each listener forwards to target.onClick, which picks the action by view id; debouncing
    // drops a second click until the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // bt_sub_operation is bound and given a listener even when hidden, so clicks only depend on
    // its visibility.
    view = Utils.findRequiredView(source, R.id.bt_sub_operation, "field 'btSubOperation' and method 'onClick'");
    target.btSubOperation = Utils.castView(view, R.id.bt_sub_operation, "field 'btSubOperation'", Button.class);
    viewBtSubOperation = view;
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
    InvestFailureActivity target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTopLeft = null;
    target.tvMainTopTitle = null;
    target.pbLoading = null;
    target.ivPayStatusIcon = null;
    target.tvPayStatus = null;
    target.tvPayStatusHint = null;
    target.btOperation = null;
    target.btSubOperation = null;

    // Clearing the listeners releases the anonymous listeners, each of which captured the
    // activity.
    viewMainTopLeft.setOnClickListener(null);
    viewMainTopLeft = null;
    viewBtOperation.setOnClickListener(null);
    viewBtOperation = null;
    viewBtSubOperation.setOnClickListener(null);
    viewBtSubOperation = null;
  }
}
