/*
 * Drives a single 0-to-1 float ValueAnimator and forwards its lifecycle to an AnimatorCallback,
 * adding the change in fraction since the previous frame. start sets the duration and resets the
 * stored fraction before starting, so the first delta of each run is measured from zero. Each
 * update computes delta from lastFraction, then hands fraction, delta and play time to the
 * callback. Start, end and cancel events pass straight through, and repeats are ignored. The
 * callback may be null or swapped at any time, and every forward checks for null.
 */
package com.evvavio.app.ui.view.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

public class FractionAnimator implements ValueAnimator.AnimatorListener,
        ValueAnimator.AnimatorUpdateListener {

    private ValueAnimator animator;
    private AnimatorCallback callback;

    /**
     * Fraction seen on the previous frame, so the deltas across one run add up to the latest
     * fraction.
     */
    private float lastFraction;

    public static final long DEFAULT_DURATION = 300;

    public FractionAnimator(AnimatorCallback callback) {
        this.callback = callback;
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addListener(this);
        animator.addUpdateListener(this);
    }

    public FractionAnimator(AnimatorCallback callback, Interpolator interpolator) {
        this.callback = callback;
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setInterpolator(interpolator);
        animator.addListener(this);
        animator.addUpdateListener(this);
    }

    /**
     * A negative duration selects DEFAULT_DURATION; zero is passed through unchanged.
     */
    public void start(long duration) {
        if (duration >= 0) {
            animator.setDuration(duration);
        } else {
            animator.setDuration(DEFAULT_DURATION);
        }

        lastFraction = 0.0f;
        animator.start();
    }

    public void end() {
        animator.end();
    }

    public void cancel() {
        animator.cancel();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float currentFraction = animation.getAnimatedFraction();
        // For example, frames at 0.25 and then 0.6 give a delta of 0.35.
        float delta = currentFraction - lastFraction;
        lastFraction = currentFraction;
        if (callback != null) {
            callback.onUpdate(currentFraction, delta, animation.getCurrentPlayTime());
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (callback != null) {
            callback.onStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (callback != null) {
            callback.onEnd();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    public boolean isStarted() {
        return animator.isStarted();
    }

    public boolean isStopped() {
        return !animator.isRunning();
    }

    public void setCallback(AnimatorCallback callback) {
        this.callback = callback;
    }

    public void setInterpolator(Interpolator interpolator) {
        if (animator != null) {
            animator.setInterpolator(interpolator);
        }
    }

}
