/*
 * Connects the ten view fields of a MyWelfareListAdapter row holder to the views in the row's
 * layout. bind finds each id under source, failing if any is missing, casts the view to the
 * field's declared type and assigns it; no click listeners are set. unbind clears the same ten
 * fields to null so the holder stops referencing the views.
 */
package com.evvavio.app.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvavio.app.R;

public class MyWelfareListAdapter$ItemViewHolder$$ViewBinder<T extends com.evvavio.app.ui.adapter.MyWelfareListAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text is the field description used in the error when a view is missing or of the
   * wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_money_unit, "field 'tvMoneyUnit'");
    target.tvMoneyUnit = finder.castView(view, R.id.tv_money_unit, "field 'tvMoneyUnit'");
    view = finder.findRequiredView(source, R.id.fl_left, "field 'flLeft'");
    target.flLeft = finder.castView(view, R.id.fl_left, "field 'flLeft'");
    view = finder.findRequiredView(source, R.id.tv_hongbao_title, "field 'tvHongbaoTitle'");
    target.tvHongbaoTitle = finder.castView(view, R.id.tv_hongbao_title, "field 'tvHongbaoTitle'");
    view = finder.findRequiredView(source, R.id.tv_hongbao_target, "field 'tvHongbaoTarget'");
    target.tvHongbaoTarget = finder.castView(view, R.id.tv_hongbao_target, "field 'tvHongbaoTarget'");
    view = finder.findRequiredView(source, R.id.tv_hongbao_limit, "field 'tvHongbaoLimit'");
    target.tvHongbaoLimit = finder.castView(view, R.id.tv_hongbao_limit, "field 'tvHongbaoLimit'");
    view = finder.findRequiredView(source, R.id.tv_hongbao_validity, "field 'tvHongbaoValidity'");
    target.tvHongbaoValidity = finder.castView(view, R.id.tv_hongbao_validity, "field 'tvHongbaoValidity'");
    view = finder.findRequiredView(source, R.id.iv_tag, "field 'ivTag'");
    target.ivTag = finder.castView(view, R.id.iv_tag, "field 'ivTag'");
    view = finder.findRequiredView(source, R.id.iv_selected, "field 'ivSelected'");
    target.ivSelected = finder.castView(view, R.id.iv_selected, "field 'ivSelected'");
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight'");
    target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
  }

  /**
   * Must clear exactly the fields bind set; a field added to bind without a matching null here
   * would keep its view referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.tvMoney = null;
    target.tvMoneyUnit = null;
    target.flLeft = null;
    target.tvHongbaoTitle = null;
    target.tvHongbaoTarget = null;
    target.tvHongbaoLimit = null;
    target.tvHongbaoValidity = null;
    target.ivTag = null;
    target.ivSelected = null;
    target.rlRight = null;
  }
}
