/*
 * A PtrClassicDefaultFrameLayout that replaces headerTips with four fixed tip strings after each
 * constructor.
 */
package com.evvavio.app.ui.view.ptrListview;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicDefaultWraperFrameLayout extends PtrClassicDefaultFrameLayout {

    public PtrClassicDefaultWraperFrameLayout(Context context) {
        super(context);
        // This assignment runs after the superclass constructor returns, so anything that
        // constructor reads from headerTips sees the earlier value.
        headerTips = labels;
    }

    public PtrClassicDefaultWraperFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerTips = labels;
    }

    public PtrClassicDefaultWraperFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        headerTips = labels;
    }

    /**
     * One static array shared by every instance.
     */
    private static String[] labels = {"上市公司安全保障", "厦门银行资金存管系统全面上线",
            "历史出借完美兑现", "每日11点、15点发布商品"};
}
