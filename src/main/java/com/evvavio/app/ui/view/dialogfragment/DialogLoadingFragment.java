/*
 * Shows a spinning image as a loading indicator in a transparent, undimmed dialog centred on the
 * screen. onCreateView inflates the layout and calls setupAnimator, which styles the window and
 * builds an endlessly repeating rotation. onResume starts the rotation and onDestroyView ends it.
 * The cancelable argument decides whether back press can cancel the dialog, and any cancellation
 * is reported to DialogCancelListener.
 */
package com.evvavio.app.ui.view.dialogfragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.evvavio.app.R;
import com.evvavio.app.commom.util.LogUtil;
import com.evvavio.app.ui.view.dialogfragment.callback.DialogCancelListener;
import com.evvavio.base.ui.BaseDialogFragment;

public class DialogLoadingFragment extends BaseDialogFragment {

    public static final String TAG = "DialogLoadingFragment";
    private static final String CANCELABLE_KEY = "PARAM_CANCELABLE";

    private ImageView imageView;
    private ObjectAnimator rotateAnimator;
    /**
     * True when no arguments are supplied; newInstance always overwrites it.
     */
    private boolean cancelable = true;
    private DialogCancelListener cancelListener;

    public void setCancelListener(DialogCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public static DialogLoadingFragment newInstance(boolean cancelable) {
        DialogLoadingFragment fragment = new DialogLoadingFragment();
        Bundle args = new Bundle();
        args.putBoolean(CANCELABLE_KEY, cancelable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.logWarning(TAG, "onCreate");

        if (getArguments() != null) {
            cancelable = getArguments().getBoolean(CANCELABLE_KEY);
        }
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        LogUtil.logWarning(TAG, "onCreateView");

        View view = inflater.inflate(R.layout.dialog_loading, container, false);
        imageView = (ImageView) view.findViewById(R.id.iv_rotate);
        setupAnimator();
        return view;
    }

    /**
     * Window styling runs only if a dialog exists at this point. The animator is built either way,
     * and it must exist before onResume starts it.
     */
    public void setupAnimator() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Outside touches never dismiss the dialog, while back press follows the cancelable
            // flag.
            dialog.setCanceledOnTouchOutside(false);
            setCancelable(cancelable);
        }

        // One turn from 0 to 359 degrees takes 1000 ms at constant speed and restarts from 0 each
        // cycle without end.
        rotateAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 359f);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * Reached when the dialog is cancelled, for example by back press while cancelable; an
     * explicit dismissal does not call it.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.logWarning(TAG, "onResume");
        rotateAnimator.start();
    }

    @Override
    public void onDestroyView() {
        LogUtil.logWarning(TAG, "onDestroyView");
        // Ending the infinite animator stops it before the view is torn down, and the view's own
        // property animator is cancelled as well.
        rotateAnimator.end();
        imageView.animate().cancel();
        super.onDestroyView();
    }
}
