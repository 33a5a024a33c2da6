/*
 * Shows a modal dialog that the user cannot dismiss, with a spinning icon and a white caption over
 * a coloured panel. The view is built in onCreateView, and the endless rotation starts in onResume
 * and is ended in onDestroyView. onStart centres the window and makes its background transparent.
 * Closing the dialog is left to whoever showed it.
 */
package com.evvavio.app.ui.view.dialogfragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvavio.app.R;
import com.evvavio.base.ui.BaseDialogFragment;

/**
 * “安全验证中”提示：旋转的加载图标和提示文字，不能取消，由调用方在请求结束后关闭
 */
public class DialogSafeVarifyFragment extends BaseDialogFragment {

    private ImageView imageView;
    private ObjectAnimator rotateAnimator;

    public static DialogSafeVarifyFragment newInstance() {
        return new DialogSafeVarifyFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // With cancelable set to false, the back key does not dismiss the dialog.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast assumes the root of dialog_loading is a LinearLayout, so the caption can be
        // appended after its existing children.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.dialog_loading, container, false);
        view.setBackgroundColor(ContextCompat.getColor(inflater.getContext(), R.color.dialog_bg));
        imageView = (ImageView) view.findViewById(R.id.iv_rotate);

        TextView tipView = new TextView(inflater.getContext());
        tipView.setText("安全验证中...");
        tipView.setTextColor(Color.WHITE);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tipView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 10 dp is converted to pixels, giving 20 px at density 2.
        params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        view.addView(tipView, params);

        // The animator is created here, so it already exists when onResume starts it; each
        // one-second turn restarts from 0.
        rotateAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 359f);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and the window setup is
        // skipped then.
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            // A transparent window background means only the panel colour shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        rotateAnimator.start();
    }

    @Override
    public void onDestroyView() {
        // The animation is stopped before the view is torn down, so the endless rotation does not
        // keep running on a dropped view.
        rotateAnimator.end();
        super.onDestroyView();
    }
}
