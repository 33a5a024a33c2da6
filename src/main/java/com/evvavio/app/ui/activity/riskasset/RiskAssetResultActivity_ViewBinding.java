/*
 * Connects RiskAssetResultActivity's annotated fields to the views of its layout and routes clicks
 * on the back icon and the retake button to its onClick. The constructor looks up and casts every
 * view once. It keeps the two clickable views so that unbind can later detach their listeners and
 * clear every field.
 */
package com.evvavio.app.ui.activity.riskasset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class RiskAssetResultActivity_ViewBinding implements Unbinder {
  private RiskAssetResultActivity activity;

  private View mainTopLeftView;

  private View btnReassetView;

  @UiThread
  public RiskAssetResultActivity_ViewBinding(RiskAssetResultActivity activity) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this is created.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RiskAssetResultActivity_ViewBinding(final RiskAssetResultActivity target,
      View source) {
    this.activity = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is missing from the
    // layout, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    mainTopLeftView = view;
    // Debouncing listeners drop rapid repeat clicks, so a double tap does not open the web page
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_reasset, "field 'btn_reasset' and method 'onClick'");
    target.btn_reasset = Utils.castView(view, R.id.btn_reasset, "field 'btn_reasset'", Button.class);
    btnReassetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_risk_type = Utils.findRequiredViewAsType(source, R.id.tv_risk_type, "field 'tv_risk_type'", TextView.class);
    target.tv_risk_grade = Utils.findRequiredViewAsType(source, R.id.tv_risk_grade, "field 'tv_risk_grade'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiskAssetResultActivity target = this.activity;
    // Calling unbind a second time is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mainTopLeft = null;
    target.tvMainTopTitle = null;
    target.btn_reasset = null;
    target.tv_risk_type = null;
    target.tv_risk_grade = null;

    mainTopLeftView.setOnClickListener(null);
    mainTopLeftView = null;
    btnReassetView.setOnClickListener(null);
    btnReassetView = null;
  }
}
