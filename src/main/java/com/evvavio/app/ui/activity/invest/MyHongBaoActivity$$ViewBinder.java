/*
 * Connects MyHongBaoActivity's annotated view fields and click handler to its inflated layout.
 * bind resolves each view id through the ButterKnife finder, stores the cast view in the matching
 * target field and attaches click forwarding, and unbind later clears those fields. The activity's
 * fields are written directly, so they must not be private.
 */
package com.evvavio.app.ui.activity.invest;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvavio.app.R;

public class MyHongBaoActivity$$ViewBinder<T extends MyHongBaoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout missing any of these ids fails the
   * whole bind. The quoted text names the field or method for that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    target.mainTopLeft = finder.castView(view, R.id.main_top_left, "field 'mainTopLeft'");
    // DebouncingOnClickListener suppresses rapid repeat clicks. All three clickable ids forward to
    // the same target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onClick(p1);
      }
    });
    target.tvMainTopTitle = finder.castView(finder.findRequiredView(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'"), R.id.tv_main_top_title, "field 'tvMainTopTitle'");
    target.rvMain = finder.castView(finder.findRequiredView(source, R.id.rv_main, "field 'rvMain'"), R.id.rv_main, "field 'rvMain'");
    target.tvMoneyTip = finder.castView(finder.findRequiredView(source, R.id.tv_money_tip, "field 'tvMoneyTip'"), R.id.tv_money_tip, "field 'tvMoneyTip'");
    target.llMoneyTip = finder.castView(finder.findRequiredView(source, R.id.ll_money_tip, "field 'llMoneyTip'"), R.id.ll_money_tip, "field 'llMoneyTip'");
    target.tvConfirmMoney = finder.castView(finder.findRequiredView(source, R.id.tv_confirm_money, "field 'tvConfirmMoney'"), R.id.tv_confirm_money, "field 'tvConfirmMoney'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onClick(p1);
      }
    });
    target.tvBlank = finder.castView(finder.findRequiredView(source, R.id.tv_blank, "field 'tvBlank'"), R.id.tv_blank, "field 'tvBlank'");
    target.blankView = finder.castView(finder.findRequiredView(source, R.id.blank_view, "field 'blankView'"), R.id.blank_view, "field 'blankView'");
    target.errorView = finder.castView(finder.findRequiredView(source, R.id.error_view, "field 'errorView'"), R.id.error_view, "field 'errorView'");
    target.llContent = finder.castView(finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
    // ll_error has no field; only its click listener is wired, and the activity's onClick maps it
    // to a reload.
    view = finder.findRequiredView(source, R.id.ll_error, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onClick(p1);
      }
    });
  }

  /**
   * Clears the eleven fields assigned in bind; the click listeners set in bind stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.mainTopLeft = null;
    target.tvMainTopTitle = null;
    target.rvMain = null;
    target.tvMoneyTip = null;
    target.llMoneyTip = null;
    target.tvConfirmMoney = null;
    target.tvConfirm = null;
    target.tvBlank = null;
    target.blankView = null;
    target.errorView = null;
    target.llContent = null;
  }
}
