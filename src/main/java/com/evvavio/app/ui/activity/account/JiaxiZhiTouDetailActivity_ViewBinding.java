/*
 * Binds the views of a JiaxiZhiTouDetailActivity into its fields and routes back-button clicks to
 * the activity's onClick, then undoes this in unbind. The constructor looks up each id through
 * Butter Knife's Utils, which throws if a required view is missing or has the wrong type. unbind
 * nulls every bound field and removes the listener, and can run only once per binding.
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

public class JiaxiZhiTouDetailActivity_ViewBinding implements Unbinder {
  private JiaxiZhiTouDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  private View mainTopLeftView;

  @UiThread
  public JiaxiZhiTouDetailActivity_ViewBinding(JiaxiZhiTouDetailActivity target) {
    // Uses the window's decor view as the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiaxiZhiTouDetailActivity_ViewBinding(final JiaxiZhiTouDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is found once and used twice: it is cast into the mainTopLeft field and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    mainTopLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding one to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    target.tvYuqijiaxishouyiName = Utils.findRequiredViewAsType(source, R.id.tv_yuqijiaxishouyi_name, "field 'tvYuqijiaxishouyiName'", TextView.class);
    target.tvYuqijiaxishouyiValue = Utils.findRequiredViewAsType(source, R.id.tv_yuqijiaxishouyi_value, "field 'tvYuqijiaxishouyiValue'", TextView.class);
    target.tvJiaxibiliValue = Utils.findRequiredViewAsType(source, R.id.tv_jiaxibili_value, "field 'tvJiaxibiliValue'", TextView.class);
    target.tvJiaxishijianValue = Utils.findRequiredViewAsType(source, R.id.tv_jiaxishijian_value, "field 'tvJiaxishijianValue'", TextView.class);
    target.llRiqi = Utils.findRequiredViewAsType(source, R.id.ll_riqi, "field 'llRiqi'", LinearLayout.class);
    target.tvJiaxiriqiValue = Utils.findRequiredViewAsType(source, R.id.tv_jiaxiriqi_value, "field 'tvJiaxiriqiValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiaxiZhiTouDetailActivity target = this.target;
    // A second unbind call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTopLeft = null;
    target.tvMainTopTitle = null;
    target.tvYuqijiaxishouyiName = null;
    target.tvYuqijiaxishouyiValue = null;
    target.tvJiaxibiliValue = null;
    target.tvJiaxishijianValue = null;
    target.llRiqi = null;
    target.tvJiaxiriqiValue = null;

    // The listener is removed through the stored view because the activity's field has already
    // been cleared above.
    mainTopLeftView.setOnClickListener(null);
    mainTopLeftView = null;
  }
}
