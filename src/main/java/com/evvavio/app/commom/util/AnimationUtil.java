package com.evvavio.app.commom.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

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

    // Every fadeOutInvisible, fadeOutGone, fadeIn and shake overload below ends in one of the
    // four-argument fadeOutInvisible, fadeOutGone or fadeIn methods, or the eight-argument shake.

    /**
     * 淡出消失动画:View.INVISIBLE
     * 
     * @param targetView
     * @param aniDuration
     * @param disableClickable
     * @param listener
     */
    public static void fadeOutInvisible(final View targetView,
            long aniDuration, final boolean disableClickable,
            final AnimationListener listener) {
        // Does nothing, and never calls listener, when the view is already INVISIBLE, so code
        // waiting for onAnimationEnd must check the state first.
        if (targetView.getVisibility() != View.INVISIBLE) {
            // Visibility changes before the animation starts, so the final state holds at once;
            // the parent keeps drawing a hidden child while it has a running animation, which is
            // why the fade-out is still seen.
            targetView.setVisibility(View.INVISIBLE);
            AlphaAnimation animation = AnimationUtil
                    .createFadeOutAnimation(aniDuration);
            animation.setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    // With disableClickable the view is unclickable during the fade and is set
                    // clickable at the end, whatever it was before.
                    if (disableClickable) {
                        targetView.setClickable(false);
                    }
                    if (listener != null) {
                        listener.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    if (listener != null) {
                        listener.onAnimationRepeat(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (disableClickable) {
                        targetView.setClickable(true);
                    }
                    if (listener != null) {
                        listener.onAnimationEnd(animation);
                    }
                }
            });
            targetView.startAnimation(animation);
        }
    }

    /**
     * 淡出消失动画:View.INVISIBLE
     * 
     * @param targetView
     * @param aniDuration
     * @param listener
     */
    public static void fadeOutInvisible(View targetView, long aniDuration,
            AnimationListener listener) {
        // Shorter overloads fill the gaps with disableClickable false, listener null and a 400 ms
        // duration.
        fadeOutInvisible(targetView, aniDuration, false, listener);
    }

    /**
     * 淡出消失动画:View.INVISIBLE
     * 
     * @param targetView
     * @param aniDuration
     * @param disableClickable
     */
    public static void fadeOutInvisible(View targetView, long aniDuration,
            boolean disableClickable) {
        fadeOutInvisible(targetView, aniDuration, disableClickable, null);
    }

    /**
     * 淡出消失动画:View.INVISIBLE
     * 
     * @param targetView
     * @param aniDuration
     */
    public static void fadeOutInvisible(View targetView, long aniDuration) {
        fadeOutInvisible(targetView, aniDuration, false, null);
    }

    /**
     * 淡出消失动画:View.INVISIBLE
     * 
     * @param targetView
     * @param disableClickable
     * @param listener
     */
    public static void fadeOutInvisible(View targetView,
            boolean disableClickable, AnimationListener listener) {
        fadeOutInvisible(targetView, DEFAULT_DURATION, disableClickable, listener);
    }

    /**
     * 淡出消失动画:View.INVISIBLE
     * 
     * @param targetView
     * @param listener
     */
    public static void fadeOutInvisible(View targetView,
            AnimationListener listener) {
        fadeOutInvisible(targetView, DEFAULT_DURATION, false, listener);
    }

    /**
     * 淡出消失动画:View.INVISIBLE
     * 
     * @param targetView
     * @param disableClickable
     */
    public static void fadeOutInvisible(View targetView,
            boolean disableClickable) {
        fadeOutInvisible(targetView, DEFAULT_DURATION, disableClickable, null);
    }

    /**
     * 淡出消失动画:View.INVISIBLE
     * 
     * @param targetView
     */
    public static void fadeOutInvisible(View targetView) {
        fadeOutInvisible(targetView, DEFAULT_DURATION, false, null);
    }

    /**
     * 淡出消失动画:View.GONE
     * 
     * @param targetView
     * @param aniDuration
     * @param disableClickable
     * @param listener
     */
    public static void fadeOutGone(final View targetView, long aniDuration,
            final boolean disableClickable, final AnimationListener listener) {
        // Same as fadeOutInvisible, except GONE also gives up the view's layout space at the next
        // layout pass. No-op, with no listener calls, when already GONE.
        if (targetView.getVisibility() != View.GONE) {
            targetView.setVisibility(View.GONE);
            AlphaAnimation animation = AnimationUtil
                    .createFadeOutAnimation(aniDuration);
            animation.setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    if (disableClickable) {
                        targetView.setClickable(false);
                    }
                    if (listener != null) {
                        listener.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    if (listener != null) {
                        listener.onAnimationRepeat(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (disableClickable) {
                        targetView.setClickable(true);
                    }
                    if (listener != null) {
                        listener.onAnimationEnd(animation);
                    }
                }
            });
            targetView.startAnimation(animation);
        }
    }

    /**
     * 淡出消失动画:View.GONE
     * 
     * @param targetView
     * @param aniDuration
     * @param listener
     */
    public static void fadeOutGone(View targetView, long aniDuration,
            AnimationListener listener) {
        fadeOutGone(targetView, aniDuration, false, listener);
    }

    /**
     * 淡出消失动画:View.GONE
     * 
     * @param targetView
     * @param aniDuration
     * @param disableClickable
     */
    public static void fadeOutGone(View targetView, long aniDuration,
            boolean disableClickable) {
        fadeOutGone(targetView, aniDuration, disableClickable, null);
    }

    /**
     * 淡出消失动画:View.GONE
     * 
     * @param targetView
     * @param aniDuration
     */
    public static void fadeOutGone(View targetView, long aniDuration) {
        fadeOutGone(targetView, aniDuration, false, null);
    }

    /**
     * 淡出消失动画:View.GONE
     * 
     * @param targetView
     * @param disableClickable
     * @param listener
     */
    public static void fadeOutGone(View targetView, boolean disableClickable,
            AnimationListener listener) {
        fadeOutGone(targetView, DEFAULT_DURATION, disableClickable, listener);
    }

    /**
     * 淡出消失动画:View.GONE
     * 
     * @param targetView
     * @param listener
     */
    public static void fadeOutGone(View targetView, AnimationListener listener) {
        fadeOutGone(targetView, DEFAULT_DURATION, false, listener);
    }

    /**
     * 淡出消失动画:View.GONE
     * 
     * @param targetView
     * @param disableClickable
     */
    public static void fadeOutGone(View targetView, boolean disableClickable) {
        fadeOutGone(targetView, DEFAULT_DURATION, disableClickable, null);
    }

    /**
     * 淡出消失动画:View.GONE
     * 
     * @param targetView
     */
    public static void fadeOutGone(View targetView) {
        fadeOutGone(targetView, DEFAULT_DURATION, false, null);
    }

    /**
     * 淡入显示动画:View.VISIBLE
     * 
     * @param targetView
     * @param aniDuration
     * @param disableClickable
     * @param listener
     */
    public static void fadeIn(final View targetView, long aniDuration,
            final boolean disableClickable, final AnimationListener listener) {
        // The view becomes VISIBLE immediately and fades in from there. No-op, with no listener
        // calls, when already VISIBLE.
        if (targetView.getVisibility() != View.VISIBLE) {
            targetView.setVisibility(View.VISIBLE);
            AlphaAnimation animation = AnimationUtil
                    .createFadeInAnimation(aniDuration);
            animation.setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    if (disableClickable) {
                        targetView.setClickable(false);
                    }
                    if (listener != null) {
                        listener.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    if (listener != null) {
                        listener.onAnimationRepeat(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (disableClickable) {
                        targetView.setClickable(true);
                    }
                    if (listener != null) {
                        listener.onAnimationEnd(animation);
                    }
                }
            });
            targetView.startAnimation(animation);
        }
    }

    /**
     * 淡入显示动画:View.VISIBLE
     * 
     * @param targetView
     * @param aniDuration
     * @param listener
     */
    public static void fadeIn(View targetView, long aniDuration,
            AnimationListener listener) {
        fadeIn(targetView, aniDuration, false, listener);
    }

    /**
     * 淡入显示动画:View.VISIBLE
     * 
     * @param targetView
     * @param aniDuration
     * @param disableClickable
     */
    public static void fadeIn(View targetView, long aniDuration,
            boolean disableClickable) {
        fadeIn(targetView, aniDuration, disableClickable, null);
    }

    /**
     * 淡入显示动画:View.VISIBLE
     * 
     * @param targetView
     * @param aniDuration
     */
    public static void fadeIn(View targetView, long aniDuration) {
        fadeIn(targetView, aniDuration, false, null);
    }

    /**
     * 淡入显示动画:View.VISIBLE
     * 
     * @param targetView
     * @param disableClickable
     * @param listener
     */
    public static void fadeIn(View targetView, boolean disableClickable,
            AnimationListener listener) {
        fadeIn(targetView, DEFAULT_DURATION, disableClickable, listener);
    }

    /**
     * 淡入显示动画:View.VISIBLE
     * 
     * @param targetView
     * @param listener
     */
    public static void fadeIn(View targetView, AnimationListener listener) {
        fadeIn(targetView, DEFAULT_DURATION, false, listener);
    }

    /**
     * 淡入显示动画:View.VISIBLE
     * 
     * @param targetView
     * @param disableClickable
     */
    public static void fadeIn(View targetView, boolean disableClickable) {
        fadeIn(targetView, DEFAULT_DURATION, disableClickable, null);
    }

    /**
     * 淡入显示动画:View.VISIBLE
     * 
     * @param targetView
     */
    public static void fadeIn(View targetView) {
        fadeIn(targetView, DEFAULT_DURATION, false, null);
    }

    /**
     * 震动效果
     * 
     * @param targetView
     * @param fromXDelta
     * @param toXDelta
     * @param fromYDelta
     * @param toYDelta
     * @param aniDuration
     * @param disableClickable
     */
    public static void shake(final View targetView, float fromXDelta,
            float toXDelta, float fromYDelta, float toYDelta,
            float cycleInterpolator, long aniDuration,
            final boolean disableClickable) {
        // Translation runs from the from-deltas to the to-deltas over aniDuration ms. A positive
        // cycleInterpolator swings it by sin(2π·cycles·t), so with 0 and 10 the view oscillates
        // between -10 and +10 px; zero or below gives one plain slide that snaps back at the end.
        TranslateAnimation animation = new TranslateAnimation(fromXDelta,
                toXDelta, fromYDelta, toYDelta);
        animation.setDuration(aniDuration);
        if (cycleInterpolator > 0) {
            animation.setInterpolator(new CycleInterpolator(cycleInterpolator));
        }

        animation.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                if (disableClickable) {
                    targetView.setClickable(false);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // As with the fades, clickable is forced to true here rather than restored to its
                // earlier value.
                if (disableClickable) {
                    targetView.setClickable(true);
                }

            }
        });

        targetView.startAnimation(animation);
    }

    /**
     * 震动效果
     * 
     * @param targetView
     * @param fromXDelta
     * @param toXDelta
     * @param fromYDelta
     * @param toYDelta
     * @param aniDuration
     */
    public static void shake(View targetView, float fromXDelta,
            float toXDelta, float fromYDelta, float toYDelta,
            float cycleInterpolator, long aniDuration) {
        shake(targetView, fromXDelta, toXDelta, fromYDelta, toYDelta,
                cycleInterpolator, aniDuration, false);
    }

    /**
     * 水平震动效果
     * 
     * @param targetView
     * @param fromXDelta
     * @param toXDelta
     * @param cycleInterpolator
     * @param aniDuration
     * @param disableClickable
     */
    public static void shake(View targetView, float fromXDelta,
            float toXDelta, float cycleInterpolator, long aniDuration,
            boolean disableClickable) {
        shake(targetView, fromXDelta, toXDelta, 0, 0, cycleInterpolator,
                aniDuration, disableClickable);
    }

    /**
     * 水平震动效果
     * 
     * @param targetView
     * @param fromXDelta
     * @param toXDelta
     * @param cycleInterpolator
     * @param aniDuration
     */
    public static void shake(View targetView, float fromXDelta,
            float toXDelta, float cycleInterpolator, long aniDuration) {
        shake(targetView, fromXDelta, toXDelta, 0, 0, cycleInterpolator,
                aniDuration, false);
    }

    /**
     * 水平震动效果
     * 
     * @param targetView
     * @param cycleInterpolator
     * @param aniDuration
     * @param disableClickable
     */
    public static void shake(View targetView, float cycleInterpolator,
            long aniDuration, boolean disableClickable) {
        // Short overloads shake horizontally from 0 to 10 px, with 700 ms and 7 cycles as defaults
        // where not passed.
        shake(targetView, 0, 10, 0, 0, cycleInterpolator, aniDuration,
                disableClickable);
    }

    /**
     * 水平震动效果
     * 
     * @param targetView
     * @param cycleInterpolator
     * @param disableClickable
     */
    public static void shake(View targetView, float cycleInterpolator,
            boolean disableClickable) {
        shake(targetView, 0, 10, 0, 0, cycleInterpolator, 700, disableClickable);
    }

    /**
     * 水平震动效果
     * 
     * @param targetView
     * @param cycleInterpolator
     * @param aniDuration
     */
    public static void shake(View targetView, float cycleInterpolator,
            long aniDuration) {
        shake(targetView, 0, 10, 0, 0, cycleInterpolator, aniDuration, false);
    }

    /**
     * 水平震动效果
     * 
     * @param targetView
     * @param aniDuration
     * @param disableClickable
     */
    public static void shake(View targetView, long aniDuration,
            boolean disableClickable) {
        // 7 cycles over 700 ms gives about 100 ms per full swing.
        shake(targetView, 0, 10, 0, 0, 7, aniDuration, disableClickable);
    }

    /**
     * 水平震动效果
     * 
     * @param targetView
     */
    public static void shake(View targetView, float cycleInterpolator) {
        // shake(View, float) and shake(View, long) differ only by numeric type: an int literal
        // such as shake(v, 500) widens to long and selects the duration overload, while shake(v,
        // 5f) selects the cycle count.
        shake(targetView, 0, 10, 0, 0, cycleInterpolator, 700, false);
    }

    /**
     * 水平震动效果
     * 
     * @param targetView
     */
    public static void shake(View targetView, long aniDuration) {
        shake(targetView, 0, 10, 0, 0, 7, aniDuration, false);
    }

    /**
     * 水平震动效果
     * 
     * @param targetView
     * @param disableClickable
     */
    public static void shake(View targetView, boolean disableClickable) {
        shake(targetView, 0, 10, 0, 0, 7, 700, disableClickable);
    }

    /**
     * 水平震动效果
     * 
     * @param targetView
     */
    public static void shake(View targetView) {
        shake(targetView, 0, 10, 0, 0, 7, 700, false);
    }



}
