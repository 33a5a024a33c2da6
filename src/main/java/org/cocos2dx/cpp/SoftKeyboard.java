/*
 * Tracks the on-screen keyboard by polling the edit field's Y position on screen every 10 ms
 * instead of relying on layout callbacks. openSoftKeyboard records the field's resting Y and asks
 * the input method to show the keyboard. When IMMResult hears the keyboard is shown, it starts a
 * SoftKeyboardChangesThread, which sees the field rise, reports each step of the slide, then waits
 * for the field to return to its resting Y. Events travel as messages to mHandler, which calls the
 * SoftKeyboardChanged callback, so setSoftKeyboardCallback must be called before the first message
 * arrives. isKeyboardShow and originalPos are shared between the caller's thread and the polling
 * thread.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.concurrent.atomic.AtomicBoolean;

public class SoftKeyboard
{
    private InputMethodManager im;
    private EditText edit;
    /**
     * Screen Y of the field taken just before the keyboard is requested; Y grows downward, so a
     * reading below this value means the keyboard has pushed the field up.
     */
    private int originalPos;
    /**
     * Reused buffer for getLocationOnScreen, filled by both the caller's thread and the polling
     * thread; only index 1 (Y) is read.
     */
    private int[] coords;
    /**
     * Makes repeat open or close calls do nothing; IMMResult sets it true, and closeSoftKeyboard
     * or the end of a polling cycle sets it false.
     */
    private boolean isKeyboardShow;

    private SoftKeyboardChanged callback;
    private SoftKeyboardChangesThread softKeyboardThread;

    /**
     * Message codes that carry events from the polling thread to mHandler.
     */
    private final int CLEAR_FOCUS   = 0;
    private final int SHOW_KEYBOARD = 1;
    private final int HIDE_KEYBOARD = 2;
    private final int CHANGE_KEYBOARD = 3;

    public SoftKeyboard(EditText k, InputMethodManager i)
    {
		edit = k;
		im = i;
		coords = new int[2];
		isKeyboardShow = false;
    }

    /**
     * isKeyboardShow stays false until the input method answers through IMMResult, so a second
     * call made before that answer requests the keyboard again and resets originalPos.
     */
    public void openSoftKeyboard()
    {
		if(!isKeyboardShow)
		{
			// Show soft keyboard
			originalPos = getLayoutCoordinates();
			IMMResult softKeyboardResult = new IMMResult();
			im.showSoftInput(edit, 0, softKeyboardResult);
			Log.e("SoftKeyboard : StartTime ", String.valueOf(System.currentTimeMillis()));
		}
    }

    private void setIsKeyboardShow(boolean visible)
    {
		isKeyboardShow = (visible) ? true : false;
    }

    /**
     * The polling thread keeps running; it sees the field return and posts the hide and
     * clear-focus messages itself.
     */
    public void closeSoftKeyboard()
    {
		if(isKeyboardShow)
		{
			// Hide soft keyboard
			im.hideSoftInputFromWindow(edit.getWindowToken(), 0);
			setIsKeyboardShow(false);
		}
    }

    public void setSoftKeyboardCallback(SoftKeyboardChanged mCallback)
    {
    	callback = mCallback;
    }

    /**
     * Messages already queued on mHandler are still delivered, and the callback stays set.
     */
    public void unRegisterSoftKeyboardCallback()
    {
    	if(softKeyboardThread != null)
    	{
    		softKeyboardThread.stopThread();
    	}
    }

    /*
     * Retrieve the Y-Location of the View
     */
    private int getLayoutCoordinates()
    {
		// coords[1] is the top edge in screen pixels.
		edit.getLocationOnScreen(coords);
		return coords[1];
    }

    /**
     * Bound to the looper of the thread that built this object, so clearFocus and the callbacks
     * run there and not on the polling thread.
     */
    private Handler mHandler = new Handler()
    {
		@Override
		public void handleMessage(Message msg)
		{

			switch(msg.what)
			{
				case CLEAR_FOCUS:
				{
					edit.clearFocus();
				}break;
				case SHOW_KEYBOARD:
				{
					callback.onSoftKeyboardShow();
				}break;
				case HIDE_KEYBOARD:
				{
					callback.onSoftKeyboardHide();
				}break;
				case CHANGE_KEYBOARD:
				{
					callback.onSoftKeyboardChange(msg.arg1);
				}break;
			}
		}
    };

    /**
     * Each pass of the outer loop covers one show-to-hide cycle; after a hide it loops back and
     * waits for the field to rise again.
     */
    private class SoftKeyboardChangesThread extends Thread
    {
		private AtomicBoolean started;

		public SoftKeyboardChangesThread()
		{
			started = new AtomicBoolean(true);
	    }

		@Override
		public void run()
		{
			while(started.get())
			{
				// Loop while the Soft Keyboard is NOT visible
				int currentBottomLocation = getLayoutCoordinates();
				// Waits until the field's Y drops below originalPos, meaning the keyboard has
				// started to push it up.
				while(currentBottomLocation >= originalPos)
				{
					if(started.get())
					{
						try
						{
							Thread.sleep(10);
						}
						catch (InterruptedException e)
						{
							e.printStackTrace();
						}
						currentBottomLocation = getLayoutCoordinates();
					}
					else
					{
						break;
					}
				}
				
				if(started.get())
				{
					// Soft Keyboard is now visible
					mHandler.obtainMessage(SHOW_KEYBOARD).sendToTarget();
				}

				int diff;
				
				if(started.get())
				{
					// oldPos starts at the resting Y, so the first change is the whole rise so
					// far: resting 800, reading 650 gives -150, and a later 600 gives -50.
					int oldPos = originalPos;
					while(started.get())
					{
						// Record the Y location of the View and send up/down change data
						// Loop until the Keyboard is completely shown
						try
						{
							Thread.sleep(10);
						}
						catch (InterruptedException e)
						{
							e.printStackTrace();
						}
						
						int newBottomLocation = getLayoutCoordinates();
						// A reading of 0 is skipped and does not update oldPos.
						if(newBottomLocation==0){
							continue;
						}
						//keyboardHeightStable
						if(newBottomLocation-oldPos==0)
						{
							currentBottomLocation = getLayoutCoordinates();
							break;
						}
						diff = newBottomLocation - oldPos;
						oldPos = newBottomLocation;

						Log.e("SoftKeyboard : Moving Up ", String.valueOf(diff));
						mHandler.obtainMessage(CHANGE_KEYBOARD, diff, -1).sendToTarget();
					}
				}
				
                 // After a normal slide-in the field is already above its resting Y and this loop
                 // is skipped; otherwise it waits for the field to rise again.
                 while(currentBottomLocation>=originalPos&&started.get()){
        				try
        				{
        					Thread.sleep(10);
        				}
        				catch (InterruptedException e)
        				{
        					e.printStackTrace();
        				}
        			  currentBottomLocation = getLayoutCoordinates();
        			 
        		 }
				// currentYScroll holds the last reported Y, so each change message carries only
				// the step since the previous one.
				int currentYScroll = currentBottomLocation;
				// Ends only when the field is back exactly at originalPos: from 600, readings of
				// 700 then 800 send +100 twice and exit.
				while (currentBottomLocation != originalPos)
				{
					if(started.get())
					{
						// Record the Y location of the View and send up/down change data
						// Loop until the Keyboard is completely hidden "closed" or cancelled
						try
						{
							Thread.sleep(10);
						}
						catch (InterruptedException e)
						{
							e.printStackTrace();
						}
						
						currentBottomLocation = getLayoutCoordinates();
	
						// If the Keyboard containers slide DOWN, send a POSITIVE change # 
						if (currentBottomLocation != 0)
						{
							int changeDiff = currentBottomLocation - currentYScroll;
							if (changeDiff > 0)
							{
								diff = currentBottomLocation - currentYScroll;
								currentYScroll = currentBottomLocation;
								Log.e("SoftKeyboard : Moving Down ", String.valueOf(diff));
								mHandler.obtainMessage(CHANGE_KEYBOARD, diff, -1).sendToTarget();
							}
							// If the Keyboard containers slide UP, send a NEGATIVE change # 
							else if (changeDiff < 0)
							{
								diff = currentBottomLocation - currentYScroll;
								currentYScroll = currentBottomLocation;
								Log.e("SoftKeyboard : Moving Up-1 ", String.valueOf(diff));
								mHandler.obtainMessage(CHANGE_KEYBOARD, diff, -1).sendToTarget();
							}
						}
					}
					else
					{
						break;
					}
				}
				
				
				//DONE
				if (started.get())
				{
					mHandler.obtainMessage(HIDE_KEYBOARD).sendToTarget();
				}
				
				if (isKeyboardShow && started.get())
				{
					setIsKeyboardShow(false);
				}

				if (started.get())
				{
					mHandler.obtainMessage(CLEAR_FOCUS).sendToTarget();
				}
				
			}
		}

		/**
		 * Each loop checks started between sleeps, so the thread stops posting and exits at its
		 * next check rather than by interruption.
		 */
		public void stopThread()
		{
			synchronized (this)
			{
				started.set(false);
				notify();
			}
		}
    }

    private class IMMResult extends ResultReceiver
    {
		public IMMResult()
		{
	    	// With no Handler, onReceiveResult is called directly and is not posted to any looper.
	    	super(null);
		}

		@Override
		public void onReceiveResult(int r, Bundle data)
		{
		    switch (r)
		    {
			// Either shown result starts polling; hidden results are ignored.
			case InputMethodManager.RESULT_SHOWN:
			case InputMethodManager.RESULT_UNCHANGED_SHOWN:
			{
				Log.e("SoftKeyboard : EndTime ", String.valueOf(System.currentTimeMillis()));
				setIsKeyboardShow(true);
				// Each shown result creates a new thread in this field, and stopThread reaches
				// only the latest one.
				softKeyboardThread = new SoftKeyboardChangesThread();
				softKeyboardThread.start();
			}break;
		    }
		}
    }

    /*
     * SoftKeyboard interface for notification of Keyboard events
     */
    public interface SoftKeyboardChanged
    {
		public void onSoftKeyboardHide();
		public void onSoftKeyboardShow();
		/**
		 * diff is the change in the field's screen Y in pixels, negative while the field moves up
		 * and positive while it moves down.
		 */
		public void onSoftKeyboardChange(float diff);
    }

}
