package com.evvavio.app.commom.util;

import android.content.Context;
import android.widget.TextView;

import com.evvavio.base.util.StringUtil;

/**
 * Screen measures, and amounts written into text views. Every amount is shown with thousands
 * separators and two decimals cut off (not rounded), "---" when empty, as
 * StringUtil.formatTwoDecimals gives it.
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Plain text, so callers may read it back with getText() and add to it.
     */
    public static void setAmount(TextView textView, String amount) {
        textView.setText(StringUtil.formatTwoDecimals(amount));
    }

    /**
     * The decimals from the point on are drawn smaller.
     */
    public static void setAmountText(TextView textView, String amount) {
        textView.setText(StringUtil.twoDecimalSpan(amount));
    }

    /**
     * An amount of the mine tab, in plain text.
     */
    public static void showAmount(TextView textView, String amount) {
        textView.setText(StringUtil.formatTwoDecimals(amount));
    }

    /**
     * The total assets headline of the mine tab, with the decimals drawn smaller.
     */
    public static void showTotalAmount(TextView textView, String amount) {
        textView.setText(StringUtil.twoDecimalSpan(amount));
    }
}
