/*
 * Shows an explanatory dialog for in-transit funds. It reuses the single-button confirm layout and
 * fills in the title, a two-line message built around the amount passed in, and a button that only
 * dismisses. The amount travels through the arguments bundle, so it survives recreation, and
 * onStart sizes the window to 80 percent of the display width.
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
import com.evvavio.base.ui.BaseDialogFragment;

/**
 * 在途资金说明：显示在途资金金额，点击“我知道了”关闭
 */
public class DialogZaiTuZiJinFragment extends BaseDialogFragment {

    private static final String ARG_CONTENT = "PARAM_CONTENT";

    /**
     * The amount is read from the arguments in onCreate and concatenated as is, so a null value
     * would show as the word null.
     */
    private String amount;

    /**
     * @param content 在途资金金额（元）
     */
    public static DialogZaiTuZiJinFragment newInstance(String content) {
        DialogZaiTuZiJinFragment fragment = new DialogZaiTuZiJinFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_CONTENT, content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            amount = getArguments().getString(ARG_CONTENT);
        }
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_single_confirm, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText("在途资金");
        ((TextView) view.findViewById(R.id.tv_message)).setText("在途资金：" + amount + "元\n在途资金到账后计入可用余额");
        // Clicking this button only dismisses the dialog; no callback runs.
        TextView button = (TextView) view.findViewById(R.id.tv_click);
        button.setText("我知道了");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            // This removes the default window background behind the layout.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Point size = new Point();
            window.getWindowManager().getDefaultDisplay().getSize(size);
            // For example, a display 720 pixels wide gives a window 576 pixels wide.
            window.setLayout((int) (size.x * 0.8f), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
