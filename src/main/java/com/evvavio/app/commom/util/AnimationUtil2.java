package com.evvavio.app.commom.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Every overload ends in one of the four-argument fadeOutInvisible, fadeOutGone or fadeIn methods,
 * or the eight-argument shake.
 */
public final class AnimationUtil2 {
	private AnimationUtil2() {
		// Throwing here, not only hiding the constructor, also blocks reflective instantiation.
		throw new Error("Do not need instantiate!");
	}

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
		fadeOutInvisible(targetView, 400, disableClickable, listener);
	}

	/**
	 * 淡出消失动画:View.INVISIBLE
	 * 
	 * @param targetView
	 * @param listener
	 */
	public static void fadeOutInvisible(View targetView,
			AnimationListener listener) {
		fadeOutInvisible(targetView, 400, false, listener);
	}

	/**
	 * 淡出消失动画:View.INVISIBLE
	 * 
	 * @param targetView
	 * @param disableClickable
	 */
	public static void fadeOutInvisible(View targetView,
			boolean disableClickable) {
		fadeOutInvisible(targetView, 400, disableClickable, null);
	}

	/**
	 * 淡出消失动画:View.INVISIBLE
	 * 
	 * @param targetView
	 */
	public static void fadeOutInvisible(View targetView) {
		fadeOutInvisible(targetView, 400, false, null);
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
		fadeOutGone(targetView, 400, disableClickable, listener);
	}

	/**
	 * 淡出消失动画:View.GONE
	 * 
	 * @param targetView
	 * @param listener
	 */
	public static void fadeOutGone(View targetView, AnimationListener listener) {
		fadeOutGone(targetView, 400, false, listener);
	}

	/**
	 * 淡出消失动画:View.GONE
	 * 
	 * @param targetView
	 * @param disableClickable
	 */
	public static void fadeOutGone(View targetView, boolean disableClickable) {
		fadeOutGone(targetView, 400, disableClickable, null);
	}

	/**
	 * 淡出消失动画:View.GONE
	 * 
	 * @param targetView
	 */
	public static void fadeOutGone(View targetView) {
		fadeOutGone(targetView, 400, false, null);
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
		fadeIn(targetView, 400, disableClickable, listener);
	}

	/**
	 * 淡入显示动画:View.VISIBLE
	 * 
	 * @param targetView
	 * @param listener
	 */
	public static void fadeIn(View targetView, AnimationListener listener) {
		fadeIn(targetView, 400, false, listener);
	}

	/**
	 * 淡入显示动画:View.VISIBLE
	 * 
	 * @param targetView
	 * @param disableClickable
	 */
	public static void fadeIn(View targetView, boolean disableClickable) {
		fadeIn(targetView, 400, disableClickable, null);
	}

	/**
	 * 淡入显示动画:View.VISIBLE
	 * 
	 * @param targetView
	 */
	public static void fadeIn(View targetView) {
		fadeIn(targetView, 400, false, null);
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
