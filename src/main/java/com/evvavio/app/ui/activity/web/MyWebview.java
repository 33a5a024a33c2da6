/*
 * A WebView that tracks, for each touch gesture, whether the movement is mainly horizontal.
 * ACTION_DOWN stores the starting point and resets scrollable. Each ACTION_MOVE compares the
 * current position with that point against a 10-pixel tolerance. Every event is still passed on to
 * the normal WebView handling.
 */
package com.evvavio.app.ui.activity.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

public class MyWebview extends WebView {

    float downX;
    float downY;
    float moveX;
    float moveY;
    boolean scrollable = true;
    private ViewGroup parentView;

    public MyWebview(Context context) {
        super(context);
    }

    public MyWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setParentView(ViewGroup v) {
        parentView = v;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scrollable = true;
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                moveY = event.getY();
                // Example: down at (100,200) then a move to (140,205) gives dx 40 and dy 5, so
                // scrollable becomes true. A move to (103,260) gives dx 3 and dy 60, so it becomes
                // false. A diagonal move with both changes at 10 or more leaves scrollable
                // unchanged.
                if (((moveX - downX) > 0) && Math.abs(moveY - downY) < 10) {
                    scrollable = true;
                } else if (((moveX - downX) < 0) && Math.abs(moveY - downY) < 10) {
                    scrollable = true;
                } else if (((moveY - downY) > 0) && Math.abs(moveX - downX) < 10
                        || ((moveY - downY) < 0) && Math.abs(moveX - downX) < 10) {
                    scrollable = false;
                }
                break;
            // ACTION_CANCEL and any other action clear scrollable; ACTION_UP leaves it unchanged.
            default:
                scrollable = false;
                break;
        }
        return super.onTouchEvent(event);
    }
}
