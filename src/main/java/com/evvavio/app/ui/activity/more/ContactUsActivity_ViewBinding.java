/*
 * Looks up the contact page's views in a root view and binds the back arrow, the title and the
 * phone text into the activity. It also attaches debouncing listeners to the back arrow and to the
 * phone row, and both listeners call the activity's onClick. The phone row has no activity field,
 * so only the View stored here lets unbind remove its listener. unbind nulls the fields, detaches
 * both listeners and throws if it is called again.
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
 * Binds the contact page. The phone row and the back arrow route to onClick.
 */
public class ContactUsActivity_ViewBinding implements Unbinder {
  private ContactUsActivity target;

  private View contactPhoneView;

  private View mainTopLeftView;

  @UiThread
  public ContactUsActivity_ViewBinding(ContactUsActivity target) {
    // The lookups search the whole window through the decor view, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup that throws when the id is absent or is not an ImageView.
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
    // Display-only. The activity reads this view's text when the phone row is tapped.
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvContactPhone'", TextView.class);
    // Bound only for its click. The activity sees it solely as R.id.rl_contact_phone in onClick.
    view = Utils.findRequiredView(source, R.id.rl_contact_phone, "method 'onClick'");
    contactPhoneView = view;
    // The debouncing base class ignores a tap that comes while the previous one is still pending,
    // so a double tap does not start dialing twice.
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
    ContactUsActivity target = this.target;
    // Repeated unbind calls throw here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTopLeft = null;
    target.tvMainTopTitle = null;
    target.tvContactPhone = null;

    // The listeners are cleared through the stored Views, because rl_contact_phone has no activity
    // field that could reach it.
    contactPhoneView.setOnClickListener(null);
    contactPhoneView = null;
    mainTopLeftView.setOnClickListener(null);
    mainTopLeftView = null;
  }
}
