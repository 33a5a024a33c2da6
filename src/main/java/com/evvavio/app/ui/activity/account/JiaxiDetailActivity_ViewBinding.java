/*
 * Connects JiaxiDetailActivity's sixteen annotated view fields and its click handler to the views
 * in a given root, and clears them on unbind. The constructor resolves each id as a required view
 * of the expected type and gives the top-left image a debounced listener that forwards the clicked
 * view. unbind nulls every field, removes the listener and may run only once.
 */
package com.evvavio.app.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class JiaxiDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a repeated unbind fail.
   */
  private JiaxiDetailActivity target;

  /**
   * Held separately so the listener can still be removed after target.mainTopLeft is nulled.
   */
  private View mainTopLeftView;

  @UiThread
  public JiaxiDetailActivity_ViewBinding(JiaxiDetailActivity target) {
    // The one-argument form searches the window's decor view, so it needs the content view already
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiaxiDetailActivity_ViewBinding(final JiaxiDetailActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup feeds both the field and the click binding. A missing id fails with this
    // description instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    mainTopLeftView = view;
    // Repeated taps arriving faster than the debounce window are dropped, so only one back press
    // happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through because JiaxiDetailActivity.onClick checks its id
        // before going back.
        target.onClick(clicked);
      }
    });
    // Each required lookup also checks the view's type, so a layout that uses a different widget
    // class for one of these ids fails here, not later in initData.
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    target.tvTotalName = Utils.findRequiredViewAsType(source, R.id.tv_total_name, "field 'tvTotalName'", TextView.class);
    target.tvTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_total_value, "field 'tvTotalValue'", TextView.class);
    target.tvJiaxiName = Utils.findRequiredViewAsType(source, R.id.tv_jiaxi_name, "field 'tvJiaxiName'", TextView.class);
    target.tvJiaxiValue = Utils.findRequiredViewAsType(source, R.id.tv_jiaxi_value, "field 'tvJiaxiValue'", TextView.class);
    target.tvJiaxiBiliValue = Utils.findRequiredViewAsType(source, R.id.tv_jiaxi_bili_value, "field 'tvJiaxiBiliValue'", TextView.class);
    target.tvJiaxiShijianValue = Utils.findRequiredViewAsType(source, R.id.tv_jiaxi_shijian_value, "field 'tvJiaxiShijianValue'", TextView.class);
    // The two LinearLayout containers are the rows whose visibility initData toggles.
    target.llJiaxi = Utils.findRequiredViewAsType(source, R.id.ll_jiaxi, "field 'llJiaxi'", LinearLayout.class);
    target.tvJiaxiquanName = Utils.findRequiredViewAsType(source, R.id.tv_jiaxiquan_name, "field 'tvJiaxiquanName'", TextView.class);
    target.tvJiaxiquanValue = Utils.findRequiredViewAsType(source, R.id.tv_jiaxiquan_value, "field 'tvJiaxiquanValue'", TextView.class);
    target.tvJiaxiquanBiliValue = Utils.findRequiredViewAsType(source, R.id.tv_jiaxiquan_bili_value, "field 'tvJiaxiquanBiliValue'", TextView.class);
    target.tvJiaxiquanShijianValue = Utils.findRequiredViewAsType(source, R.id.tv_jiaxiquan_shijian_value, "field 'tvJiaxiquanShijianValue'", TextView.class);
    target.tvJiaxiquanRiqiValue = Utils.findRequiredViewAsType(source, R.id.tv_jiaxiquan_riqi_value, "field 'tvJiaxiquanRiqiValue'", TextView.class);
    target.llJiaxiquan = Utils.findRequiredViewAsType(source, R.id.ll_jiaxiquan, "field 'llJiaxiquan'", LinearLayout.class);
    target.llJiaxiquanRiqi = Utils.findRequiredViewAsType(source, R.id.ll_jiaxiquan_riqi, "field 'llJiaxiquanRiqi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiaxiDetailActivity target = this.target;
    // Guards against double unbind; the check happens before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to the view tree.
    target.mainTopLeft = null;
    target.tvMainTopTitle = null;
    target.tvTotalName = null;
    target.tvTotalValue = null;
    target.tvJiaxiName = null;
    target.tvJiaxiValue = null;
    target.tvJiaxiBiliValue = null;
    target.tvJiaxiShijianValue = null;
    target.llJiaxi = null;
    target.tvJiaxiquanName = null;
    target.tvJiaxiquanValue = null;
    target.tvJiaxiquanBiliValue = null;
    target.tvJiaxiquanShijianValue = null;
    target.tvJiaxiquanRiqiValue = null;
    target.llJiaxiquan = null;
    target.llJiaxiquanRiqi = null;

    // The listener is detached last, after the fields are cleared, and then the stored view
    // reference is released.
    mainTopLeftView.setOnClickListener(null);
    mainTopLeftView = null;
  }
}
