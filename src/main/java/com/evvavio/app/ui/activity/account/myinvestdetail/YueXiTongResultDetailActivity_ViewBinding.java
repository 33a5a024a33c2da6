/*
 * Adds the llItemHuikuan binding on top of the parent binding. The constructor lets the parent
 * bind every shared view first, then binds this row to onClickSelf. unbind clears this row before
 * handing off to the parent's unbind.
 */
package com.evvavio.app.ui.activity.account.myinvestdetail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class YueXiTongResultDetailActivity_ViewBinding extends YinDingBaoResultDetailActivity_ViewBinding {
  /**
   * Kept separately because the parent's target field is private; it serves this class's own
   * double-unbind check.
   */
  private YueXiTongResultDetailActivity target;

  private View itemHuikuanView;

  @UiThread
  public YueXiTongResultDetailActivity_ViewBinding(YueXiTongResultDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YueXiTongResultDetailActivity_ViewBinding(final YueXiTongResultDetailActivity target, View source) {
    // Runs first, so a layout missing a shared view fails before ll_item_huikuan is looked up.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_item_huikuan, "field 'llItemHuikuan' and method 'onClickSelf'");
    target.llItemHuikuan = Utils.castView(view, R.id.ll_item_huikuan, "field 'llItemHuikuan'", LinearLayout.class);
    itemHuikuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSelf(v);
      }
    });
  }

  @Override
  public void unbind() {
    YueXiTongResultDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItemHuikuan = null;

    itemHuikuanView.setOnClickListener(null);
    itemHuikuanView = null;

    // Called last, after this class's own target check, so a second unbind throws here before the
    // parent is reached.
    super.unbind();
  }
}
