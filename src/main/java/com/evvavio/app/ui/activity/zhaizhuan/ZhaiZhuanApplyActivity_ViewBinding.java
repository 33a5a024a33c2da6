/*
 * Butterknife binder for the apply screen. It finds each required view in the given root, which is
 * the decor view by default, fills the activity's fields and routes taps on the apply button, the
 * top-left back area, the rate row and the protocol link to the activity's single onClick, which
 * switches on the view id. unbind clears the fields and detaches all four listeners, and a second
 * call throws.
 */
package com.evvavio.app.ui.activity.zhaizhuan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class ZhaiZhuanApplyActivity_ViewBinding implements Unbinder {

    private ZhaiZhuanApplyActivity target;
    /**
     * These four views carry listeners and are kept so unbind can remove them; three of them have
     * no field on the activity.
     */
    private View viewBtApply;
    private View viewMainTopLeft;
    private View viewRlSetrate;
    private View viewTransferProtocol;

    @UiThread
    public ZhaiZhuanApplyActivity_ViewBinding(ZhaiZhuanApplyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhaiZhuanApplyActivity_ViewBinding(final ZhaiZhuanApplyActivity target, View source) {
        this.target = target;

        target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
        target.tvZhuanrangPrice = Utils.findRequiredViewAsType(source, R.id.tv_zhuanrang_price, "field 'tvZhuanrangPrice'", TextView.class);
        target.tvZhuanchuPrice = Utils.findRequiredViewAsType(source, R.id.tv_zhuanchu_price, "field 'tvZhuanchuPrice'", TextView.class);
        target.tvSetrate = Utils.findRequiredViewAsType(source, R.id.tv_setrate, "field 'tvSetrate'", TextView.class);
        target.tvZhuaizhuanAllprice = Utils.findRequiredViewAsType(source, R.id.tv_zhuaizhuan_allprice, "field 'tvZhuaizhuanAllprice'", TextView.class);
        // The apply button is both a field and a click target, so it is found once as a plain view
        // and then cast, with a message naming both uses if either step fails.
        View view = Utils.findRequiredView(source, R.id.bt_apply, "field 'btApply' and method 'onClick'");
        target.btApply = Utils.castView(view, R.id.bt_apply, "field 'btApply'", Button.class);
        viewBtApply = view;
        // The debounced listener drops a tap that arrives before the previous one has been
        // handled, so a double tap on apply does not stack two confirm dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The local variable is reused for each listener-only view, and each view is saved to its
        // own field before the next lookup.
        view = Utils.findRequiredView(source, R.id.main_top_left, "method 'onClick'");
        viewMainTopLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setrate, "method 'onClick'");
        viewRlSetrate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_transfer_protocol, "method 'onClick'");
        viewTransferProtocol = view;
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
        ZhaiZhuanApplyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Because target is nulled first, a repeated unbind fails above instead of clearing the
        // fields twice.
        this.target = null;

        target.tvMainTopTitle = null;
        target.cbAgree = null;
        target.tvZhuanrangPrice = null;
        target.tvZhuanchuPrice = null;
        target.tvSetrate = null;
        target.tvZhuaizhuanAllprice = null;
        target.btApply = null;

        // Removing the listeners stops the detached views from referring to the activity.
        viewBtApply.setOnClickListener(null);
        viewBtApply = null;
        viewMainTopLeft.setOnClickListener(null);
        viewMainTopLeft = null;
        viewRlSetrate.setOnClickListener(null);
        viewRlSetrate = null;
        viewTransferProtocol.setOnClickListener(null);
        viewTransferProtocol = null;
    }
}
