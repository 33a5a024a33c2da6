/*
 * Shows a message with a primary button and an optional secondary button, configured through the
 * arguments bundle. The cancelable flag controls both whether the left button is shown and whether
 * back press or an outside touch can dismiss the dialog; both are applied in onStart. Either
 * button dismisses first and then notifies the listener: the right button sends the positive
 * callback and the left button the negative one.
 */
package com.evvavio.app.ui.view.dialogfragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.evvavio.app.R;
import com.evvavio.app.ui.view.dialogfragment.callback.ActionListener;
import com.evvavio.base.ui.BaseDialogFragment;

public class DialogForceTipFragment extends BaseDialogFragment {

    public static final String TAG = "DialogForceTipFragment";
    private static final String MSG_KEY = "PARAM_msg";
    private static final String BTN_KEY = "PARAM_btn";
    private static final String CANCELABLE_KEY = "PARAM_isCancelable";

    private String msg, btnText;
    private TextView rightButton;
    private boolean cancelable;
    private TextView leftButton;



    /**
     * Defaults to cancelable, so the left button shows and back press can dismiss the dialog.
     */
    public static DialogForceTipFragment newInstance(String msg, String btnText) {
        return newInstanceWithCancelable(msg, btnText, true);
    }

    public static DialogForceTipFragment newInstanceWithCancelable(String msg, String btnText, boolean isCancelable) {
        DialogForceTipFragment fragment = new DialogForceTipFragment();
        Bundle args = new Bundle();
        args.putString(MSG_KEY, msg);
        args.putString(BTN_KEY, btnText);
        args.putBoolean(CANCELABLE_KEY,isCancelable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            msg = getArguments().getString(MSG_KEY);
            btnText = getArguments().getString(BTN_KEY);
            // A missing key reads as false, and with no arguments at all the field also keeps
            // false.
            cancelable = getArguments().getBoolean(CANCELABLE_KEY);
        }
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_force_tip, container, false);
        TextView contentView = (TextView) rootView.findViewById(R.id.tv_message);
        rightButton = (TextView) rootView.findViewById(R.id.tv_Right);
        leftButton = (TextView) rootView.findViewById(R.id.tv_left);


        contentView.setText(msg);
        // Only the right button gets a label; the left button keeps its layout text.
        rightButton.setText(btnText);
        return rootView;
    }
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Point size = new Point();
            Display display = window.getWindowManager().getDefaultDisplay();
            display.getSize(size);
            // 80% of the display width; for example, 1440 pixels gives 1152.
            int width = (int) (size.x * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Applied on every start, after the view exists. When false, the left button is removed
        // from the layout and setCancelable blocks dismissal by back press and outside touch.
        leftButton.setVisibility(cancelable?View.VISIBLE:View.GONE);
        setCancelable(cancelable);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Dismissal is requested before the listener runs, the reverse of the order in the other
        // confirm dialogs, and it is allowed even after state has been saved.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onPositiveClick();
                }
            }
        });
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onNegativeClick();
                }
            }
        });
    }

    /**
     * Optional; when null, button clicks only close the dialog.
     */
    private ActionListener listener;

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }
}
