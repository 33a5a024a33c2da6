/*
 * A checkbox replacement that draws its own track and thumb bitmaps and supports both tapping and
 * dragging. On touch down it presses the thumb and remembers where it started. On move it drags
 * the thumb between fixed limits and picks the target state by which side of the midpoint the
 * thumb is on. On release, a short touch that barely moved becomes a click. Any other release
 * animates the thumb, one handler message per frame, toward the target state. When the thumb
 * reaches an end, setChecked runs after a short delay; it snaps the drawing to that state and
 * notifies both listeners.
 */
package com.evvavio.app.ui.view.gestureView;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.evvavio.app.R;

import java.lang.ref.WeakReference;

public class UISwitchButton extends CheckBox {

	private static final float ROUND_OFFSET = 0.5f;

	/**
	 * The message code that marks animation-frame messages; startAnimation removes pending
	 * messages with this code so that only one frame chain runs at a time.
	 */
	private static final int MSG_RUN = 1000;

	private static final int DEFAULT_DURATION = 60;

	private final WeakContextHandler handler;

	/**
	 * Delay between animation frames, in milliseconds; it also scales each step's distance in
	 * stepAnimation.
	 */
	public static final int FRAME_INTERVAL = 16;

	private static final int CHECK_DELAY_MS = 10;

	private Paint mPaint;

	private Bitmap bitmapOn;
	private Bitmap bitmapOff;
	private Bitmap thumbNormal;
	private Bitmap thumbPressed;
	private Bitmap currentThumb;
	private Bitmap currentBackground;

	private float bitmapWidth;
	private float bitmapHeight;
	private float thumbWidth;
	private float minThumbX;
	private float maxThumbX;
	private float thumbX;

	private float downX;
	private float downY;

	/**
	 * Signed thumb speed in pixels per second: positive moves toward the checked end, negative
	 * toward the unchecked end.
	 */
	private float animVelocity;
	private float animPosition;
	private boolean mAnimating;

	private ClickRunnable  clickRunnable;
	private boolean notifying;
	/**
	 * The state the thumb should settle in when a drag ends; it is set on down and recomputed on
	 * every move.
	 */
	private boolean targetChecked;

	private float swipeDistance;

	private float downThumbX;

	private RectF bounds;

	private CompoundButton.OnCheckedChangeListener checkedListener;
	private CompoundButton.OnCheckedChangeListener widgetCheckedListener;

	private int mTouchSlop;

	private int pressTimeout;

	private final int MAX_ALPHA = 255;
	private int mAlpha = MAX_ALPHA;

	private boolean mChecked = false;

	private static class WeakContextHandler extends Handler {
		final WeakReference<Context> contextRef;

		WeakContextHandler(Context context) {
			contextRef = new WeakReference<Context>(context);
		}

		@Override
		public void handleMessage(Message msg) {
			// A frame runs only if its message has a Runnable attached and the context is still
			// reachable through the weak reference.
			if(msg.what == MSG_RUN) {
				Context context = contextRef.get();
				if(msg.obj != null && context != null) {
					((Runnable) msg.obj).run();
				}
			}
		}
	}

	public UISwitchButton(Context context) {
		this(context, null);
	}

