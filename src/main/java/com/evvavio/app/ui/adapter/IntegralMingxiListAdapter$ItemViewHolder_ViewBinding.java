/*
 * Finds the five views of one points-history row by id and stores them in
 * IntegralMingxiListAdapter.ItemViewHolder. unbind clears them again and may run only once per
 * instance.
 */
package com.evvavio.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class IntegralMingxiListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private IntegralMingxiListAdapter.ItemViewHolder target;

  @UiThread
  public IntegralMingxiListAdapter$ItemViewHolder_ViewBinding(IntegralMingxiListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // The two top views are fetched as plain View with no type check, matching their declared
    // type. The three text fields must be TextView instances, or the lookup throws.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.viewTop1 = Utils.findRequiredView(source, R.id.view_top1, "field 'viewTop1'");
    target.tvIntegraltitle = Utils.findRequiredViewAsType(source, R.id.tv_integraltitle, "field 'tvIntegraltitle'", TextView.class);
    target.tvIntegraltime = Utils.findRequiredViewAsType(source, R.id.tv_integraltime, "field 'tvIntegraltime'", TextView.class);
    target.tvIntegralscore = Utils.findRequiredViewAsType(source, R.id.tv_integralscore, "field 'tvIntegralscore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralMingxiListAdapter.ItemViewHolder target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.viewTop1 = null;
    target.tvIntegraltitle = null;
    target.tvIntegraltime = null;
    target.tvIntegralscore = null;
  }
}
