/*
 * Shows a reward message with a confirm button and a close icon. The content, an optional button
 * label and an HTML flag travel in the arguments bundle. onCreate reads them, and onCreateView
 * renders the content either as parsed HTML or as plain text. The confirm button notifies
 * ConfirmListener and then dismisses, while the close icon dismisses without a callback. onStart
 * clears the window background and blocks cancellation by back press and outside touch.
 */
package com.evvavio.app.ui.view.dialogfragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvavio.app.R;
import com.evvavio.app.ui.view.dialogfragment.callback.ConfirmListener;
import com.evvavio.base.ui.BaseDialogFragment;

public class DialogInvestShareRewardFragment extends BaseDialogFragment {

    public static final String TAG = "DialogInvestShareRewardFragment";

    private static final String CONTENT_KEY = "PARAM_CONTENT";
    private static final String BUTTON_TEXT_KEY = "PARAM_BUTTON_TEXT";
    private static final String HTML_KEY = "PARAM_IS_HTML";

    private String content;
    private String buttonText;
    /**
     * Starts true, so content is treated as HTML even when no arguments were set.
     */
    private boolean isContentFromHtml = true;

    private TextView textView;
    private TextView buttonView;
    private ImageView closeView;

    /**
     * Stores only the content; the missing HTML flag reads as true in onCreate, and the missing
     * button label leaves the layout's text in place.
     */
    public static DialogInvestShareRewardFragment newInstance(String content) {
        DialogInvestShareRewardFragment fragment = new DialogInvestShareRewardFragment();
        Bundle args = new Bundle();
        args.putString(CONTENT_KEY, content);
        fragment.setArguments(args);
        return fragment;
    }

    public static DialogInvestShareRewardFragment newInstanceWithContent(String title,
                                                                         String content,
                                                                         String buttonText,
                                                                         boolean isContentFromHtml) {
        // The content, button text and HTML flag reach the arguments bundle.
        DialogInvestShareRewardFragment fragment = new DialogInvestShareRewardFragment();
        Bundle args = new Bundle();
        args.putString(CONTENT_KEY, content);
        args.putString(BUTTON_TEXT_KEY, buttonText);
        args.putBoolean(HTML_KEY, isContentFromHtml);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            content = getArguments().getString(CONTENT_KEY);
            buttonText = getArguments().getString(BUTTON_TEXT_KEY);
            // Defaults to true when the key is absent, matching the field's initial value.
            isContentFromHtml = getArguments().getBoolean(HTML_KEY, true);
        }
        // Removes the platform title bar so the layout fills the window.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_invest_share_reward, container, false);
        textView = (TextView) rootView.findViewById(R.id.tv_text);
        buttonView = (TextView) rootView.findViewById(R.id.tv_button);
        closeView = (ImageView) rootView.findViewById(R.id.iv_close);

        // When flagged as HTML, the content is parsed as HTML, so it may contain markup.
        if (isContentFromHtml) {
            textView.setText(Html.fromHtml(content));
        } else {
            textView.setText(content);
        }
        // A null label keeps whatever text the layout defines for the button.
        if (buttonText != null) {
            buttonView.setText(buttonText);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Zero is a fully transparent colour, which removes the default dialog background.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCanceledOnTouchOutside(false);
        }
        // With cancellation disabled, the dialog closes through its buttons' click handlers.
        setCancelable(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener runs before dismissal is requested.
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismissAllowingStateLoss();
            }
        });

        // Closing skips the listener entirely.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Optional; when null, confirm simply dismisses the dialog.
     */
    private ConfirmListener listener;

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }
}
