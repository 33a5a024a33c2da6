/*
 * Shows a full-screen translucent dialog with one edit box placed at the given pixel coordinates,
 * its colour, size, input type, length limit and alignment taken from the numeric codes passed to
 * the constructor. onCreate builds the view and, after a 100 ms delay, creates a SoftKeyboard that
 * opens the keyboard and passes each slide step to the Callback's moveViewTo. Every text change is
 * sent to Cocos2dxHelper.setEditTextDialogResult. The Done action, the back key and touches end
 * input through closeKeyboard and callbackResult, which stop the keyboard tracker and dismiss the
 * dialog; when mIsAlawayShowKeyboard is zero they also send the final text and call closeDialog.
 * setCallback must be called before touches or keyboard movement, because listener is called
 * directly.
 */
package org.cocos2dx.cpp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.evvavio.app.R;

import org.cocos2dx.lib.Cocos2dxHelper;

public class YHEditBoxDialog extends Dialog {
	
	/**
	 * Edit box position and size in pixels; tr, tg, tb and hr, hg, hb are text and hint colour
	 * channels that are cast to int, and ts is the text size in pixels.
	 */
	private final float x;
	private final float y;
	private final float w;
	private final float h;
	private final float tr;
	private final float tg;
	private final float tb;
	private final float ts;
	private final float hr;
	private final float hg;
	private final float hb;
	private final int mInputMode;
	private final int mInputFlag;
	private final int mHAlignment;
	private final String mHint;
	private final String mMessage;
	private final int mIsShowClear;
	/**
	 * When zero, Done, back and a touch release close the keyboard and report the text; when
	 * nonzero, the back key only does nothing, and any touch other than a move calls closeDialog
	 * on the host.
	 */
	private final int mIsAlawayShowKeyboard;
	private final int mMaxLength;
	
	private YHEditBox mInputEditText;
	private SoftKeyboard softKeyboard;
	/**
	 * Set once the tracker reports movement; from then on closeKeyboard leaves dismissal to the
	 * tracker's hide event.
	 */
	private boolean isMoving;
	
	/**
	 * Input mode codes from the caller, mapped to InputType bits in onCreate.
	 */
	private final int kEditBoxInputModeAny = 0;
	private final int kEditBoxInputModeEmailAddr = 1;
	private final int kEditBoxInputModeNumeric = 2;
	private final int kEditBoxInputModePhoneNumber = 3;
	private final int kEditBoxInputModeUrl = 4;
	private final int kEditBoxInputModeDecimal = 5;
	private final int kEditBoxInputModeSingleLine = 6;
	
	private int mInputModeContraints;
	
	/**
	 * Input flag codes; code 0 (password) replaces the mode entirely.
	 */
	private final int kEditBoxInputFlagPassword = 0;
	private final int kEditBoxInputFlagSensitive = 1;
	private final int kEditBoxInputFlagInitialCapsWord = 2;
	private final int kEditBoxInputFlagInitialCapsSentence = 3;
	private final int kEditBoxInputFlagInitialCapsAllCharacters = 4;
	
	private int mInputFlagConstraints;

	private Callback listener;

