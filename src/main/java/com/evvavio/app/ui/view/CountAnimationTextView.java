/*
 * Animates the displayed number between two floats with a ValueAnimator, writing each animated
 * value through an optional DecimalFormat. The setters return this for chaining and must be called
 * before animateFromTo, because the duration is read when the animator is built. Only one animator
 * is held at a time. cancelAnimation strips its listeners before cancelling, so a replaced,
 * cleared or detached animation reports no end callback. Callbacks receive the animator's current
 * value at start and at end.
 */
package com.evvavio.app.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.text.DecimalFormat;

/**
 * 数字滚动的 TextView：animateFromTo 让显示的数字在 duration 内从起始值变到目标值
 */
public class CountAnimationTextView extends AppCompatTextView {

    private static final long DEFAULT_DURATION = 1000L;

    private ValueAnimator valueAnimator;
    private DecimalFormat decimalFormat;
    private AnimationCallback animationCallback;
    /**
     * Used only by animateFromTo calls made after it is set; a running animation keeps its own
     * duration.
     */
    private long duration = DEFAULT_DURATION;

    public CountAnimationTextView(Context context) {
        super(context);
    }

    public CountAnimationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountAnimationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示数字的格式，为空时直接显示数字
     */
    public CountAnimationTextView setDecimalFormat(DecimalFormat decimalFormat) {
        this.decimalFormat = decimalFormat;
        return this;
    }

    public CountAnimationTextView setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public CountAnimationTextView setAnimationCallback(AnimationCallback animationCallback) {
        this.animationCallback = animationCallback;
        return this;
    }

    public void animateFromTo(float from, float to) {
        // Stops any running count first, so two animators never write into the same text.
        cancelAnimation();
        valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The value is a Float. DecimalFormat.format accepts any Number, and without a
                // format the text is its plain string form, such as "12.5".
                showValue(animation.getAnimatedValue());
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (animationCallback != null) {
                    // Reads the value from the field rather than the animation argument; both
                    // refer to the same animator while it runs.
                    animationCallback.onAnimationStart(valueAnimator.getAnimatedValue());
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animationCallback != null) {
                    animationCallback.onAnimationEnd(valueAnimator.getAnimatedValue());
                }
            }
        });
        valueAnimator.start();
    }

    private void showValue(Object value) {
        if (decimalFormat != null) {
            setText(decimalFormat.format(value));
        } else {
            setText(String.valueOf(value));
        }
    }

    private void cancelAnimation() {
        if (valueAnimator != null) {
            // Listeners are removed before cancel, so cancel triggers no onAnimationEnd callback.
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.removeAllListeners();
            valueAnimator.cancel();
            valueAnimator = null;
        }
    }

    @Override
    public void clearAnimation() {
        // Also stops the number count, leaving the text at the last value it showed.
        super.clearAnimation();
        cancelAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling before detach stops updates from reaching a view that has left the window.
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    public interface AnimationCallback {
        void onAnimationStart(Object animatedValue);

        void onAnimationEnd(Object animatedValue);
    }
}
