/*
 * Shows a message dialog with a single button, 80 percent of the screen wide. The factories put
 * the title, content, button text and, in newInstanceCancelable, the cancelable flag into the
 * fragment arguments. onCreate reads them back with string-resource defaults. The button runs the
 * optional ConfirmListener and then dismisses.
 */
package com.evvavio.app.ui.view.dialogfragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evvavio.app.R;
import com.evvavio.app.ui.view.dialogfragment.callback.ConfirmListener;
import com.evvavio.base.ui.BaseDialogFragment;

/**
 * Simple dialog fragment.
 *
 */
public class DialogSingleConfirmFragment extends BaseDialogFragment {

    public static final String TAG = "DialogSingleConfirmFragment";
    private static final String ARG_TITLE = "PARAM_TITLE";
    private static final String ARG_CONTENT = "PARAM_CONTENT";
    private static final String ARG_CONFIRM = "PARAM_CONFIRM";
    private static final String ARG_CANCEL = "PARAM_CANCEL";
    private TextView confirmButton;

    private String title;
    private String content;
    private String confirmText;
    /**
     * Not stored in the arguments; a recreated dialog has no callback until setCallback is called
     * again.
     */
    private ConfirmListener callback;
    private boolean cancelable = true;

    /**
     * 初始化DialogSingleConfirmFragment.
     *
     * @param content Dialog的内容
     * @param confirm 按钮的文字
     */
    public static DialogSingleConfirmFragment newInstanceWithoutTitle(String content, String confirm) {
        // Passes a null title, which onCreate's defaulted getString turns into the
        // R.string.dialog_top_tip text.
        return newInstance(null, content, confirm);
    }

    public static DialogSingleConfirmFragment newInstance(String title, String content, String confirm) {
        DialogSingleConfirmFragment instance = new DialogSingleConfirmFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TITLE, title);
        bundle.putString(ARG_CONTENT, content);
        bundle.putString(ARG_CONFIRM, confirm);
        instance.setArguments(bundle);
        return instance;
    }

    public static DialogSingleConfirmFragment newInstanceCancelable(String title, String content, String confirm, boolean cancelable) {
        DialogSingleConfirmFragment instance = new DialogSingleConfirmFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TITLE, title);
        bundle.putString(ARG_CONTENT, content);
        bundle.putString(ARG_CONFIRM, confirm);
        bundle.putBoolean(ARG_CANCEL, cancelable);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getString with a default returns the default for a missing key or a null
            // value, so the title and button text are never null when arguments exist.
            title = getArguments().getString(ARG_TITLE, getString(R.string.dialog_top_tip));
            content = getArguments().getString(ARG_CONTENT);
            confirmText = getArguments().getString(ARG_CONFIRM, getString(R.string.dialog_confirm));
            // Only newInstanceCancelable stores this flag; the other factories leave it out, so it
            // reads true.
            cancelable = getArguments().getBoolean(ARG_CANCEL, true);
        }
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_single_confirm, container, false);
        TextView titleTextView = (TextView) view.findViewById(R.id.tv_title);
        TextView messageView = (TextView) view.findViewById(R.id.tv_message);
        confirmButton = (TextView) view.findViewById(R.id.tv_click);
        // The title is null only when the fragment has no arguments, because onCreate otherwise
        // fills in a default.
        if (title == null) {
            titleTextView.setVisibility(View.GONE);
        } else {
            titleTextView.setText(title);
        }
        messageView.setText(content);
        confirmButton.setText(confirmText);
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The width is 80 percent of the display width, truncated: a display 1079 pixels wide
            // gives 863.2, so 863. The height follows the content.
            Point size = new Point();
            window.getWindowManager().getDefaultDisplay().getSize(size);
            window.setLayout((int) (size.x * 0.8f), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Applied on every start, so the cancelable choice from the arguments also holds after
        // recreation.
        setCancelable(cancelable);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
                dismissAllowingStateLoss();
            }
        });
    }

    public void setCallback(ConfirmListener callback) {
        this.callback = callback;
    }
}
