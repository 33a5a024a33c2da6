/*
 * Connects OpenAccountSuccessActivity's six view fields to the views of its layout and wires the
 * bottom button's click. bind looks up each id under source, failing when any is absent, casts the
 * view to the field's type and stores it on the target. unbind sets those same six fields back to
 * null so the activity no longer holds the views.
 */
package com.evvavio.app.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvavio.app.R;

public class OpenAccountSuccessActivity$$ViewBinder<T extends com.evvavio.app.ui.activity.login.OpenAccountSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft'");
    target.mainTopLeft = finder.castView(view, R.id.main_top_left, "field 'mainTopLeft'");
    view = finder.findRequiredView(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'");
    target.tvMainTopTitle = finder.castView(view, R.id.tv_main_top_title, "field 'tvMainTopTitle'");
    view = finder.findRequiredView(source, R.id.iv_open_status_icon, "field 'ivOpenStatusIcon'");
    target.ivOpenStatusIcon = finder.castView(view, R.id.iv_open_status_icon, "field 'ivOpenStatusIcon'");
    view = finder.findRequiredView(source, R.id.tv_open_status, "field 'tvOpenStatus'");
    target.tvOpenStatus = finder.castView(view, R.id.tv_open_status, "field 'tvOpenStatus'");
    view = finder.findRequiredView(source, R.id.tv_open_status_hint, "field 'tvOpenStatusHint'");
    target.tvOpenStatusHint = finder.castView(view, R.id.tv_open_status_hint, "field 'tvOpenStatusHint'");
    // The description names both the field and the onClick method, so an error for a missing
    // button reports that both depend on it.
    view = finder.findRequiredView(source, R.id.bt_openAccount, "field 'btOpenAccount' and method 'onClick'");
    target.btOpenAccount = finder.castView(view, R.id.bt_openAccount, "field 'btOpenAccount'");
    // The listener is given this binder and the target activity.
    view.setOnClickListener(new OpenClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mainTopLeft = null;
    target.tvMainTopTitle = null;
    target.ivOpenStatusIcon = null;
    target.tvOpenStatus = null;
    target.tvOpenStatusHint = null;
    target.btOpenAccount = null;
  }
}
