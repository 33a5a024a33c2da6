/*
 * Base for wheel pickers that appear as a bottom panel. The constructor builds a full-screen mask
 * that holds a white panel with a cancel and confirm bar, a thin divider and a horizontal wheel
 * container. Subclasses add wheels with addWheel and implement onConfirm. Every cancel path goes
 * through Dialog.cancel, so an OnCancelListener set by a subclass is notified.
 */
package com.evvavio.app.ui.view.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 滚轮选择弹窗的公共部分：全屏遮罩，底部面板上方是“取消”“确定”，下方横排若干滚轮。
 * 点击遮罩或“取消”为取消。
 */
abstract class BaseWheelDialog extends Dialog {

    protected final LinearLayout wheelContainer;
    private final TextView cancelView;
    private final TextView confirmView;

    BaseWheelDialog(Context context, int maskColor, String buttonTextColor, int buttonTextSizeSp) {
        super(context);
        // This must run before setContentView below, because window features cannot be requested
        // once the content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(maskColor);
        // A tap anywhere on the mask outside the panel cancels the dialog.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // A clickable panel consumes its own taps, so touches on the panel or in the gaps between
        // wheels do not reach the mask and cancel the dialog.
        panel.setClickable(true);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        int padding = dp(15);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        panel.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int textColor = parseColor(buttonTextColor);
        cancelView = createButton(context, "取消", textColor, buttonTextSizeSp, padding);
        bar.addView(cancelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View space = new View(context);
        // With zero width and weight 1, this spacer takes all the free width, which pushes cancel
        // to the left edge and confirm to the right.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        confirmView = createButton(context, "确定", textColor, buttonTextSizeSp, padding);
        bar.addView(confirmView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(0xFFE5E5E5);
        // The divider is half a dp but never below one pixel: at density 1, dp(1) is 1 and 1/2 is
        // 0, so max keeps 1; at density 3 it also comes out as 1 pixel.
        panel.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(1) / 2)));

        wheelContainer = new LinearLayout(context);
        wheelContainer.setOrientation(LinearLayout.HORIZONTAL);
        wheelContainer.setPadding(0, padding / 2, 0, padding / 2);
        panel.addView(wheelContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onConfirm runs before dismiss; dismiss does not call the OnCancelListener, so a
                // confirmed pick is never also reported as a cancel.
                onConfirm();
                dismiss();
            }
        });

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background, no dimming and full-screen size make the mask
            // colour the only backdrop and let the mask cover the whole screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    private TextView createButton(Context context, String text, int color, int textSizeSp, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    protected int dp(int value) {
        // Converts dp to whole pixels by truncating, so 15dp at density 2.75 gives 41.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    static int parseColor(String color) {
        try {
            // A null or unparsable colour string falls back to black instead of throwing.
            return color == null ? Color.BLACK : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.BLACK;
        }
    }

    /**
     * 加入一个滚轮，多个滚轮平分宽度
     */
    protected void addWheel(WheelView wheel) {
        wheelContainer.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    /**
     * 点击“确定”
     */
    protected abstract void onConfirm();
}
