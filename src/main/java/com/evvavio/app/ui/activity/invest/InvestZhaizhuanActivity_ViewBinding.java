/*
 * Binds the purchase activity's view fields to views found by id under a root view. It wires the
 * top-left image, the protocol text and the invest button to target.onViewClicked through
 * debouncing listeners. unbind clears every field and listener and can run only once per binding.
 */
package com.evvavio.app.ui.activity.invest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;
import com.evvavio.app.ui.view.KeyboardLayout;

public class InvestZhaizhuanActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which makes a second unbind throw.
     */
    private InvestZhaizhuanActivity target;
    /**
     * Together with the two fields below, keeps each clickable view so unbind can remove its
     * listener after the target fields are cleared.
     */
    private View view2131296695;
    private View view2131297085;
    private View view2131296340;

    @UiThread
    public InvestZhaizhuanActivity_ViewBinding(InvestZhaizhuanActivity target) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvestZhaizhuanActivity_ViewBinding(final InvestZhaizhuanActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is not in the layout; the description string names the
        // field and method for that error.
        view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onViewClicked'");
        target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
        view2131296695 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so one tap reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Fields without click handlers are found and cast in a single call.
        target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
        target.tvPriceInvestment = Utils.findRequiredViewAsType(source, R.id.tv_price_investment, "field 'tvPriceInvestment'", TextView.class);
        target.tvExpectedReturn = Utils.findRequiredViewAsType(source, R.id.tv_expected_return, "field 'tvExpectedReturn'", TextView.class);
        target.tvAvailableOver = Utils.findRequiredViewAsType(source, R.id.tv_available_over, "field 'tvAvailableOver'", TextView.class);
        target.tvNeedToRecharge = Utils.findRequiredViewAsType(source, R.id.tv_need_to_recharge, "field 'tvNeedToRecharge'", TextView.class);
        target.ivBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'ivBankIcon'", ImageView.class);
        target.tvBankTitle = Utils.findRequiredViewAsType(source, R.id.tv_bank_title, "field 'tvBankTitle'", TextView.class);
        target.tvBankContent = Utils.findRequiredViewAsType(source, R.id.tv_bank_content, "field 'tvBankContent'", TextView.class);
        target.llBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
        target.cbAgreeAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agree_agreement, "field 'cbAgreeAgreement'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_invest_protocol, "field 'tvInvestProtocol' and method 'onViewClicked'");
        target.tvInvestProtocol = Utils.castView(view, R.id.tv_invest_protocol, "field 'tvInvestProtocol'", TextView.class);
        view2131297085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llInvestProtocol = Utils.findRequiredViewAsType(source, R.id.ll_invest_protocol, "field 'llInvestProtocol'", LinearLayout.class);
        target.keyboardInvest = Utils.findRequiredViewAsType(source, R.id.keyboard_invest, "field 'keyboardInvest'", KeyboardLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_begin_invest, "field 'btnBeginInvest' and method 'onViewClicked'");
        target.btnBeginInvest = Utils.castView(view, R.id.btn_begin_invest, "field 'btnBeginInvest'", Button.class);
        view2131296340 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InvestZhaizhuanActivity target = this.target;
        // A second call fails here instead of silently clearing already-null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainTopLeft = null;
        target.tvMainTopTitle = null;
        target.tvPriceInvestment = null;
        target.tvExpectedReturn = null;
        target.tvAvailableOver = null;
        target.tvNeedToRecharge = null;
        target.ivBankIcon = null;
        target.tvBankTitle = null;
        target.tvBankContent = null;
        target.llBank = null;
        target.cbAgreeAgreement = null;
        target.tvInvestProtocol = null;
        target.llInvestProtocol = null;
        target.keyboardInvest = null;
        target.btnBeginInvest = null;

        // Each click listener is removed before its view reference is dropped, so the views stop
        // calling back into the released target.
        view2131296695.setOnClickListener(null);
        view2131296695 = null;
        view2131297085.setOnClickListener(null);
        view2131297085 = null;
        view2131296340.setOnClickListener(null);
        view2131296340 = null;
    }
}
