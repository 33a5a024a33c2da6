/*
 * Callback that receives one changed TextView together with its sibling TextViews.
 */
package com.evvavio.app.ui.view.dialogfragment.callback;

import android.widget.TextView;

public interface TextViewsListener {
    void onTextViewsChanged(TextView textView, TextView[] otherTextViews);
}
