/*
 * Connects PswManageActivity's annotated fields to views in its layout and routes clicks on four
 * of those views to its onClick. The constructor looks up each id under the given root view, fails
 * at once on a missing or wrongly typed view, and keeps references to the clickable views. unbind
 * then clears the activity's fields and removes those listeners, and it can succeed only once per
 * instance.
 */
package com.evvavio.app.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvavio.app.R;
import com.evvavio.app.ui.view.gestureView.UISwitchButton;

public class PswManageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private PswManageActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it; the three fields below serve the
   * same purpose.
   */
  private View viewChangeGesture;

  private View viewLoginPsw;

  private View viewJiaoyiPsw;

  private View viewMainTopLeft;

  @UiThread
  public PswManageActivity_ViewBinding(PswManageActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PswManageActivity_ViewBinding(final PswManageActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw when an id is absent from source or has the wrong type, and the
    // quoted text names the field or method in that error.
    target.uibtnGesture = Utils.findRequiredViewAsType(source, R.id.uibtn_gesture, "field 'uibtnGesture'", UISwitchButton.class);
    target.viewGesture = Utils.findRequiredView(source, R.id.view_gesture, "field 'viewGesture'");
    view = Utils.findRequiredView(source, R.id.rl_item_change_gesture, "field 'rlItemChangeGesture' and method 'onClick'");
    target.rlItemChangeGesture = Utils.castView(view, R.id.rl_item_change_gesture, "field 'rlItemChangeGesture'", RelativeLayout.class);
    viewChangeGesture = view;
    // DebouncingOnClickListener guards against repeated clicks in quick succession, so a fast
    // double tap on a row does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_loginpsw, "field 'rlItemLoginpsw' and method 'onClick'");
    target.rlItemLoginpsw = Utils.castView(view, R.id.rl_item_loginpsw, "field 'rlItemLoginpsw'", RelativeLayout.class);
    viewLoginPsw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_jiaoyipsw, "field 'rlItemJiaoyipsw' and method 'onClick'");
    target.rlItemJiaoyipsw = Utils.castView(view, R.id.rl_item_jiaoyipsw, "field 'rlItemJiaoyipsw'", RelativeLayout.class);
    viewJiaoyiPsw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llJiaoyipsw = Utils.findRequiredViewAsType(source, R.id.ll_jiaoyipsw, "field 'llJiaoyipsw'", LinearLayout.class);
    target.tvMinePswChange = Utils.findRequiredViewAsType(source, R.id.tv_mine_psw_change, "field 'tvMinePswChange'", TextView.class);
    target.ivRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_red_point, "field 'ivRedPoint'", ImageView.class);
    target.tvMainTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_top_title, "field 'tvMainTopTitle'", TextView.class);
    target.llGesture = Utils.findRequiredViewAsType(source, R.id.ll_gesture, "field 'llGesture'", LinearLayout.class);
    // The back arrow has no field, only a listener, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.main_top_left, "method 'onClick'");
    viewMainTopLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null. The fields are
   * nulled first, then each stored view loses its listener and its reference.
   */
  @Override
  @CallSuper
  public void unbind() {
    PswManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uibtnGesture = null;
    target.viewGesture = null;
    target.rlItemChangeGesture = null;
    target.rlItemLoginpsw = null;
    target.rlItemJiaoyipsw = null;
    target.llJiaoyipsw = null;
    target.tvMinePswChange = null;
    target.ivRedPoint = null;
    target.tvMainTopTitle = null;
    target.llGesture = null;

    viewChangeGesture.setOnClickListener(null);
    viewChangeGesture = null;
    viewLoginPsw.setOnClickListener(null);
    viewLoginPsw = null;
    viewJiaoyiPsw.setOnClickListener(null);
    viewJiaoyiPsw = null;
    viewMainTopLeft.setOnClickListener(null);
    viewMainTopLeft = null;
  }
}
