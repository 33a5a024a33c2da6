/*
 * Binds MyInvestFragment's view fields by id from the source view and routes clicks on
 * ll_top_right and ll_error to the fragment's single onClick, which tells them apart by id. The
 * two clickable views are kept in fields so that unbind can detach their listeners. unbind works
 * once; a second call throws IllegalStateException.
 */
package com.evvavio.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class MyInvestFragment_ViewBinding implements Unbinder {
  private MyInvestFragment target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View llTopRightView;

  private View llErrorView;

  @UiThread
  public MyInvestFragment_ViewBinding(final MyInvestFragment target, View source) {
    this.target = target;

    View view;
    target.tvTotalInvestment = Utils.findRequiredViewAsType(source, R.id.tv_total_investment, "field 'tvTotalInvestment'", TextView.class);
    target.tvIncomeToBeReceived = Utils.findRequiredViewAsType(source, R.id.tv_income_to_be_received, "field 'tvIncomeToBeReceived'", TextView.class);
    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
    target.vpFragments = Utils.findRequiredViewAsType(source, R.id.vp_fragments, "field 'vpFragments'", ViewPager.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
    target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'", CoordinatorLayout.class);
    // ll_top_right is looked up once and used both as the llTopRight field and as a click target;
    // castView checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_top_right, "field 'llTopRight' and method 'onClick'");
    target.llTopRight = Utils.castView(view, R.id.ll_top_right, "field 'llTopRight'", LinearLayout.class);
    llTopRightView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding them to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_error has no field in the fragment; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.ll_error, "method 'onClick'");
    llErrorView = view;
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
    MyInvestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the check above.
    this.target = null;

    target.tvTotalInvestment = null;
    target.tvIncomeToBeReceived = null;
    target.tlTabs = null;
    target.vpFragments = null;
    target.errorView = null;
    target.clMain = null;
    target.llTopRight = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment.
    llTopRightView.setOnClickListener(null);
    llTopRightView = null;
    llErrorView.setOnClickListener(null);
    llErrorView = null;
  }
}
