/*
 * Butter Knife-style binding for ExtraActivity. The constructor finds the required views in the
 * source view, stores two of them in the activity's fields and routes both clickable views to
 * target.onClick through debouncing listeners. The clickable views are also kept here so that
 * unbind can detach their listeners. unbind clears the activity fields and works once; a second
 * call throws.
 */
package com.evvavio.app.ui.activity.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

/**
 * Binds the debug page. The file viewer row and the back arrow route to onClick.
 */
public class ExtraActivity_ViewBinding implements Unbinder {
  private ExtraActivity target;

  private View fileViewerView;

  private View mainTopLeftView;

  @UiThread
  public ExtraActivity_ViewBinding(ExtraActivity target) {
    // With no explicit source view, lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtraActivity_ViewBinding(final ExtraActivity target, View source) {
    this.target = target;

    View view;
    // This is a required lookup: if the view is missing, Utils throws, and the quoted text names
    // the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.main_top_left, "field 'mainTopLeft' and method 'onClick'");
    target.mainTopLeft = Utils.castView(view, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    mainTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    // The file viewer row only needs a click listener, so the activity has no field for it. Only
    // this local reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.tv_extra_file_viewer, "method 'onClick'");
    fileViewerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtraActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTopLeft = null;
    target.tvMainTopTitle = null;

    fileViewerView.setOnClickListener(null);
    fileViewerView = null;
    mainTopLeftView.setOnClickListener(null);
    mainTopLeftView = null;
  }
}