	public YHEditBoxDialog(final Context pContext, final String pMessage, final String pHint, final float pX, final float pY, final float pW, final float pH, final float tr, final float tg, final float tb, final float ts, final float hr, final float hg, final float hb, final float hs, final int pInputMode, final int pInputFlag, final int pReturnType, final int pHAlignment, final int pIsShowClear, final int pIsAlawayShowKeyboard, final int pMaxLength) {
		// The translucent, no-title theme lets this dialog fill the screen so it receives every
		// touch.
		super(pContext, android.R.style.Theme_Translucent_NoTitleBar);
		mMessage = pMessage;
		mHint = pHint;
		this.x = pX;
		this.y = pY;
		this.w = pW;
		this.h = pH;
		this.tr = tr;
		this.tg = tg;
		this.tb = tb;
		this.ts = ts;
		this.hr = hr;
		this.hg = hg;
		this.hb = hb;
		this.mInputMode = pInputMode;
		this.mInputFlag = pInputFlag;
		this.mHAlignment = pHAlignment;
		this.mIsShowClear = pIsShowClear;
		this.mIsAlawayShowKeyboard = pIsAlawayShowKeyboard;
		this.mMaxLength = pMaxLength;
		this.isMoving = false;
	}

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		final RelativeLayout layout = new RelativeLayout(this.getContext());
		final LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// Back is always consumed here before the input method sees it, and it closes the keyboard
		// only when mIsAlawayShowKeyboard is zero.
		this.mInputEditText = new YHEditBox(this.getContext()) {
			@Override
			public boolean onKeyPreIme (int keyCode, KeyEvent event) {
				boolean isBackConsumed = true;
				if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
					if (YHEditBoxDialog.this.mIsAlawayShowKeyboard == 0) {
						YHEditBoxDialog.this.closeKeyboard();
					}
				} else {
					isBackConsumed = super.onKeyPreIme(keyCode, event);
				}
				return isBackConsumed;
			}
		};
		
		// Sizes and offsets are rounded up with ceil: x = 100.2 gives leftMargin ceil(104.2) =
		// 105.
		final LayoutParams editTextParams = new LayoutParams((int) Math.ceil(this.w), (int) Math.ceil(this.h));
		editTextParams.leftMargin = (int) Math.ceil(this.x + 4);
		editTextParams.topMargin = (int) Math.ceil(this.y - 1);
		layout.addView(this.mInputEditText, editTextParams);
		
		this.setContentView(layout, layoutParams);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		this.mInputEditText.setText(mMessage);
		this.mInputEditText.setHint(mHint);
		this.mInputEditText.setBackgroundResource(R.drawable.edit_enable);
		this.mInputEditText.setPadding(0, 0, 0, 0);
		// setTextSize takes scaled units, so the pixel size is divided by density: ts 48 at
		// density 2 gives 24.
		this.mInputEditText.setTextSize(this.convertPixelToDip(this.ts));
		this.mInputEditText.setTextColor(Color.rgb((int) this.tr, (int) this.tg, (int) this.tb));
		this.mInputEditText.setHintTextColor(Color.rgb((int) this.hr, (int) this.hg, (int) this.hb));
		this.mInputEditText.setSingleLine(true);
		this.mInputEditText.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
		if (mIsAlawayShowKeyboard == 0) {
			this.mInputEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		} else {
			this.mInputEditText.setImeOptions(EditorInfo.IME_ACTION_NONE);
		}
		// An unknown mode code leaves the constraints at 0.
		switch (this.mInputMode) {
			case kEditBoxInputModeAny:
				mInputModeContraints = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
				break;
			case kEditBoxInputModeEmailAddr:
				mInputModeContraints = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
				break;
			case kEditBoxInputModeNumeric:
				mInputModeContraints = InputType.TYPE_CLASS_NUMBER;
				break;
			case kEditBoxInputModePhoneNumber:
				mInputModeContraints = InputType.TYPE_CLASS_PHONE;
				break;
			case kEditBoxInputModeUrl:
				mInputModeContraints = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
				break;
			case kEditBoxInputModeDecimal:
				mInputModeContraints = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
				break;
			case kEditBoxInputModeSingleLine:
				mInputModeContraints = InputType.TYPE_CLASS_TEXT;
				break;
		}
		
		switch (this.mInputFlag) {
			case kEditBoxInputFlagPassword:
				mInputFlagConstraints = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
				break;
			case kEditBoxInputFlagSensitive:
				mInputFlagConstraints = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
				break;
			case kEditBoxInputFlagInitialCapsWord:
				mInputFlagConstraints = InputType.TYPE_TEXT_FLAG_CAP_WORDS;
				break;
			case kEditBoxInputFlagInitialCapsSentence:
				mInputFlagConstraints = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
				break;
			case kEditBoxInputFlagInitialCapsAllCharacters:
				mInputFlagConstraints = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
				break;
		}
		
		// Otherwise the flag and mode bits are ORed, so mode 6 with flag 2 gives TYPE_CLASS_TEXT |
		// TYPE_TEXT_FLAG_CAP_WORDS.
		if (mInputFlag != 0) {
			this.mInputEditText.setInputType(mInputFlagConstraints | mInputModeContraints);
		} else {
			this.mInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			this.mInputEditText.setTransformationMethod(new YHPasswordTransformationMethod());
		}
		
		// A max length of zero or less sets no length filter.
		if (mMaxLength > 0) {
			InputFilter inputFilter[] = {
				new InputFilter.LengthFilter(mMaxLength)
			};
			
			this.mInputEditText.setFilters(inputFilter);
		}
		
		// 0 aligns left, 1 centres and 2 aligns right, all centred vertically; any other value
		// keeps the default gravity.
		switch (this.mHAlignment) {
			case 0:
				this.mInputEditText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				break;
			case 1:
				this.mInputEditText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
				break;
			case 2:
				this.mInputEditText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				break;
		}
		
		// Puts the caret after any preset text.
		this.mInputEditText.setSelection(this.mInputEditText.length());

		Handler initHandler = new Handler();
		// Runs 100 ms after onCreate returns, once the content view is attached, so SoftKeyboard
		// reads the field's real screen position.
		initHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager im = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				softKeyboard = new SoftKeyboard(mInputEditText, im);
				softKeyboard.openSoftKeyboard();
				
				softKeyboard.setSoftKeyboardCallback(new SoftKeyboard.SoftKeyboardChanged() {

				@Override
				public void onSoftKeyboardHide() {
					callbackResult();
				}

				@Override
				public void onSoftKeyboardShow() {
				}

				@Override
				public void onSoftKeyboardChange(float diff) {
					// Forwards the pixel step so the host can shift its view by the same amount,
					// and marks that movement has begun.
					listener.moveViewTo(diff);
					isMoving = true;
				}
			}); }
		}, 100);
		
		this.mInputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction (final TextView pTextView, final int pIMEAction, final KeyEvent pEvent) {
				boolean isHandled = false;
				// Any IME action other than IME_NULL closes; IME_NULL, sent for the Enter key,
				// closes only on key-down, so one press does not close twice.
				if (pIMEAction != EditorInfo.IME_NULL || (pIMEAction == EditorInfo.IME_NULL && pEvent != null && pEvent.getAction() == KeyEvent.ACTION_DOWN)) {
					closeKeyboard();
					isHandled = true;
				}
				return isHandled;
			}
		});

		this.mInputEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Sends the text on every edit, so the native side sees it as it is typed and not
				// only when the dialog closes.
				Cocos2dxHelper.setEditTextDialogResult(s.toString());
			}

		});
		
	}
	
	// ===========================================================
	// Methods
	// ===========================================================
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Moves are ignored; every other touch is passed to the host first.
		if(event.getAction() != android.view.MotionEvent.ACTION_MOVE){
			listener.setTouchEvent(event);
			if (mIsAlawayShowKeyboard == 0) {	
				if(event.getAction() == android.view.MotionEvent.ACTION_UP){
					closeKeyboard();
				}				
			} else {
				listener.closeDialog();
			}
		}
		// Always consumed, so touches never reach anything behind the dialog.
		return true;
	}

	/**
	 * Holds the dialog's lock, as callbackResult does, so a tap and the tracker's hide event
	 * cannot run the close steps at the same time.
	 */
	public void closeKeyboard() {
		synchronized (this) {
			if (this.softKeyboard != null) {
				this.softKeyboard.closeSoftKeyboard();
				// If the view has not moved yet, no hide event will be needed to restore it, so
				// the result is sent at once.
				if (!this.isMoving) {
					callbackResult();
				}
			} else {
				callbackResult();
			}
		}
	}
	
	private void callbackResult() {
		synchronized (this) {
			// Once dismissed, isShowing is false, so a second call, such as closeKeyboard followed
			// by the hide event, does nothing.
			if (this.isShowing()) {
				if (this.softKeyboard != null) {
					this.softKeyboard.unRegisterSoftKeyboardCallback();
					// Clearing the tracker makes later closeKeyboard calls take the branch that
					// reports at once.
					this.softKeyboard = null;
				}
				
				if (mIsAlawayShowKeyboard == 0) {
					Cocos2dxHelper.setEditTextDialogResult(mInputEditText.getText().toString()); 
					this.dismiss();
					listener.closeDialog();
				} else {
					this.dismiss();
				}
			}
		}
	}
	
	/**
	 * Rounds dips times density: 10 dips at density 1.5 gives 15 pixels.
	 */
	private int convertDipsToPixels(final float pDIPs) {
		final float scale = this.getContext().getResources().getDisplayMetrics().density;
		return Math.round(pDIPs * scale);
	}
	
	private float convertPixelToDip(final float pixel) {
		float scale = this.getContext().getResources().getDisplayMetrics().density;
		return pixel / scale;
	}
	
	public void setCallback(final Callback pCallback) {
		this.listener = pCallback;
	}
	
	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	public static interface Callback {
		
		/**
		 * diff is the keyboard's vertical step in pixels, negative while it rises and positive
		 * while it falls.
		 */
		public void moveViewTo(float diff);
		public void setTouchEvent(MotionEvent event);
		/**
		 * Called once per close when mIsAlawayShowKeyboard is zero, or on each non-move touch when
		 * it is not.
		 */
		public void closeDialog();
		
	}
	
}
