/*
 * Shows a dialog with one message and a single button, with the layout's title hidden. The message
 * arrives through the arguments bundle and is read in onCreate. A click runs the optional
 * ConfirmListener and then dismisses the dialog. onStart sizes the window to 80 percent of the
 * display width.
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
 * 只有一个选择的提示框：无标题，一段内容和一个“确定”按钮，点击后回调并关闭
 */
public class DialogSingleChoiceFragment extends BaseDialogFragment {

    private static final String ARG_CONTENT = "PARAM_CONTENT";

    private String content;
    /**
     * The callback is held only in a field, not in the arguments, so an instance recreated by the
     * system has no callback until setCallback is called again.
     */
    private ConfirmListener callback;

    public static DialogSingleChoiceFragment newInstance(String content) {
        DialogSingleChoiceFragment fragment = new DialogSingleChoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_CONTENT, content);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setCallback(ConfirmListener callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, content stays null.
        if (getArguments() != null) {
            content = getArguments().getString(ARG_CONTENT);
        }
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_single_confirm, container, false);
        view.findViewById(R.id.tv_title).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_message)).setText(content);
        view.findViewById(R.id.tv_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismissal; dismissAllowingStateLoss still closes the
                // dialog if the activity state has already been saved.
                if (callback != null) {
                    callback.onConfirm();
                }
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Point size = new Point();
            window.getWindowManager().getDefaultDisplay().getSize(size);
            // For a display 1080 pixels wide, the window is 864 pixels wide; its height wraps the
            // content.
            window.setLayout((int) (size.x * 0.8f), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
