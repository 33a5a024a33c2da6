/*
 * Shows a share prompt with HTML-formatted text, an optional tip, a share button and a close icon.
 * The three strings come from the arguments bundle and are also written to the saved state. The
 * share button only calls ShareListener and leaves the dialog open. Closing happens through the
 * close icon, since onStart disables cancellation by back press and outside touch.
 */
package com.evvavio.app.ui.view.dialogfragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvavio.app.R;
import com.evvavio.base.ui.BaseDialogFragment;

/**
 * 理财分享弹窗
 */
public class DialogInvestShareFragment extends BaseDialogFragment {

    public static final String TAG = "DialogInvestShareFragment";

    private static final String TEXT_KEY = "PARAM_TEXT";
    private static final String TIP_KEY = "PARAM_TIP";
    private static final String BUTTON_KEY = "PARAM_BUTTON";

    private String text;
    private String tip;
    private String buttonText;

    private TextView textView;
    private TextView tipView;
    private TextView buttonView;
    private ImageView closeView;

    /**
     * All three strings go into the arguments bundle; text is later parsed as HTML, so it may
     * carry markup.
     */
    public static DialogInvestShareFragment newInstance(String text,
                                                        String tip,
                                                        String buttonText) {
        DialogInvestShareFragment fragment = new DialogInvestShareFragment();
        Bundle args = new Bundle();
        args.putString(TEXT_KEY, text);
        args.putString(TIP_KEY, tip);
        args.putString(BUTTON_KEY, buttonText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle dataSource = (savedInstanceState == null) ? getArguments() : savedInstanceState;
        if (dataSource != null) {
            text = getArguments().getString(TEXT_KEY);
            tip = getArguments().getString(TIP_KEY);
            buttonText = getArguments().getString(BUTTON_KEY);
        }

        // Removes the platform title bar; the layout provides the whole content.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_invest_share, container, false);

        textView = (TextView) rootView.findViewById(R.id.tv_text);
        tipView = (TextView) rootView.findViewById(R.id.tv_tip);
        buttonView = (TextView) rootView.findViewById(R.id.tv_button);
        closeView = (ImageView) rootView.findViewById(R.id.iv_close);

        // Html.fromHtml turns the markup in text into styled spans before display.
        textView.setText(Html.fromHtml(text));
        // A null or empty tip hides its view instead of showing a blank line.
        if (TextUtils.isEmpty(tip)) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setText(tip);
        }
        buttonView.setText(buttonText);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        // Sharing does not dismiss the dialog; the caller decides when to close it.
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null) {
                    shareListener.share();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // A ColorDrawable of 0 is fully transparent, so the layout's own shape shows without
            // the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCanceledOnTouchOutside(false);
        }
        // Together with the outside-touch setting, this leaves the close icon as the only built-in
        // way to dismiss the dialog.
        setCancelable(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the current strings under the same keys the arguments use.
        outState.putString(TEXT_KEY, text);
        outState.putString(TIP_KEY, tip);
        outState.putString(BUTTON_KEY, buttonText);

        super.onSaveInstanceState(outState);
    }

    private ShareListener shareListener;

    public void setShareListener(ShareListener listener) {
        this.shareListener = listener;
    }

    /**
     * Implemented by the host to carry out the share action when the button is tapped.
     */
    public interface ShareListener {
        void share();
    }
}
