/*
 * Connects an InvestTabFragment to its inflated layout: bind looks up four required views by id,
 * casts each into the matching target field, and routes clicks on the ll_error view through a
 * debouncing click listener to target.onClick; unbind later nulls the four view fields.
 */
package com.evvavio.app.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.evvavio.app.R;

public class InvestTabFragment$$ViewBinder<T extends com.evvavio.app.ui.fragment.InvestTabFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override 
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.ptr_list, "field 'ptrList'");
    target.ptrList = finder.castView(view, R.id.ptr_list, "field 'ptrList'");
    view = finder.findRequiredView(source, R.id.fl_blank, "field 'flBlank'");
    target.flBlank = finder.castView(view, R.id.fl_blank, "field 'flBlank'");
    view = finder.findRequiredView(source, R.id.error_view, "field 'errorView'");
    target.errorView = finder.castView(view, R.id.error_view, "field 'errorView'");
    // The ll_error view is looked up only to attach the listener; it is not kept in a field, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_error, "method 'onClick'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // The debouncing listener drops taps that come too close together, so a quick double tap
          // on the error area does not start two refreshes.
          target.onClick();
        }
      });
  }

  @Override 
  @SuppressWarnings("unchecked")
  public void unbind(T target) {
    target.rvList = null;
    target.ptrList = null;
    target.flBlank = null;
    target.errorView = null;
  }
}
