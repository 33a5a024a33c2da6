/*
 * Shows a reward dialog that cannot be cancelled, whose one text line is built from a string
 * passed to newInstance. That string goes through the fragment arguments into text in onCreate,
 * and onCreateView wraps it in spans. The confirm button calls the listener set through
 * setConfirmListener, if there is one, and then dismisses the dialog.
 */
package com.evvavio.app.ui.view.dialogfragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvavio.app.R;
import com.evvavio.base.ui.BaseDialogFragment;

public class DialogMissionRewardFragment extends BaseDialogFragment {
    public static final String TAG = "DialogMissionRewardFragment";
    private static final String ARG_TEXT = "PARAM_TEXT";
    private String text;
    private TextView contentText;
    private TextView confirmButton;
    //点击回调
    private OnConfirmListener confirmListener;

    /**
     * Puts the reward string in the arguments, which is how it reaches onCreate.
     */
    public static DialogMissionRewardFragment newInstance(String _text) {
        final DialogMissionRewardFragment fragment = new DialogMissionRewardFragment();
        final Bundle arguments = new Bundle();
        arguments.putString(ARG_TEXT, _text);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = (savedInstanceState == null) ? getArguments() : savedInstanceState;
        // Whichever bundle is chosen, text is read from the arguments written by newInstance.
        if (bundle != null) {
            text = getArguments().getString(ARG_TEXT);
        }
        // The no-title style has to be set here, before the dialog is created, for it to take
        // effect.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_mission_reward, container, false);
        contentText = (TextView) view.findViewById(R.id.tv_text);
        confirmButton = (TextView) view.findViewById(R.id.tv_button);

        //数字大小
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // length is 0 here, so the first size span covers only the "+". For text "20" the result
        // is "+20积分": the "+" at 0.9 size, "20" at full size, and the last two characters at half
        // size in color_1.
        int length = builder.length();
        builder.append("+");
        builder.setSpan(new RelativeSizeSpan(0.9f), length, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(text);
        // Records where the suffix starts, so the three spans below cover only 积分. Exclusive
        // bounds keep text inserted at either edge out of the spans.
        length = builder.length();
        builder.append("积分");
        builder.setSpan(new RelativeSizeSpan(0.5f), length, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_1)), length, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), length, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setText(builder);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(confirmListener!=null){
                    confirmListener.onConfirm();
                }
                // The listener runs before dismissal. dismissAllowingStateLoss lets the tap close
                // the dialog even after the state has been saved.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // A transparent window background lets the inflated layout define the visible shape.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCanceledOnTouchOutside(false);
        }
        // Together with the outside-touch setting, this leaves the confirm button as the only way
        // to close the dialog.
        setCancelable(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves text under the same key the arguments use.
        outState.putString(ARG_TEXT, text);
        super.onSaveInstanceState(outState);
    }

    public interface OnConfirmListener{
        void onConfirm();
    }

    public void setConfirmListener(OnConfirmListener listener){
        this.confirmListener=listener;
    }

}
