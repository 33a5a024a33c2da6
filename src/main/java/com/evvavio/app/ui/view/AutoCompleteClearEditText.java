/*
 * Extends the AppCompat auto-complete text view with a clear icon placed in the right
 * compound-drawable slot. init captures and sizes the icon once, then a TextWatcher,
 * onFocusChanged and setClearIconVisible all decide visibility by the same rule: enabled, focused
 * and non-empty. onTouchEvent treats an ACTION_UP inside the right padding area as a tap on the
 * icon, but only while the icon is showing.
 */
package com.evvavio.app.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带清除按钮的输入框：获得焦点且有内容时在右侧显示清除图标，点击图标清空内容。
 * 图标取布局中设置的 drawableRight，没有时用系统的清除图标。
 */
public class AutoCompleteClearEditText extends AppCompatAutoCompleteTextView {

    /**
     * Kept apart from the compound drawables because the right slot is set to null whenever the
     * icon is hidden. Without this copy, the icon would be lost after the first hide.
     */
    private Drawable clearDrawable;
    /**
     * 是否允许显示清除图标
     */
    private boolean clearIconEnabled = true;

    public AutoCompleteClearEditText(Context context) {
        this(context, null);
    }

    public AutoCompleteClearEditText(Context context, AttributeSet attrs) {
        // editTextStyle gives the view an EditText's default look and behaviour.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public AutoCompleteClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 of getCompoundDrawables is the right-hand drawable.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        }
        if (clearDrawable != null) {
            int size = (int) getTextSize();
            // An icon whose intrinsic width is in the range (0, 2×textSize] keeps its own size;
            // anything else becomes a textSize square. For example, with text size 42px, a
            // 48px-wide icon stays 48 wide, while a 100px-wide icon becomes 42×42. Bounds must be
            // set because setCompoundDrawables does not size drawables itself.
            if (clearDrawable.getIntrinsicWidth() > 0 && clearDrawable.getIntrinsicWidth() <= size * 2) {
                clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
            } else {
                clearDrawable.setBounds(0, 0, size, size);
            }
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unfocused text changes, such as a programmatic setText, leave the icon as it is.
                // Focus changes are handled in onFocusChanged.
                if (hasFocus()) {
                    updateClearIcon();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Runs once at construction. Unless the view already has focus and text, this removes the
        // drawableRight from display until the view is focused.
        updateClearIcon();
    }

    /**
     * 设置是否显示清除图标；设为 false 后不再显示
     */
    public void setClearIconVisible(boolean visible) {
        clearIconEnabled = visible;
        // Passing true shows the icon only if the view is also focused and non-empty.
        showClearIcon(visible && hasFocus() && length() > 0);
    }

    private void updateClearIcon() {
        showClearIcon(clearIconEnabled && hasFocus() && length() > 0);
    }

    private void showClearIcon(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot changes; the left, top and bottom drawables are put back as they
        // were.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Uses the focused argument rather than hasFocus, so the icon follows the new focus state
        // being reported.
        showClearIcon(clearIconEnabled && focused && length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The null check on the right slot means taps in that area clear the text only while the
        // icon is actually visible.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area runs from the start of the total right padding, which includes the
            // drawable, to the plain right padding. For example, with width 600, total right
            // padding 80 and right padding 20, an up event at x from 520 to 580 clears the text.
            int iconLeft = getWidth() - getTotalPaddingRight();
            int iconRight = getWidth() - getPaddingRight();
            if (event.getX() >= iconLeft && event.getX() <= iconRight) {
                setText("");
                // The tap is consumed here and never reaches the text view's own touch handling.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
