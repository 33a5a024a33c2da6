/*
 * ButterKnife binder that fills RechargeBankListActivity's three view fields from the inflated
 * layout and clears them again on unbind. findRequiredView throws an exception naming the quoted
 * field if an id is missing from the layout.
 */
package com.evvavio.app.ui.activity.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvavio.app.R;

public class RechargeBankListActivity$$ViewBinder<T extends com.evvavio.app.ui.activity.account.RechargeBankListActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
		target.mainTopLeft = finder.castView(view, R.id.main_top_left, "field 'mainTopLeft'");
		// Only the back button gets a listener; DebouncingOnClickListener drops rapid repeat
		// clicks before forwarding to target.onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		target.tvMainTopTitle = finder.castView(finder.findRequiredView(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'"), R.id.tv_main_top_title, "field 'tvMainTopTitle'");
		target.rvBankList = finder.castView(finder.findRequiredView(source, R.id.rv_bank_list, "field 'rvBankList'"), R.id.rv_bank_list, "field 'rvBankList'");
	}

	@Override public void unbind(T target) {
		// Nulling the fields releases the views so the activity no longer holds them after unbind.
		target.mainTopLeft = null;
		target.tvMainTopTitle = null;
		target.rvBankList = null;
	}
}
