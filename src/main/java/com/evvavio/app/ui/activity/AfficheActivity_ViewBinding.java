/*
 * Connects AfficheActivity's button and WebView fields to views from its layout and routes button
 * clicks to onViewClicked through a debouncing listener. unbind clears both fields and the
 * listener, and it throws if called twice.
 */
package com.evvavio.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class AfficheActivity_ViewBinding implements Unbinder {
  private AfficheActivity target;

  private View viewAfficheButton;

  @UiThread
  public AfficheActivity_ViewBinding(AfficheActivity target) {
    // When no root is given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfficheActivity_ViewBinding(final AfficheActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.affiche_button, "field 'afficheButton' and method 'onViewClicked'");
    target.afficheButton = Utils.castView(view, R.id.affiche_button, "field 'afficheButton'", Button.class);
    viewAfficheButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The WebView gets no click binding, so only the button's listener needs removing in unbind.
    target.afficheWebView = Utils.findRequiredViewAsType(source, R.id.affiche_webView, "field 'afficheWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfficheActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.afficheButton = null;
    target.afficheWebView = null;

    viewAfficheButton.setOnClickListener(null);
    viewAfficheButton = null;
  }
}