	public UISwitchButton(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.checkboxStyle);
	}

	public UISwitchButton(Context context, AttributeSet attrs, int defaultStyle) {
		super(context, attrs, defaultStyle);
		handler = new WeakContextHandler(getContext());
		initResources(context, attrs);
	}

	private void initResources(Context context, AttributeSet attrs){
		mPaint = new Paint();
		mPaint.setColor(Color.WHITE);

		Resources res = context.getResources();
		// These could be specified in xml file.
		TypedArray attrsArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
		// Attribute indices 1 and 0 of the SwitchButton styleable are read as pixel sizes,
		// defaulting to 0 when absent.
		int thumbResId = attrsArray.getDimensionPixelSize(1, 0);
		int trackResId = attrsArray.getDimensionPixelSize(0, 0);
		attrsArray.recycle();

		if(thumbResId > 0 && trackResId > 0){
			float ratio = (float) thumbResId / (float) trackResId;

			float defaultRatio = (float) 90 / 50;

			if(ratio > defaultRatio){
			}else if(ratio == defaultRatio){
			}else{
			}
		}


		/*
		 * These two timeout settings is to differentiate whether user want to slide the switcher or just click it.
		 */
		pressTimeout = ViewConfiguration.getPressedStateDuration() + ViewConfiguration.getTapTimeout();

		// Distance in pixels that a finger may drift and still count as a tap, scaled for this
		// display.
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		bitmapOn = BitmapFactory.decodeResource(res, R.drawable.switch_btn_bg_orange);
		bitmapOff = BitmapFactory.decodeResource(res, R.drawable.switch_btn_bg_white);

		thumbNormal = BitmapFactory.decodeResource(res, R.drawable.switch_btn_normal);
		thumbPressed = BitmapFactory.decodeResource(res, R.drawable.switch_btn_normal);

		bitmapOn = Bitmap.createScaledBitmap(bitmapOn, bitmapOn.getWidth(), bitmapOn.getHeight(), true);
		bitmapOff = Bitmap.createScaledBitmap(bitmapOff, bitmapOff.getWidth(), bitmapOff.getHeight(), true);
		thumbNormal = Bitmap.createScaledBitmap(thumbNormal, thumbNormal.getWidth(), thumbNormal.getHeight(), true);
		thumbPressed = Bitmap.createScaledBitmap(thumbPressed, thumbNormal.getWidth(), thumbNormal.getHeight(), true);

		currentThumb = thumbNormal;
		currentBackground = mChecked? bitmapOn : bitmapOff;

		bitmapWidth = bitmapOn.getWidth();
		bitmapHeight = bitmapOn.getHeight();

		thumbWidth = thumbNormal.getWidth();

		minThumbX = 0; 
		// The thumb's left edge stops here, so its right edge lines up with the track's right
		// edge; with a 100 px track and a 40 px thumb, the limit is 60.
		maxThumbX = bitmapWidth - thumbWidth;
		thumbX = mChecked? this.maxThumbX : this.minThumbX;

		float densityScale = res.getDisplayMetrics().density;
		// Animation speed in pixels per second, rounded to the nearest pixel; at density 2 this
		// gives 350 × 2 + 0.5 = 700.5, which truncates to 700.
		swipeDistance = (int) (350 * densityScale + 0.5f);

		// Sized to the track bitmap; onDraw uses it for the alpha layer.
		bounds = new RectF(0, 0, bitmapWidth, bitmapHeight);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// A disabled switch is drawn at a third of full opacity, 255 / 3 = 85.
		mAlpha = enabled ? MAX_ALPHA : MAX_ALPHA / 3;
		super.setEnabled(enabled);
	}

	@Override
	public boolean isChecked() {
		return mChecked;
	}

	@Override
	public void toggle() {
		setChecked(!mChecked);
	}

	/**
	 * Uses View.postDelayed, not the frame handler, so removing frame messages in startAnimation
	 * does not drop a pending state change.
	 */
	private void setCheckedDelayed(final boolean checked) {
		postDelayed(new Runnable(){
			@Override
			public void run() {
				setChecked(checked);
			}
		}, CHECK_DELAY_MS);
	}

	@Override
	public void setChecked(final boolean checked) {

		// Setting the same state again does nothing, so neither listener fires.
		if (mChecked != checked) {
			mChecked = checked;
			thumbX = checked ? maxThumbX : minThumbX;
			currentBackground = checked? bitmapOn : bitmapOff;
			
			invalidate();
			
			// If a listener calls setChecked again, the state and drawing still update, but no
			// listener is called a second time while the first notification is in progress.
			if (notifying) return;
			notifying = true;

			if (checkedListener != null) {
				checkedListener.onCheckedChanged(this, mChecked);
			}

			if (widgetCheckedListener != null) {
				widgetCheckedListener.onCheckedChanged(this, mChecked);
			}

			notifying = false;
		}
	}

	@Override
	public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
		this.checkedListener = listener;
	}

	void setOnCheckedChangeWidgetListener(final OnCheckedChangeListener listener) {
		this.widgetCheckedListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		int action = event.getAction();
		float eventX = event.getX();
		float eventY = event.getY();

		float dx = Math.abs(eventX - downX);
		float dy = Math.abs(eventY - downY);

		switch(action){

		case MotionEvent.ACTION_DOWN:
			ViewParent parent = getParent();
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}

			downX = eventX;
			downY = eventY;

			currentThumb = thumbPressed;

			// The drag is measured from the resting position of the current state, not from
			// wherever the thumb was drawn.
			downThumbX = mChecked ? maxThumbX : minThumbX;
			targetChecked = mChecked;

			break;

		case MotionEvent.ACTION_MOVE:
			// The thumb follows the finger's horizontal offset from the down point, then is
			// clamped to the track.
			thumbX = downThumbX + event.getX() - downX;

			if (thumbX >= maxThumbX){
				thumbX = maxThumbX;      
			}

			if (thumbX <= minThumbX) {
				thumbX = minThumbX;
			}

			// Checked when the thumb's left edge is past the track's middle minus half a thumb,
			// which puts the thumb's centre past the track's centre; with a 100 px track and a 40
			// px thumb, any x above 30 counts.
			targetChecked = (thumbX > (bitmapWidth / 2 - thumbWidth / 2)) ? true : false;

			break;


		case MotionEvent.ACTION_UP:
			currentThumb = thumbNormal;

			long eventTime = event.getEventTime() - event.getDownTime();
			// dx and dy are measured against the down position; all three limits must hold for the
			// touch to count as a click.
			if ((dy < mTouchSlop) && (dx < mTouchSlop) && (eventTime < pressTimeout)) {
				// A short touch without movement counts as a click.
				if (clickRunnable == null) clickRunnable = new ClickRunnable();

				// If the click cannot be posted, it is performed at once, so a tap is never lost.
				if (!post(clickRunnable)) {
					performClick();
				}

			} else {
				startAnimation(targetChecked);
			}

			break;
		}

		invalidate();

		// Returning isEnabled() leaves the event unconsumed on a disabled switch, so it does not
		// receive the rest of the gesture.
		return isEnabled();
	}


	@Override
	public boolean performClick() {
		// During an animation, a click reverses it: a negative velocity is heading to unchecked,
		// so the new target is checked. Otherwise the click targets the opposite of the current
		// state.
		startAnimation(mAnimating ? animVelocity < 0 : !mChecked);
		return true;
	}


	@Override  
	protected void onDraw(Canvas canvas) {

		// Both bitmaps are drawn into one layer at mAlpha, so the disabled fade applies to the
		// track and the thumb together.
		canvas.saveLayerAlpha(bounds, mAlpha, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		canvas.drawBitmap(currentBackground, 0, 0, mPaint);
		canvas.drawBitmap(currentThumb, thumbX, 0, mPaint);
		canvas.restore();

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
		// The size is fixed at the track bitmap's size, whatever the parent's measure specs are.
		setMeasuredDimension((int) bitmapWidth, (int) bitmapHeight);
	}

	private void startAnimation(boolean targetCheckState) {
		handler.removeMessages(MSG_RUN);
		mAnimating = true;

		animVelocity = targetCheckState ? swipeDistance : -swipeDistance;
		animPosition = thumbX;

		// The first step runs at once; each later step is posted FRAME_INTERVAL ms after the
		// previous one.
		new AnimationRunnable().run();
	}

	private void stopAnimation() {
		mAnimating = false;
	}

	private void stepAnimation(){

		// Each frame moves the thumb by velocity × 16 / 1000 pixels; at 700 px/s that is 11.2 px
		// per frame.
		animPosition += animVelocity * FRAME_INTERVAL / 1000;

		// Clamp the position and finish the animation at either end.
		if (animPosition <= minThumbX) {

			stopAnimation();

			animPosition = minThumbX;
			// The state change comes 10 ms later through setChecked, which also snaps thumbX and
			// swaps the background; if the state is already false, nothing more happens.
			setCheckedDelayed(false);
		} else if (animPosition >= maxThumbX) {

			stopAnimation();

			animPosition = maxThumbX;
			setCheckedDelayed(true);
		}

		thumbX = animPosition;

		invalidate(); 
	}

	private final class AnimationRunnable implements Runnable {
		@Override
		public void run() {
			if (!mAnimating) return;

			stepAnimation();
			// Posting only after the step lets a step that finished the animation end the chain,
			// because the next run returns when mAnimating is false.
			postFrame(this);
		}
	}

	public void postFrame(Runnable r) {
		Message msg = new Message();
		msg.what = MSG_RUN;
		msg.obj = r;
		handler.sendMessageDelayed(msg, FRAME_INTERVAL);
	}

	private class ClickRunnable implements Runnable {

		@Override
		public void run() {
			performClick();
		}
	}
}
