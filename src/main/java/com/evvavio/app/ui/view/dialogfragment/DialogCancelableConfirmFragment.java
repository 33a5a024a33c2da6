/*
 * Shows a two-button confirmation dialog with an optional title, a message and customisable button
 * labels, all passed in through the arguments bundle by the factory methods. onCreate resolves the
 * strings, falling back to string resources for the title and the buttons, and onCreateView writes
 * them into the inflated layout. onViewCreated wires the right button to the positive callback and
 * the left button to the negative one, and each click then dismisses the dialog. onStart makes the
 * window background transparent and sizes the window to 80% of the display width.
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

public class DialogCancelableConfirmFragment extends BaseDialogFragment {

    public static final String TAG = "DialogCancelableConfirmFragment";

    private static final String TITLE_KEY = "PARAM_TITLE";
    private static final String CONTENT_KEY = "PARAM_CONTENT";
    private static final String CONFIRM_KEY = "PARAM_CONFIRM";
    private static final String CANCEL_KEY = "PARAM_CANCEL";


    private String title;
    private String content;
    private String confirmText;
    private String cancelText;

    private TextView rightButton;
    private TextView leftButton;

    /**
     * Builds the dialog without an explicit title; the null title later resolves to the default
     * tip string in onCreate.
     */
    public static DialogCancelableConfirmFragment newInstance(String content
            , String confirmText
            , String cancelText) {
        return newInstanceWithCancel(null, content, confirmText, cancelText);
    }

    public static DialogCancelableConfirmFragment newInstanceWithCancel(String title,
                                                                        String content,
                                                                        String confirmText,
                                                                        String cancelText) {
        DialogCancelableConfirmFragment fragment = new DialogCancelableConfirmFragment();
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        args.putString(CONTENT_KEY, content);
        args.putString(CONFIRM_KEY, confirmText);
        args.putString(CANCEL_KEY, cancelText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getString returns the default both for a missing key and for a stored null,
            // so a null title or button label from the factory is replaced by the resource string.
            title = getArguments().getString(TITLE_KEY, getContext().getString(R.string.dialog_top_tip));
            // Content has no fallback and may stay null, which leaves the message view empty.
            content = getArguments().getString(CONTENT_KEY);
            confirmText = getArguments().getString(CONFIRM_KEY, getContext().getString(R.string.confirm));
            cancelText = getArguments().getString(CANCEL_KEY, getContext().getString(R.string.cancel));
        }
        // STYLE_NO_TITLE removes the platform title bar; the layout supplies its own title view.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_two_click_confirm, container, false);
        TextView titleView = (TextView) rootView.findViewById(R.id.tv_title);
        TextView contentView = (TextView) rootView.findViewById(R.id.tv_message);
        leftButton = (TextView) rootView.findViewById(R.id.tv_left);
        rightButton = (TextView) rootView.findViewById(R.id.tv_Right);

        // The title view is hidden only when no title string was resolved.
        if (title == null) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }

        contentView.setText(content);
        leftButton.setText(cancelText);
        rightButton.setText(confirmText);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is notified before dismissal, and dismissAllowingStateLoss lets the click
        // close the dialog even after state has been saved.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onPositiveClick();
                }
                dismissAllowingStateLoss();
            }
        });

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onNegativeClick();
                }
                dismissAllowingStateLoss();
            }
        });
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
            // For example, a 1080-pixel-wide display gives an 864-pixel dialog, while the height
            // follows the content.
            int width = (int) (size.x * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Held only as a field and not in the arguments, so it must be set again on any new instance
     * the framework recreates.
     */
    private ActionListener listener;

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }
}
