/*
 * Shows a fixed two-button dialog whose text comes entirely from its layout and which takes no
 * arguments. onCreateView keeps references to the two buttons. onViewCreated routes the right
 * button to the positive callback and the left button to the negative callback, and each click
 * then dismisses the dialog. onStart clears the window background and sets the window width to 80%
 * of the display.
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

public class DialogDiskAssetFragment extends BaseDialogFragment {

    public static final String TAG = "DialogDiskAssetFragment";


    private TextView rightButton;
    private TextView leftButton;

    public static DialogDiskAssetFragment newInstance() {
        return new DialogDiskAssetFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the platform title bar so only the layout's content shows.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Only the buttons are looked up; all displayed text is fixed by the layout resource.
        View rootView = inflater.inflate(R.layout.dialog_diskasset, container, false);

        leftButton = (TextView) rootView.findViewById(R.id.tv_left);
        rightButton = (TextView) rootView.findViewById(R.id.tv_Right);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both handlers notify the listener first and request dismissal afterwards.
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
            // Width is 80% of the display, truncated to whole pixels; for example, 720 gives 576.
            int width = (int) (size.x * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * May stay null, in which case clicks only dismiss the dialog.
     */
    private ActionListener listener;

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }
}
