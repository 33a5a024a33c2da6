/*
 * Connects MineFragment to its layout. Each field is looked up by id in the inflated view, and
 * eighteen of those views get a debouncing click listener that forwards to the fragment's single
 * onClick(View). The views carrying listeners are also kept in this binding's own fields. That
 * lets unbind first null the fragment's fields and then detach every listener it set. The
 * constructor runs once per inflated view, and unbind at most once after it.
 */
package com.evvavio.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;
import com.evvavio.app.ui.view.ptrListview.PtrClassicDefaultFrameLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means unbind already ran.
   */
  private MineFragment target;

  /**
   * Each view* field holds the same view that gets a click listener below. It is kept so unbind
   * can remove that listener without going through the fragment's fields, which are nulled first.
   */
  private View viewTotalAssets;

  private View viewAmountHistory;

  private View viewBenefits;

  private View viewInvite;

  private View viewTiyanjin;

  private View viewIntegralmall;

  private View viewMore;

  private View viewMineIcon;

  private View viewRecharge;

  private View viewWithdraw;

  private View viewSignIn;

  private View viewEye;

  private View viewYingdingbao;

  private View viewYuexitong;

  private View viewZhaiquan;

  private View viewLogin;

  private View viewRegist;

  private View viewKefu;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // view is reused for every clickable lookup, so each result is copied into its own field
    // before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given type. A layout change therefore fails at bind time rather than leaving a null field.
    target.tvMineAccount = Utils.findRequiredViewAsType(source, R.id.tv_mine_account, "field 'tvMineAccount'", TextView.class);
    target.tvMineVip = Utils.findRequiredViewAsType(source, R.id.tv_mine_vip, "field 'tvMineVip'", TextView.class);
    target.tvMineTotalAssetsValue = Utils.findRequiredViewAsType(source, R.id.tv_mine_total_assets_value, "field 'tvMineTotalAssetsValue'", TextView.class);
    // Clickable views are found as plain views first, so the same instance can be cast into the
    // fragment field, stored here and given the listener. The description string names both the
    // field and onClick for error messages.
    view = Utils.findRequiredView(source, R.id.Rl_total_assets, "field 'RlTotalAssets' and method 'onClick'");
    target.RlTotalAssets = Utils.castView(view, R.id.Rl_total_assets, "field 'RlTotalAssets'", RelativeLayout.class);
    viewTotalAssets = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // has been posted back to the main thread. A fast double tap, even across two of these views,
    // therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here calls the same onClick, so the fragment learns which view was
        // clicked only from v.
        target.onClick(v);
      }
    });
    // Views without a click handler are only looked up and cast, and this binding keeps no
    // reference to them.
    target.tvEarnedIncomeValue = Utils.findRequiredViewAsType(source, R.id.tv_earned_income_value, "field 'tvEarnedIncomeValue'", TextView.class);
    target.tvBearingAmountValue = Utils.findRequiredViewAsType(source, R.id.tv_bearing_amount_value, "field 'tvBearingAmountValue'", TextView.class);
    target.tvAvailableAmt = Utils.findRequiredViewAsType(source, R.id.tv_available_amt, "field 'tvAvailableAmt'", TextView.class);
    target.tvMineBalanceNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_balance_num, "field 'tvMineBalanceNum'", TextView.class);
    target.tvMineBenefitsNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_benefits_num, "field 'tvMineBenefitsNum'", TextView.class);
    target.tvMineTiyanjinNum = Utils.findRequiredViewAsType(source, R.id.tv_mine_tiyanjin_num, "field 'tvMineTiyanjinNum'", TextView.class);
    // Same find, cast, store and listen sequence as the total assets row above.
    view = Utils.findRequiredView(source, R.id.rl_item_amount_history, "field 'rlItemAmountHistory' and method 'onClick'");
    target.rlItemAmountHistory = Utils.castView(view, R.id.rl_item_amount_history, "field 'rlItemAmountHistory'", RelativeLayout.class);
    // This assignment is required: unbind calls setOnClickListener on viewAmountHistory without a
    // null check.
    viewAmountHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_item_benefits follows the same four steps. Skipping the store would make unbind fail on a
    // null field.
    view = Utils.findRequiredView(source, R.id.rl_item_benefits, "field 'rlItemBenefits' and method 'onClick'");
    target.rlItemBenefits = Utils.castView(view, R.id.rl_item_benefits, "field 'rlItemBenefits'", RelativeLayout.class);
    viewBenefits = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern for rl_item_invite; its clicks also go to onClick.
    view = Utils.findRequiredView(source, R.id.rl_item_invite, "field 'rlItemInvite' and method 'onClick'");
    target.rlItemInvite = Utils.castView(view, R.id.rl_item_invite, "field 'rlItemInvite'", RelativeLayout.class);
    viewInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern for rl_item_tiyanjin; the count shown in tvMineTiyanjinNum is bound above
    // without a listener.
    view = Utils.findRequiredView(source, R.id.rl_item_tiyanjin, "field 'rlItemTiyanjin' and method 'onClick'");
    target.rlItemTiyanjin = Utils.castView(view, R.id.rl_item_tiyanjin, "field 'rlItemTiyanjin'", RelativeLayout.class);
    viewTiyanjin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern for rl_item_integralmall, stored in viewIntegralmall for unbind.
    view = Utils.findRequiredView(source, R.id.rl_item_integralmall, "field 'rlItemIntegralmall' and method 'onClick'");
    target.rlItemIntegralmall = Utils.castView(view, R.id.rl_item_integralmall, "field 'rlItemIntegralmall'", RelativeLayout.class);
    viewIntegralmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_item_more is the last of the rl_item rows given a listener.
    view = Utils.findRequiredView(source, R.id.rl_item_more, "field 'rlItemMore' and method 'onClick'");
    target.rlItemMore = Utils.castView(view, R.id.rl_item_more, "field 'rlItemMore'", RelativeLayout.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMyscore = Utils.findRequiredViewAsType(source, R.id.tv_myscore, "field 'tvMyscore'", TextView.class);
    // ptrRefresh must be a PtrClassicDefaultFrameLayout or a subclass; any other class at that id
    // fails the type check.
    target.ptrRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'ptrRefresh'", PtrClassicDefaultFrameLayout.class);
    // ibtn_mine_icon is cast to ImageButton. bt_mine_recharge and bt_mine_withdraw below are cast
    // to TextView, which a Button also satisfies because Button extends TextView.
    view = Utils.findRequiredView(source, R.id.ibtn_mine_icon, "field 'ibtnMineIcon' and method 'onClick'");
    target.ibtnMineIcon = Utils.castView(view, R.id.ibtn_mine_icon, "field 'ibtnMineIcon'", ImageButton.class);
    viewMineIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern; viewRecharge keeps the view for unbind.
    view = Utils.findRequiredView(source, R.id.bt_mine_recharge, "field 'btMineRecharge' and method 'onClick'");
    target.btMineRecharge = Utils.castView(view, R.id.bt_mine_recharge, "field 'btMineRecharge'", TextView.class);
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern; viewWithdraw keeps the view for unbind.
    view = Utils.findRequiredView(source, R.id.bt_mine_withdraw, "field 'btMineWithdraw' and method 'onClick'");
    target.btMineWithdraw = Utils.castView(view, R.id.bt_mine_withdraw, "field 'btMineWithdraw'", TextView.class);
    viewWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id is tv_sighIn and the field tvSighIn; error messages show the field name from the
    // description string.
    view = Utils.findRequiredView(source, R.id.tv_sighIn, "field 'tvSighIn' and method 'onClick'");
    target.tvSighIn = Utils.castView(view, R.id.tv_sighIn, "field 'tvSighIn'", TextView.class);
    viewSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rlEye gets the listener, while ivEye below is bound without one.
    view = Utils.findRequiredView(source, R.id.rl_eye, "field 'rlEye' and method 'onClick'");
    target.rlEye = Utils.castView(view, R.id.rl_eye, "field 'rlEye'", RelativeLayout.class);
    viewEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three num text views are bound without listeners; only the rows that follow are
    // clickable.
    target.ivEye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    target.tvYingdingbaoNum = Utils.findRequiredViewAsType(source, R.id.tv_yingdingbao_num, "field 'tvYingdingbaoNum'", TextView.class);
    target.tvYuexitongNum = Utils.findRequiredViewAsType(source, R.id.tv_yuexitong_num, "field 'tvYuexitongNum'", TextView.class);
    target.tvZhaiquanNum = Utils.findRequiredViewAsType(source, R.id.tv_zhaiquan_num, "field 'tvZhaiquanNum'", TextView.class);
    // rl_yingdingbao, rl_yuexitong and rl_zhaiquan each get a listener and a view* field, matching
    // the num text views bound just above.
    view = Utils.findRequiredView(source, R.id.rl_yingdingbao, "field 'rlYingdingbao' and method 'onClick'");
    target.rlYingdingbao = Utils.castView(view, R.id.rl_yingdingbao, "field 'rlYingdingbao'", RelativeLayout.class);
    viewYingdingbao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern; viewYuexitong keeps the view for unbind.
    view = Utils.findRequiredView(source, R.id.rl_yuexitong, "field 'rlYuexitong' and method 'onClick'");
    target.rlYuexitong = Utils.castView(view, R.id.rl_yuexitong, "field 'rlYuexitong'", RelativeLayout.class);
    viewYuexitong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern; viewZhaiquan keeps the view for unbind.
    view = Utils.findRequiredView(source, R.id.rl_zhaiquan, "field 'rlZhaiquan' and method 'onClick'");
    target.rlZhaiquan = Utils.castView(view, R.id.rl_zhaiquan, "field 'rlZhaiquan'", RelativeLayout.class);
    viewZhaiquan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rlNologin gets no listener. Of the views bound after it, tvMineLogin, tvMineRegist and
    // tvKefu do.
    target.rlNologin = Utils.findRequiredViewAsType(source, R.id.rl_nologin, "field 'rlNologin'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_login, "field 'tvMineLogin' and method 'onClick'");
    target.tvMineLogin = Utils.castView(view, R.id.tv_mine_login, "field 'tvMineLogin'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern; viewRegist keeps the view for unbind.
    view = Utils.findRequiredView(source, R.id.tv_mine_regist, "field 'tvMineRegist' and method 'onClick'");
    target.tvMineRegist = Utils.castView(view, R.id.tv_mine_regist, "field 'tvMineRegist'", TextView.class);
    viewRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvKefu is the eighteenth and last view given a listener in this constructor.
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onClick'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    viewKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last three fields are plain lookups; this binding does nothing with them beyond
    // assigning and later nulling them.
    target.ivRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_red_point, "field 'ivRedPoint'", ImageView.class);
    target.tvFanli = Utils.findRequiredViewAsType(source, R.id.tv_fanli, "field 'tvFanli'", TextView.class);
    target.tvYaoyouTip = Utils.findRequiredViewAsType(source, R.id.tv_yaoyou_tip, "field 'tvYaoyouTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent even if a later line throws.
    this.target = null;

    // Nulling the fragment's fields drops its references to the views of the layout being
    // discarded. The binding's own view* fields are handled separately below.
    target.tvMineAccount = null;
    target.tvMineVip = null;
    target.tvMineTotalAssetsValue = null;
    target.RlTotalAssets = null;
    target.tvEarnedIncomeValue = null;
    target.tvBearingAmountValue = null;
    target.tvAvailableAmt = null;
    target.tvMineBalanceNum = null;
    target.tvMineBenefitsNum = null;
    target.tvMineTiyanjinNum = null;
    target.rlItemAmountHistory = null;
    target.rlItemBenefits = null;
    target.rlItemInvite = null;
    target.rlItemTiyanjin = null;
    target.rlItemIntegralmall = null;
    target.rlItemMore = null;
    target.tvMyscore = null;
    target.ptrRefresh = null;
    target.ibtnMineIcon = null;
    target.btMineRecharge = null;
    target.btMineWithdraw = null;
    target.tvSighIn = null;
    target.rlEye = null;
    target.ivEye = null;
    target.tvYingdingbaoNum = null;
    target.tvYuexitongNum = null;
    target.tvZhaiquanNum = null;
    target.rlYingdingbao = null;
    target.rlYuexitong = null;
    target.rlZhaiquan = null;
    target.rlNologin = null;
    target.tvMineLogin = null;
    target.tvMineRegist = null;
    target.tvKefu = null;
    target.ivRedPoint = null;
    target.tvFanli = null;
    target.tvYaoyouTip = null;

    // Each listener is detached before its field is nulled. The listeners capture target, so a
    // view left holding one would still reach the fragment's onClick.
    viewTotalAssets.setOnClickListener(null);
    viewTotalAssets = null;
    viewAmountHistory.setOnClickListener(null);
    viewAmountHistory = null;
    viewBenefits.setOnClickListener(null);
    viewBenefits = null;
    viewInvite.setOnClickListener(null);
    viewInvite = null;
    viewTiyanjin.setOnClickListener(null);
    viewTiyanjin = null;
    viewIntegralmall.setOnClickListener(null);
    viewIntegralmall = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewMineIcon.setOnClickListener(null);
    viewMineIcon = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
    viewEye.setOnClickListener(null);
    viewEye = null;
    viewYingdingbao.setOnClickListener(null);
    viewYingdingbao = null;
    viewYuexitong.setOnClickListener(null);
    viewYuexitong = null;
    viewZhaiquan.setOnClickListener(null);
    viewZhaiquan = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewRegist.setOnClickListener(null);
    viewRegist = null;
    // Every view* field assigned in the constructor is cleared here. A field added there without a
    // matching line here would keep its listener.
    viewKefu.setOnClickListener(null);
    viewKefu = null;
  }
}
