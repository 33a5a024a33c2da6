/*
 * Binds the asset summary screen's twelve views into AssetsActivity's fields and sends clicks on
 * the back icon and both hint icons to its onClick. Every lookup is required and type-checked, so
 * the layout must contain each id with the matching view class. The binding keeps the three
 * clickable views so that unbind can remove their listeners; unbind then nulls the activity's
 * fields and throws if it is called again.
 */
package com.evvavio.app.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;
import com.evvavio.app.ui.view.CountAnimationTextView;

public class AssetsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared.
   */
  private AssetsActivity target;

  /**
   * The three clickable views are kept here only so unbind can remove their listeners.
   */
  private View viewMainTopLeft;

  private View viewRestAmtHint;

  private View viewBalanceHint;

  @UiThread
  public AssetsActivity_ViewBinding(AssetsActivity target) {
    // Uses the decor view as the lookup root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetsActivity_ViewBinding(final AssetsActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description in the message if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    viewMainTopLeft = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'");
    target.tvMainTopTitle = Utils.castView(view, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_netAssets, "field 'tvMineNetAssets'");
    // The layout must use CountAnimationTextView for this id, because castView throws on any other
    // class.
    target.tvMineNetAssets = Utils.castView(view, R.id.tv_mine_netAssets, "field 'tvMineNetAssets'", CountAnimationTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_item_title_restAmt, "field 'tvItemTitleRestAmt'");
    target.tvItemTitleRestAmt = Utils.castView(view, R.id.tv_item_title_restAmt, "field 'tvItemTitleRestAmt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_restAmt_hint, "field 'ivRestAmtHint' and method 'onClick'");
    target.ivRestAmtHint = Utils.castView(view, R.id.iv_restAmt_hint, "field 'ivRestAmtHint'", ImageView.class);
    viewRestAmtHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_restAmt, "field 'tvMineRestAmt'");
    target.tvMineRestAmt = Utils.castView(view, R.id.tv_mine_restAmt, "field 'tvMineRestAmt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_yindingbao, "field 'tvMineYindingbao'");
    target.tvMineYindingbao = Utils.castView(view, R.id.tv_mine_yindingbao, "field 'tvMineYindingbao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_zhitou, "field 'tvMineZhitou'");
    target.tvMineZhitou = Utils.castView(view, R.id.tv_mine_zhitou, "field 'tvMineZhitou'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_item_title_balance, "field 'tvItemTitleBalance'");
    target.tvItemTitleBalance = Utils.castView(view, R.id.tv_item_title_balance, "field 'tvItemTitleBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_balance_hint, "field 'ivBalanceHint' and method 'onClick'");
    target.ivBalanceHint = Utils.castView(view, R.id.iv_balance_hint, "field 'ivBalanceHint'", ImageView.class);
    viewBalanceHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_balance, "field 'tvMineBalance'");
    target.tvMineBalance = Utils.castView(view, R.id.tv_mine_balance, "field 'tvMineBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_yuexitong, "field 'tvMineYuexitong'");
    target.tvMineYuexitong = Utils.castView(view, R.id.tv_mine_yuexitong, "field 'tvMineYuexitong'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetsActivity target = this.target;
    // A second unbind fails here instead of running into null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // The views are nulled on the activity, so code that touches them after unbind must check for
    // null, as the animation callback does.
    target.mainTopLeft = null;
    target.tvMainTopTitle = null;
    target.tvMineNetAssets = null;
    target.tvItemTitleRestAmt = null;
    target.ivRestAmtHint = null;
    target.tvMineRestAmt = null;
    target.tvMineYindingbao = null;
    target.tvMineZhitou = null;
    target.tvItemTitleBalance = null;
    target.ivBalanceHint = null;
    target.tvMineBalance = null;
    target.tvMineYuexitong = null;

    // Removing the listeners drops the anonymous classes that captured target.
    viewMainTopLeft.setOnClickListener(null);
    viewMainTopLeft = null;
    viewRestAmtHint.setOnClickListener(null);
    viewRestAmtHint = null;
    viewBalanceHint.setOnClickListener(null);
    viewBalanceHint = null;
  }
}
