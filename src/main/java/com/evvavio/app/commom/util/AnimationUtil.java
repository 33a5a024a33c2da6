package com.evvavio.app.commom.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

/**
 * 动画工具类
 */
@SuppressWarnings("unused")
public final class AnimationUtil {

    /**
     * 默认动画动作时间 [Default animation to be consumed time]
     */
    public static final long DEFAULT_DURATION = 400;

    /**
     * Throwing an Error also makes reflective instantiation fail. The class holds only static
     * factories.
     */
    private AnimationUtil() {
        throw new Error("Do not need instantiate!");
    }

    /**
     * Make a RotateAnimation.
     *
     * @param fromDegrees  开始角度
     * @param toDegrees    结束角度
     * @param pivotXType   Specifies how pivotXValue should be interpreted. One of Animation.ABSOLUTE,
     *                     Animation.RELATIVE_TO_SELF, or Animation.RELATIVE_TO_PARENT.
     * @param pivotXValue  The X coordinate of the point about which the object is being rotated,
     *                     specified as an absolute number where 0 is the left edge. This value can either be an
     *                     absolute number if pivotXType is ABSOLUTE, or a percentage (where 1.0 is 100%) otherwise.
     * @param pivotYType   Specifies how pivotYValue should be interpreted. One of Animation.ABSOLUTE,
     *                     Animation.RELATIVE_TO_SELF, or Animation.RELATIVE_TO_PARENT.
     * @param pivotYValue  The Y coordinate of the point about which the object is being rotated,
     *                     specified as an absolute number where 0 is the left edge. This value can either be an
     *                     absolute number if pivotYType is ABSOLUTE, or a percentage (where 1.0 is 100%) otherwise.
     * @param duration     An animation's duration defines the amount of time (in milliseconds)
     *                     it takes to execute a single cycle of the animation. This value must be a positive number
     *                     greater than 0.
     * @param listener     A RotateAnimation.AnimationListener
     * @return A RotateAnimation [旋转动作]
     */
    public static RotateAnimation createRotateAnimation(float fromDegrees, float toDegrees, int pivotXType,
            float pivotXValue, int pivotYType, float pivotYValue, long duration,
            Animation.AnimationListener listener) {
        // Pivot types and values go straight to RotateAnimation. With RELATIVE_TO_SELF, 0.5 means
        // the middle of the view.
        RotateAnimation result =
                new RotateAnimation(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
        result.setDuration(duration);
        // A null listener is simply not attached, so the shorter overloads pass null to mean no
        // callback.
        if (listener != null) {
            result.setAnimationListener(listener);
        }

        return result;
    }

    /**
     * Make a RotateAnimation from 0.0f to 359.0f.
     */
    public static RotateAnimation createSpinAnimation(long duration, Animation.AnimationListener listener) {
        // The spin turns about the view's own centre, from 0 to 359 degrees, for one cycle only.
        // Repetition must be set by the caller.
        return createRotateAnimation(0.0f, 359.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, duration, listener);
    }

    /**
     * Make a RotateAnimation from 0.0f to 359.0f.
     */
    public static RotateAnimation createSpinAnimation(long duration) {
        return createSpinAnimation(duration, null);
    }

    /**
     * Make a RotateAnimation from 0.0f to 359.0f.
     */
    public static RotateAnimation createSpinAnimation(Animation.AnimationListener listener) {
        // The default duration is DEFAULT_DURATION, which is 400 ms.
        return createSpinAnimation(DEFAULT_DURATION, listener);
    }

    /**
     * Make a RotateAnimation from 0.0f to 359.0f.
     */
    public static RotateAnimation createDefaultSpinAnimation() {
        return createSpinAnimation(DEFAULT_DURATION, null);
    }

    /**
     * Make a AlphaAnimation.
     *
     * @param fromAlpha Starting alpha value for the animation, where 1.0 means fully opaque and 0.0 means fully
     *                  transparent.
     * @param toAlpha   Ending alpha value for the animation, where 1.0 means fully opaque and 0.0 means fully
     *                  transparent.
     * @param duration  An animation's duration defines the amount of time (in milliseconds) it takes to
     *                  execute a single cycle of the animation. This value must be a positive number greater than
     *                  0.
     * @param listener  A AlphaAnimation.AnimationListener
     * @return A AlphaAnimation [透明动画]
     */
    public static AlphaAnimation createAlphaAnimation(float fromAlpha, float toAlpha, long duration,
            Animation.AnimationListener listener) {
        // Alpha runs from 0.0 (transparent) to 1.0 (opaque). Nothing here sets fillAfter, so the
        // view shows its own alpha again when the animation ends.
        AlphaAnimation result =
                new AlphaAnimation(fromAlpha, toAlpha);

        result.setDuration(duration);
        if (listener != null) {
            result.setAnimationListener(listener);
        }
        return result;
    }

    /**
     * Make a AlphaAnimation.
     */
    public static AlphaAnimation createAlphaAnimation(float fromAlpha, float toAlpha, long duration) {
        return createAlphaAnimation(fromAlpha, toAlpha, duration, null);
    }

    /**
     * Make a AlphaAnimation.
     */
    public static AlphaAnimation createAlphaAnimation(float fromAlpha, float toAlpha,
            Animation.AnimationListener listener) {
        return createAlphaAnimation(fromAlpha, toAlpha, DEFAULT_DURATION, listener);
    }

    /**
     * Make a AlphaAnimation.
     */
    public static AlphaAnimation createAlphaAnimation(float fromAlpha, float toAlpha) {
        return createAlphaAnimation(fromAlpha, toAlpha, DEFAULT_DURATION, null);
    }

    /**
     * Make a AlphaAnimation from 1.0f to 0.0f.
     */
    public static AlphaAnimation createFadeOutAnimation(long duration, Animation.AnimationListener listener) {
        // Fading out goes from opaque to transparent. Without fillAfter set by the caller, the
        // view pops back to full opacity after the last frame.
        return createAlphaAnimation(1.0f, 0.0f, duration, listener);
    }

    /**
     * Make a AlphaAnimation from 1.0f to 0.0f.
     */
    public static AlphaAnimation createFadeOutAnimation(long duration) {
        return createFadeOutAnimation(duration, null);
    }

    /**
     * Make a AlphaAnimation from 1.0f to 0.0f.
     */
    public static AlphaAnimation createFadeOutAnimation(Animation.AnimationListener listener) {
        return createFadeOutAnimation(DEFAULT_DURATION, listener);
    }

    /**
     * Make a AlphaAnimation from 1.0f to 0.0f.
     */
    public static AlphaAnimation createDefaultFadeOutAnimation() {
        return createFadeOutAnimation(DEFAULT_DURATION, null);
    }

    /**
     * Make a AlphaAnimation from 0.0f to 1.0f.
     */
    public static AlphaAnimation createFadeInAnimation(long duration, Animation.AnimationListener listener) {
        // Fading in starts fully transparent, so the view is invisible on the first frame.
        return createAlphaAnimation(0.0f, 1.0f, duration, listener);
    }

    /**
     * Make a AlphaAnimation from 0.0f to 1.0f.
     */
    public static AlphaAnimation createFadeInAnimation(long duration) {
        return createAlphaAnimation(0.0f, 1.0f, duration, null);
    }

    /**
     * Make a AlphaAnimation from 0.0f to 1.0f.
     */
    public static AlphaAnimation createFadeInAnimation(Animation.AnimationListener listener) {
        return createAlphaAnimation(0.0f, 1.0f, DEFAULT_DURATION, listener);
    }

    /**
     * Make a AlphaAnimation from 0.0f to 1.0f.
     */
    public static AlphaAnimation createDefaultFadeInAnimation() {
        return createAlphaAnimation(0.0f, 1.0f, DEFAULT_DURATION, null);
    }

    /**
     * Make a ScaleAnimation from 1.0f to 0.0f.
     */
    public static ScaleAnimation createScaleOutAnimation(long duration, Animation.AnimationListener listener) {
        // In this ScaleAnimation constructor the last two arguments are absolute pixel
        // coordinates. The view therefore shrinks toward the point (1, 1) near its top-left
        // corner, not toward its centre.
        ScaleAnimation result =
                new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 1.0f);

        result.setDuration(duration);
        // Unlike the rotate and alpha factories, the listener is set without a null check. A null
        // value just leaves the animation with no listener.
        result.setAnimationListener(listener);
        return result;
    }

