/*
 * Connects UnBindCardResultActivity to its layout. The constructors fill the activity's title,
 * icon, status, error block, button and spacer fields. Clicks on the retry button, the
 * return-to-account button and the service text go to the activity's onClick. Only the retry
 * button is both a field and a click target; the other two get a listener but no field. unbind
 * clears the fields and detaches the three listeners.
 */
package com.evvavio.app.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;

public class UnBindCardResultActivity_ViewBinding implements Unbinder {
  private UnBindCardResultActivity target;

  /**
   * The three clickable views are held here only so unbind can remove their listeners.
   */
  private View viewReunbind;

  private View viewReturnMyInfo;

  private View viewKefu;

  @UiThread
  public UnBindCardResultActivity_ViewBinding(UnBindCardResultActivity target) {
    // Uses the decor view as the search root, so the content view must be set before this runs or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnBindCardResultActivity_ViewBinding(final UnBindCardResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    target.mainTopLeft = Utils.findRequiredViewAsType(source, R.id.main_top_left, "field 'mainTopLeft'", ImageView.class);
    target.tvUnbindStatus = Utils.findRequiredViewAsType(source, R.id.tv_unbind_status, "field 'tvUnbindStatus'", TextView.class);
    target.ivUnbindStatusIcon = Utils.findRequiredViewAsType(source, R.id.iv_unbind_status_icon, "field 'ivUnbindStatusIcon'", ImageView.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_reunbind, "field 'btReunbind' and method 'onClick'");
    target.btReunbind = Utils.castView(view, R.id.bt_reunbind, "field 'btReunbind'", Button.class);
    viewReunbind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Looked up as a plain View with no cast, since the activity field is typed View.
    target.viewBlank = Utils.findRequiredView(source, R.id.view_blank, "field 'viewBlank'");
    // Each click target is a required view; a missing id throws, with a description naming
    // onClick.
    view = Utils.findRequiredView(source, R.id.bt_returnmyinfo, "method 'onClick'");
    viewReturnMyInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "method 'onClick'");
    viewKefu = view;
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
    UnBindCardResultActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainTopTitle = null;
    target.mainTopLeft = null;
    target.tvUnbindStatus = null;
    target.ivUnbindStatusIcon = null;
    target.llError = null;
    target.btReunbind = null;
    target.viewBlank = null;

    // Removing the listeners releases the anonymous listeners that hold the activity, so the views
    // no longer keep it reachable.
    viewReunbind.setOnClickListener(null);
    viewReunbind = null;
    viewReturnMyInfo.setOnClickListener(null);
    viewReturnMyInfo = null;
    viewKefu.setOnClickListener(null);
    viewKefu = null;
  }
}
