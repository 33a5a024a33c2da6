/*
 * Infers soft-keyboard state from changes in the layout's bottom coordinate across onLayout calls.
 * The first layout records the bottom and reports INIT; later layouts keep the largest bottom
 * seen. A bottom smaller than that maximum reports SHOW once; returning to exactly the maximum
 * reports HIDE once. A listener set after the first layout never receives INIT.
 */
package com.evvavio.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 根据自身高度的变化判断软键盘的弹出和收起（窗口需 adjustResize）
 */
public class KeyboardLayout extends RelativeLayout {

    public static final int KEYBOARD_STATE_SHOW = -3;
    public static final int KEYBOARD_STATE_HIDE = -2;
    public static final int KEYBOARD_STATE_INIT = -1;

    private boolean hasInit;
    private boolean hasKeyboard;
    /**
     * Holds the bottom coordinate b, not a measured height, and it only grows.
     */
    private int initHeight;
    private OnKbdStateListener listener;

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnkbdStateListener(OnKbdStateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!hasInit) {
            hasInit = true;
            initHeight = b;
            if (listener != null) {
                listener.onKbdStateChanged(KEYBOARD_STATE_INIT);
            }
        } else {
            // Keeps the maximum, so a layout that grows, for example on rotation, becomes the new
            // reference.
            initHeight = initHeight < b ? b : initHeight;
        }
        // For example, a first bottom of 1800 followed by a layout at 1000 reports SHOW. Further
        // shrinks while shown report nothing.
        if (hasInit && initHeight > b) {
            // 布局变矮：键盘弹出
            if (!hasKeyboard) {
                hasKeyboard = true;
                if (listener != null) {
                    listener.onKbdStateChanged(KEYBOARD_STATE_SHOW);
                }
            }
        } else if (hasInit && hasKeyboard && initHeight == b) {
            hasKeyboard = false;
            if (listener != null) {
                listener.onKbdStateChanged(KEYBOARD_STATE_HIDE);
            }
        }
    }

    public interface OnKbdStateListener {
        /**
         * @param state KEYBOARD_STATE_SHOW（-3）弹出，KEYBOARD_STATE_HIDE（-2）收起，KEYBOARD_STATE_INIT（-1）初次布局
         */
        void onKbdStateChanged(int state);
    }
}
