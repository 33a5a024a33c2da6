/*
 * Looks up every view the detail activity needs in a root view, casts each to its widget type and
 * stores it in the activity's fields. The ten clickable views also get a debouncing listener that
 * forwards each tap to the activity's single onClick. The binding must be built after the content
 * view is set, because every lookup is required and throws when its id is absent. unbind reverses
 * the work: it nulls the activity's fields, detaches each listener through the View kept in this
 * object, and refuses a second call.
 */
package com.evvavio.app.ui.activity.account.myinvestdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

/**
 * Binds the zhitou detail screen's view fields and click handlers from its layout, and keeps each
 * clickable view so unbind can detach its listener.
 */
public class ZhiTouResultDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to detect that it has already
   * run.
   */
  private ZhiTouResultDetailActivity target;

  /**
   * Each of these ten fields holds a clickable view only so that unbind can remove its listener.
   * They stay independent of the activity's fields, which unbind nulls first.
   */
  private View llTransferAgreementView;
  /**
   * This is the only clickable view with no matching activity field, so this reference is the one
   * way to reach it when unbinding.
   */
  private View llErrorView;
  private View llItemHuikuanView;
  private View btnProductTypeView;
  private View llProjectDetailView;
  private View llPurchaseAgreementView;
  private View llYujijiaxishouyiView;
  private View llZhuanrangXinxiView;
  private View llPaymentModeView;
  private View mainTopLeftView;

  @UiThread
  public ZhiTouResultDetailActivity_ViewBinding(ZhiTouResultDetailActivity target) {
    // The window's decor view is the root of the whole window, so it contains every id from the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhiTouResultDetailActivity_ViewBinding(final ZhiTouResultDetailActivity target, View source) {
    // Stored first so that unbind can later read the same activity and clear it.
    this.target = target;

    View view;
    // Finds the view and casts it in one step. A missing id or a view of another type throws, and
    // the message quotes the field name.
    target.svMain = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'svMain'", ScrollView.class);
    // Clickable views take two steps, find and then cast, because the raw View is also needed
    // below for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.btn_product_type, "field 'btnProductType' and method 'onClick'");
    target.btnProductType = Utils.castView(view, R.id.btn_product_type, "field 'btnProductType'", Button.class);
    // Saved before the listener is attached, so every view that gets a listener also has a stored
    // reference for unbind.
    btnProductTypeView = view;
    // Every listener calls the same onClick, so the activity has to branch on v.getId(). The
    // debouncing base class ignores a tap that arrives while the previous one is still being
    // handled, which keeps a double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter captured by this anonymous class. The listener
        // therefore keeps the activity reachable until unbind sets it to null.
        target.onClick(v);
      }
    });
    // Bound only for display. It gets no listener and no stored View.
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    mainTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    // Only the text is bound here. Taps are caught by its container llZhuanrangXinxi further down.
    target.tvZhuanrangXinxi = Utils.findRequiredViewAsType(source, R.id.tv_zhuanrang_xinxi, "field 'tvZhuanrangXinxi'", TextView.class);
    // The binding order follows the generated layout lookup, not the screen order. Reordering
    // these statements changes nothing, provided each one keeps its paired listener and saved
    // View.
    view = Utils.findRequiredView(source, R.id.ll_purchase_agreement, "field 'llPurchaseAgreement' and method 'onClick'");
    target.llPurchaseAgreement = Utils.castView(view, R.id.ll_purchase_agreement, "field 'llPurchaseAgreement'", LinearLayout.class);
    llPurchaseAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern as above: the field, the stored View and the forwarding listener must stay
    // together.
    view = Utils.findRequiredView(source, R.id.ll_item_huikuan, "field 'llItemHuikuan' and method 'onClick'");
    target.llItemHuikuan = Utils.castView(view, R.id.ll_item_huikuan, "field 'llItemHuikuan'", LinearLayout.class);
    llItemHuikuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhuanrang_xinxi, "field 'llZhuanrangXinxi' and method 'onClick'");
    target.llZhuanrangXinxi = Utils.castView(view, R.id.ll_zhuanrang_xinxi, "field 'llZhuanrangXinxi'", LinearLayout.class);
    llZhuanrangXinxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here down to the time rows, most views are display-only. Only llPaymentMode and
    // llProjectDetail among them take clicks.
    target.tvExpectedAnnualizedInterestRate = Utils.findRequiredViewAsType(source, R.id.tv_expected_annualized_interest_rate, "field 'tvExpectedAnnualizedInterestRate'", TextView.class);
    target.tvInvestPeriod = Utils.findRequiredViewAsType(source, R.id.tv_invest_period, "field 'tvInvestPeriod'", TextView.class);
    target.tvTypeTheSubject = Utils.findRequiredViewAsType(source, R.id.tv_type_the_subject, "field 'tvTypeTheSubject'", TextView.class);
    target.tvTimeInvestment = Utils.findRequiredViewAsType(source, R.id.tv_time_investment, "field 'tvTimeInvestment'", TextView.class);
    target.tvPaymentMode = Utils.findRequiredViewAsType(source, R.id.tv_payment_mode, "field 'tvPaymentMode'", TextView.class);
    target.tvPaymentModeTitle = Utils.findRequiredViewAsType(source, R.id.tv_payment_mode_title, "field 'tvPaymentModeTitle'", TextView.class);
    // The payment-mode row is clickable as a whole. Its title and value text views above are bound
    // without listeners.
    view = Utils.findRequiredView(source, R.id.ll_payment_mode, "field 'llPaymentMode' and method 'onClick'");
    target.llPaymentMode = Utils.castView(view, R.id.ll_payment_mode, "field 'llPaymentMode'", LinearLayout.class);
    llPaymentModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRepaymentPeriod = Utils.findRequiredViewAsType(source, R.id.tv_repayment_period, "field 'tvRepaymentPeriod'", TextView.class);
    target.tvExpectedYieldName = Utils.findRequiredViewAsType(source, R.id.tv_expected_yield_name, "field 'tvExpectedYieldName'", TextView.class);
    target.tvExpectedYield = Utils.findRequiredViewAsType(source, R.id.tv_expected_yield, "field 'tvExpectedYield'", TextView.class);
    target.tvBuyMoneyName = Utils.findRequiredViewAsType(source, R.id.tv_buy_money_name, "field 'tvBuyMoneyName'", TextView.class);
    target.tvBuyMoney = Utils.findRequiredViewAsType(source, R.id.tv_buy_money, "field 'tvBuyMoney'", TextView.class);
    // Bound as a plain container with no listener. The two agreement rows each carry their own
    // listener instead.
    target.llProtocol = Utils.findRequiredViewAsType(source, R.id.ll_protocol, "field 'llProtocol'", LinearLayout.class);
    // A tap anywhere on this row reaches onClick with the id R.id.ll_project_detail.
    view = Utils.findRequiredView(source, R.id.ll_project_detail, "field 'llProjectDetail' and method 'onClick'");
    target.llProjectDetail = Utils.castView(view, R.id.ll_project_detail, "field 'llProjectDetail'", LinearLayout.class);
    llProjectDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name keeps the id's spelling, tranfer. Both sides must change together if either
    // is renamed.
    target.tvTranferTip = Utils.findRequiredViewAsType(source, R.id.tv_tranfer_tip, "field 'tvTranferTip'", TextView.class);
    // The second agreement row, routed to onClick like llPurchaseAgreement.
    view = Utils.findRequiredView(source, R.id.ll_transfer_agreement, "field 'llTransferAgreement' and method 'onClick'");
    target.llTransferAgreement = Utils.castView(view, R.id.ll_transfer_agreement, "field 'llTransferAgreement'", LinearLayout.class);
    llTransferAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The base time row and the five numbered rows each bind a container plus a content and title
    // text. All of them must exist in the layout, whatever the activity later shows or hides.
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvTimeContent = Utils.findRequiredViewAsType(source, R.id.tv_time_content, "field 'tvTimeContent'", TextView.class);
    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tvTimeTitle'", TextView.class);
    target.llTimeInvestment = Utils.findRequiredViewAsType(source, R.id.ll_time_investment, "field 'llTimeInvestment'", LinearLayout.class);
    target.llTime1 = Utils.findRequiredViewAsType(source, R.id.ll_time_1, "field 'llTime1'", LinearLayout.class);
    target.tvTime1Content = Utils.findRequiredViewAsType(source, R.id.tv_time_1_content, "field 'tvTime1Content'", TextView.class);
    target.tvTime1Title = Utils.findRequiredViewAsType(source, R.id.tv_time_1_title, "field 'tvTime1Title'", TextView.class);
    target.llTime2 = Utils.findRequiredViewAsType(source, R.id.ll_time_2, "field 'llTime2'", LinearLayout.class);
    target.tvTime2Content = Utils.findRequiredViewAsType(source, R.id.tv_time_2_content, "field 'tvTime2Content'", TextView.class);
    target.tvTime2Title = Utils.findRequiredViewAsType(source, R.id.tv_time_2_title, "field 'tvTime2Title'", TextView.class);
    target.llTime3 = Utils.findRequiredViewAsType(source, R.id.ll_time_3, "field 'llTime3'", LinearLayout.class);
    target.tvTime3Content = Utils.findRequiredViewAsType(source, R.id.tv_time_3_content, "field 'tvTime3Content'", TextView.class);
    target.tvTime3Title = Utils.findRequiredViewAsType(source, R.id.tv_time_3_title, "field 'tvTime3Title'", TextView.class);
    target.llTime4 = Utils.findRequiredViewAsType(source, R.id.ll_time_4, "field 'llTime4'", LinearLayout.class);
    target.tvTime4Content = Utils.findRequiredViewAsType(source, R.id.tv_time_4_content, "field 'tvTime4Content'", TextView.class);
    target.tvTime4Title = Utils.findRequiredViewAsType(source, R.id.tv_time_4_title, "field 'tvTime4Title'", TextView.class);
    target.llTime5 = Utils.findRequiredViewAsType(source, R.id.ll_time_5, "field 'llTime5'", LinearLayout.class);
    target.tvTime5Content = Utils.findRequiredViewAsType(source, R.id.tv_time_5_content, "field 'tvTime5Content'", TextView.class);
    target.tvTime5Title = Utils.findRequiredViewAsType(source, R.id.tv_time_5_title, "field 'tvTime5Title'", TextView.class);
    // Containers bound without listeners, typically so the activity can change them as a whole.
    target.llTypeTheSubject = Utils.findRequiredViewAsType(source, R.id.ll_type_the_subject, "field 'llTypeTheSubject'", LinearLayout.class);
    target.llRepaymentPeriod = Utils.findRequiredViewAsType(source, R.id.ll_repayment_period, "field 'llRepaymentPeriod'", LinearLayout.class);
    // The field and id spell this name yujijiaxishouyi, while the two text views below use
    // yuqijiaxishouyi. Each has to match its own id exactly.
    view = Utils.findRequiredView(source, R.id.ll_yujijiaxishouyi, "field 'llYujijiaxishouyi' and method 'onClick'");
    target.llYujijiaxishouyi = Utils.castView(view, R.id.ll_yujijiaxishouyi, "field 'llYujijiaxishouyi'", LinearLayout.class);
    llYujijiaxishouyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvYuqijiaxishouyiName = Utils.findRequiredViewAsType(source, R.id.tv_yuqijiaxishouyi_name, "field 'tvYuqijiaxishouyiName'", TextView.class);
    target.tvYuqijiaxishouyiValue = Utils.findRequiredViewAsType(source, R.id.tv_yuqijiaxishouyi_value, "field 'tvYuqijiaxishouyiValue'", TextView.class);
    // The description mentions only the method. No activity field receives this view, so the
    // activity can recognise it only by R.id.ll_error inside onClick.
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
    ZhiTouResultDetailActivity target = this.target;
    // Calling unbind twice throws instead of failing silently on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field so the activity no longer holds its views. Activity code that runs after
    // unbind and still reads these fields will hit a NullPointerException.
    target.svMain = null;
    target.btnProductType = null;
    target.errorView = null;
    target.mainTopLeft = null;
    target.tvMainTopTitle = null;
    target.tvZhuanrangXinxi = null;
    target.llPurchaseAgreement = null;
    target.llItemHuikuan = null;
    target.llZhuanrangXinxi = null;
    target.tvExpectedAnnualizedInterestRate = null;
    target.tvInvestPeriod = null;
    target.tvTypeTheSubject = null;
    target.tvTimeInvestment = null;
    target.tvPaymentMode = null;
    target.tvPaymentModeTitle = null;
    target.llPaymentMode = null;
    target.tvRepaymentPeriod = null;
    target.tvExpectedYieldName = null;
    target.tvExpectedYield = null;
    target.tvBuyMoneyName = null;
    target.tvBuyMoney = null;
    target.llProtocol = null;
    target.llProjectDetail = null;
    target.tvTranferTip = null;
    target.llTransferAgreement = null;
    target.llTime = null;
    target.tvTimeContent = null;
    target.tvTimeTitle = null;
    target.llTimeInvestment = null;
    target.llTime1 = null;
    target.tvTime1Content = null;
    target.tvTime1Title = null;
    target.llTime2 = null;
    target.tvTime2Content = null;
    target.tvTime2Title = null;
    target.llTime3 = null;
    target.tvTime3Content = null;
    target.tvTime3Title = null;
    target.llTime4 = null;
    target.tvTime4Content = null;
    target.tvTime4Title = null;
    target.llTime5 = null;
    target.tvTime5Content = null;
    target.tvTime5Title = null;
    target.llTypeTheSubject = null;
    target.llRepaymentPeriod = null;
    target.llYujijiaxishouyi = null;
    target.tvYuqijiaxishouyiName = null;
    target.tvYuqijiaxishouyiValue = null;

    // Listeners are removed through the stored Views, because the activity fields were cleared
    // above. Each pair is independent, so their order differs from the binding order without
    // effect.
    llTransferAgreementView.setOnClickListener(null);
    llTransferAgreementView = null;
    llErrorView.setOnClickListener(null);
    llErrorView = null;
    llItemHuikuanView.setOnClickListener(null);
    llItemHuikuanView = null;
    btnProductTypeView.setOnClickListener(null);
    btnProductTypeView = null;
    llProjectDetailView.setOnClickListener(null);
    llProjectDetailView = null;
    llPurchaseAgreementView.setOnClickListener(null);
    llPurchaseAgreementView = null;
    llYujijiaxishouyiView.setOnClickListener(null);
    llYujijiaxishouyiView = null;
    llZhuanrangXinxiView.setOnClickListener(null);
    llZhuanrangXinxiView = null;
    llPaymentModeView.setOnClickListener(null);
    llPaymentModeView = null;
    // The back arrow is detached last. After this, no view bound here can call onClick.
    mainTopLeftView.setOnClickListener(null);
    mainTopLeftView = null;
  }
}
