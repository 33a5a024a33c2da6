/*
 * Binds the bank-card activity's views to its fields and routes their events to its handlers, then
 * undoes all of it on unbind. The constructor looks up each required view in a source tree, casts
 * it, and stores it on the activity. For each view with a handler, it also keeps the view and its
 * listener here so that unbind can detach them. Both number fields feed one onTextChanged handler,
 * and five clickable views feed one onClick handler, which must tell them apart by the view it
 * receives. unbind may run only once after construction; a second call throws.
 */
package com.evvavio.app.ui.activity.account.bankcardlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

/**
 * Holds the activity until unbind; a null target marks the bindings as cleared.
 */
public class BindBankCardActivity_ViewBinding implements Unbinder {
  private BindBankCardActivity target;

  private View backCardNumView;

  private TextWatcher backCardNumTextWatcher;

  private View telNumView;

  private TextWatcher telNumTextWatcher;

  private View nextButtonView;

  private View topLeftView;

  private View openBankView;

  /**
   * This is the ll_error row kept for detaching its click listener, not the activity's errorView
   * field, which holds the error_view frame.
   */
  private View errorView;

  private View kefuCallView;

  @UiThread
  public BindBankCardActivity_ViewBinding(BindBankCardActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBankCardActivity_ViewBinding(final BindBankCardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // quoted description names the field in that error.
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    target.tvToptip = Utils.findRequiredViewAsType(source, R.id.tv_toptip, "field 'tvToptip'", TextView.class);
    target.tvTruename = Utils.findRequiredViewAsType(source, R.id.tv_truename, "field 'tvTruename'", TextView.class);
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
    target.etAccountName = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'etAccountName'", EditText.class);
    target.etAccountCardnum = Utils.findRequiredViewAsType(source, R.id.et_account_cardnum, "field 'etAccountCardnum'", EditText.class);
    target.tvAccountOpenbank = Utils.findRequiredViewAsType(source, R.id.tv_account_openbank, "field 'tvAccountOpenbank'", TextView.class);
    // The view is fetched untyped first so the same instance can be stored on the activity, kept
    // here, and given a listener.
    view = Utils.findRequiredView(source, R.id.et_account_backcardnum, "field 'etAccountBackcardnum' and method 'onTextChanged'");
    target.etAccountBackcardnum = Utils.castView(view, R.id.et_account_backcardnum, "field 'etAccountBackcardnum'", EditText.class);
    backCardNumView = view;
    // Only afterTextChanged forwards, passing the whole Editable, so the handler sees the full
    // text after every edit. The two empty callbacks exist only to satisfy the interface.
    backCardNumTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        target.onTextChanged(editable);
      }

      @Override
      public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence sequence, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(backCardNumTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_account_telnum, "field 'etAccountTelnum' and method 'onTextChanged'");
    target.etAccountTelnum = Utils.castView(view, R.id.et_account_telnum, "field 'etAccountTelnum'", EditText.class);
    telNumView = view;
    // Same forwarding as the card-number watcher, so the activity's handler cannot tell which
    // field changed from the argument's source alone.
    telNumTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        target.onTextChanged(editable);
      }

      @Override
      public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence sequence, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(telNumTextWatcher);
    target.tvBindinfo = Utils.findRequiredViewAsType(source, R.id.tv_bindinfo, "field 'tvBindinfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    nextButtonView = view;
    // The debouncing listener drops rapid repeat clicks before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvBanktip = Utils.findRequiredViewAsType(source, R.id.tv_banktip, "field 'tvBanktip'", TextView.class);
    // No activity field exists for this view; it is kept only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.main_top_left, "method 'onClick'");
    topLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_openbank, "method 'onClick'");
    openBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_error, "method 'onClick'");
    errorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefucall, "method 'onClick'");
    kefuCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindBankCardActivity target = this.target;
    // Failing here turns a second unbind into a clear error instead of a null dereference below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so even a partly completed unbind is not
    // repeated.
    this.target = null;

    // Nulling the activity's view fields lets the views be collected while the activity object
    // lives on.
    target.tvMainTopTitle = null;
    target.tvToptip = null;
    target.tvTruename = null;
    target.rlData = null;
    target.errorView = null;
    target.etAccountName = null;
    target.etAccountCardnum = null;
    target.tvAccountOpenbank = null;
    target.etAccountBackcardnum = null;
    target.etAccountTelnum = null;
    target.tvBindinfo = null;
    target.btNext = null;
    target.tvBanktip = null;

    ((TextView) backCardNumView).removeTextChangedListener(backCardNumTextWatcher);
    // Removal needs the same watcher instance that was added, which is why each one was kept as a
    // field.
    backCardNumTextWatcher = null;
    backCardNumView = null;
    ((TextView) telNumView).removeTextChangedListener(telNumTextWatcher);
    telNumTextWatcher = null;
    telNumView = null;
    // Clearing the click listeners drops the anonymous listeners, which hold the activity through
    // the final target parameter.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    topLeftView.setOnClickListener(null);
    topLeftView = null;
    openBankView.setOnClickListener(null);
    openBankView = null;
    errorView.setOnClickListener(null);
    errorView = null;
    kefuCallView.setOnClickListener(null);
    kefuCallView = null;
  }
}
