/*
 * Binds MyWelfareTabFragment to its layout for ButterKnife. The constructor finds each view by id,
 * assigns it to the fragment's fields and attaches click listeners that forward to onClick. unbind
 * nulls those fields and detaches the listeners, and it can run only once per binding. The view
 * hierarchy passed as source must already contain every required id.
 */
package com.evvavio.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class MyWelfareTabFragment_ViewBinding implements Unbinder {
  private MyWelfareTabFragment target;

  /**
   * These three views are held only so unbind can remove their click listeners.
   */
  private View view2131297053;

  private View view2131296606;

  private View view2131296340;

  @UiThread
  public MyWelfareTabFragment_ViewBinding(final MyWelfareTabFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // type, and the quoted field name appears in the message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.flBlank = Utils.findRequiredViewAsType(source, R.id.fl_blank, "field 'flBlank'", FrameLayout.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_begin_invest, "field 'btnBeginInvest' and method 'onClick'");
    target.btnBeginInvest = Utils.castView(view, R.id.btn_begin_invest, "field 'btnBeginInvest'", Button.class);
    view2131296606 = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap usually produces one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBeginInvest = Utils.findRequiredViewAsType(source, R.id.ll_begin_invest, "field 'llBeginInvest'", LinearLayout.class);
    target.tvZanwu = Utils.findRequiredViewAsType(source, R.id.tv_zanwu, "field 'tvZanwu'", TextView.class);
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onClick'");
    target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
    view2131297053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_error gets no field, only the click binding that routes to the retry case in onClick.
    view = Utils.findRequiredView(source, R.id.ll_error, "method 'onClick'");
    view2131296340 = view;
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
    MyWelfareTabFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of clearing
    // nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.flBlank = null;
    target.errorView = null;
    target.btnBeginInvest = null;
    target.llBeginInvest = null;
    target.tvZanwu = null;
    target.rlHistory = null;
    target.tvHistory = null;

    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