    /**
     * Make a ScaleAnimation from 1.0f to 0.0f.
     */
    public static ScaleAnimation createScaleOutAnimation(long duration) {
        return createScaleOutAnimation(duration, null);
    }

    /**
     * Make a ScaleAnimation from 1.0f to 0.0f.
     */
    public static ScaleAnimation createScaleOutAnimation(Animation.AnimationListener listener) {
        return createScaleOutAnimation(DEFAULT_DURATION, listener);
    }

    /**
     * Make a ScaleAnimation from 0.0f to 1.0f.
     */
    public static ScaleAnimation createScaleInAnimation(long duration, Animation.AnimationListener listener) {
        // Growth starts at zero size from the absolute point (1, 1), so the view expands out of
        // its top-left corner.
        ScaleAnimation result =
                new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1.0f, 1.0f);

        result.setDuration(duration);
        // The listener is set unconditionally here as well, so the null passed by the shorter
        // overload means no callback.
        result.setAnimationListener(listener);
        return result;
    }

    /**
     * Make a ScaleAnimation from 0.0f to 1.0f.
     */
    public static ScaleAnimation createScaleInAnimation(long duration) {
        return createScaleInAnimation(duration, null);
    }

    /**
     * Make a ScaleAnimation from 0.0f to 1.0f.
     */
    public static ScaleAnimation createScaleInAnimation(Animation.AnimationListener listener) {
        return createScaleInAnimation(DEFAULT_DURATION, listener);
    }



}
