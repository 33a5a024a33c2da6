package com.evvavio.base.util;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels of the current display.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
