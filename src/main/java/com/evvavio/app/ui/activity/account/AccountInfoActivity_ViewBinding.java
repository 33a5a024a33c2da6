/*
 * Looks up the account info screen's views from a root view, writes them into the activity's
 * fields, and sends clicks on nine views to the activity's single onClick method through
 * ButterKnife's debouncing listener. The binding keeps the activity and every clickable view so
 * that unbind can later remove the listeners and null the activity's view fields. Construction
 * must happen on the UI thread after the activity's layout is in place, because every lookup is
 * required. Calling unbind a second time throws IllegalStateException.
 */
package com.evvavio.app.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class AccountInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled and whose onClick receives clicks; unbind sets this to null,
   * which is what makes a second unbind fail.
   */
  private AccountInfoActivity target;

  /**
   * Each view-only field below keeps a clickable view so unbind can remove its listener, even
   * where the activity also keeps the same view in its own field.
   */
  private View viewItemMobile;

  private View viewItemFundstrust;

  private View viewItemWeixinbind;

  private View viewItemRiskAssess;

  private View viewItemShouhuoAddress;

  private View viewItemBankcard;

  private View viewItemPswmanage;

  /**
   * main_top_left and loginout get a listener but no activity field, so these two references are
   * the only way unbind can reach them.
   */
  private View viewMainTopLeft;

  private View viewLoginout;

  @UiThread
  public AccountInfoActivity_ViewBinding(AccountInfoActivity target) {
    // Uses the window's decor view as the lookup root, so any id in the activity's window can be
    // found; calling this before the layout is set makes the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountInfoActivity_ViewBinding(final AccountInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and castView throws when the view has
    // another type; in both cases the quoted description names the field in the error message.
    view = Utils.findRequiredView(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'");
    target.tvMainTopTitle = Utils.castView(view, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_mobile, "field 'tvMineMobile'");
    target.tvMineMobile = Utils.castView(view, R.id.tv_mine_mobile, "field 'tvMineMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_item_mobile, "field 'rlItemMobile' and method 'onClick'");
    target.rlItemMobile = Utils.castView(view, R.id.rl_item_mobile, "field 'rlItemMobile'", RelativeLayout.class);
    viewItemMobile = view;
    // The debouncing listener drops clicks that arrive before the previous click has been handled,
    // so a fast double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call the same method, so the activity has to tell the rows apart by
        // v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_fundstrust, "field 'tvMineFundstrust'");
    target.tvMineFundstrust = Utils.castView(view, R.id.tv_mine_fundstrust, "field 'tvMineFundstrust'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_item_fundstrust, "field 'rlItemFundstrust' and method 'onClick'");
    target.rlItemFundstrust = Utils.castView(view, R.id.rl_item_fundstrust, "field 'rlItemFundstrust'", RelativeLayout.class);
    viewItemFundstrust = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_weixinbind, "field 'rlItemWeixinbind' and method 'onClick'");
    target.rlItemWeixinbind = Utils.castView(view, R.id.rl_item_weixinbind, "field 'rlItemWeixinbind'", RelativeLayout.class);
    viewItemWeixinbind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_weixin_status, "field 'tvMineWeixinStatus'");
    target.tvMineWeixinStatus = Utils.castView(view, R.id.tv_mine_weixin_status, "field 'tvMineWeixinStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_item_risk_assess, "field 'rlItemRiskAssess' and method 'onClick'");
    target.rlItemRiskAssess = Utils.castView(view, R.id.rl_item_risk_assess, "field 'rlItemRiskAssess'", RelativeLayout.class);
    viewItemRiskAssess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_risk_assess, "field 'tvMineRiskAssess'");
    target.tvMineRiskAssess = Utils.castView(view, R.id.tv_mine_risk_assess, "field 'tvMineRiskAssess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_item_shouhuo_address, "field 'rlItemShouhuoAddress' and method 'onClick'");
    target.rlItemShouhuoAddress = Utils.castView(view, R.id.rl_item_shouhuo_address, "field 'rlItemShouhuoAddress'", RelativeLayout.class);
    viewItemShouhuoAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shouhuo_manage, "field 'tvShouhuoManage'");
    target.tvShouhuoManage = Utils.castView(view, R.id.tv_shouhuo_manage, "field 'tvShouhuoManage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_item_bankcard, "field 'rlItemBankcard' and method 'onClick'");
    target.rlItemBankcard = Utils.castView(view, R.id.rl_item_bankcard, "field 'rlItemBankcard'", RelativeLayout.class);
    viewItemBankcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_bankcard, "field 'tvMineBankcard'");
    target.tvMineBankcard = Utils.castView(view, R.id.tv_mine_bankcard, "field 'tvMineBankcard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_kuaijie, "field 'tvKuaijie'");
    target.tvKuaijie = Utils.castView(view, R.id.tv_kuaijie, "field 'tvKuaijie'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_arrow_5, "field 'ivArrow5'");
    target.ivArrow5 = Utils.castView(view, R.id.iv_arrow_5, "field 'ivArrow5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_item_pswmanage, "field 'rlItemPswmanage' and method 'onClick'");
    target.rlItemPswmanage = Utils.castView(view, R.id.rl_item_pswmanage, "field 'rlItemPswmanage'", RelativeLayout.class);
    viewItemPswmanage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_red_point, "field 'ivRedPoint'");
    target.ivRedPoint = Utils.castView(view, R.id.iv_red_point, "field 'ivRedPoint'", ImageView.class);
    // The description names only the method, because this view is bound for clicks and is not
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.main_top_left, "method 'onClick'");
    viewMainTopLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginout, "method 'onClick'");
    viewLoginout = view;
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
    AccountInfoActivity target = this.target;
    // Guards against a second unbind, or one made after the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared before the fields so the binding no longer refers to the activity, even if a later
    // step throws.
    this.target = null;

    // Only the fields this binding set are nulled; code in the activity that uses these views
    // after unbind will hit null.
    target.tvMainTopTitle = null;
    target.tvMineMobile = null;
    target.rlItemMobile = null;
    target.tvMineFundstrust = null;
    target.rlItemFundstrust = null;
    target.rlItemWeixinbind = null;
    target.tvMineWeixinStatus = null;
    target.rlItemRiskAssess = null;
    target.tvMineRiskAssess = null;
    target.rlItemShouhuoAddress = null;
    target.tvShouhuoManage = null;
    target.rlItemBankcard = null;
    target.tvMineBankcard = null;
    target.tvKuaijie = null;
    target.ivArrow5 = null;
    target.rlItemPswmanage = null;
    target.ivRedPoint = null;

    // Removing each listener drops the anonymous listener that captured target, so the views no
    // longer hold a path back to the activity.
    viewItemMobile.setOnClickListener(null);
    viewItemMobile = null;
    viewItemFundstrust.setOnClickListener(null);
    viewItemFundstrust = null;
    viewItemWeixinbind.setOnClickListener(null);
    viewItemWeixinbind = null;
    viewItemRiskAssess.setOnClickListener(null);
    viewItemRiskAssess = null;
    viewItemShouhuoAddress.setOnClickListener(null);
    viewItemShouhuoAddress = null;
    viewItemBankcard.setOnClickListener(null);
    viewItemBankcard = null;
    viewItemPswmanage.setOnClickListener(null);
    viewItemPswmanage = null;
    viewMainTopLeft.setOnClickListener(null);
    viewMainTopLeft = null;
    viewLoginout.setOnClickListener(null);
    viewLoginout = null;
  }
}
