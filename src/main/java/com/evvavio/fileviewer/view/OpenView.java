/*
 * Container that holds one icon the user can drag. onMeasure records the container's and the
 * icon's measured sizes. On each move event the touch listener converts the finger's screen
 * position into container coordinates, clamps it so the icon stays inside, and writes it into the
 * icon's absolute layout position. Tapping the icon shows a short toast. On window focus changes
 * the view records the largest visible-frame top seen so far as the status bar height, which is
 * only logged.
 */
package com.evvavio.fileviewer.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.evvavio.fileviewer.R;

/**
 * 描述: 一个开关的view
 */

@SuppressWarnings("all")
public class OpenView extends AbsoluteLayout {

    private ImageView icon;

    /**
     * Largest status bar height seen so far; it starts at zero.
     */
    private int statusBarHeight;
    private int containerWidth;
    private int containerHeight;

    private int iconWidth;
    private int iconHeight;

    public OpenView(Context context) {
        super(context);
        init();
    }

    public OpenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OpenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // The context must be an Activity, because any other context fails this cast.
        Window window = ((Activity) getContext()).getWindow();
        Rect outRect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(outRect);
        int top = outRect.top;
        int contentTop = window.findViewById(android.R.id.content).getTop();

        // 只保留测得的最大状态栏高度
        statusBarHeight = top > statusBarHeight ? top : statusBarHeight;
        Log.e("move","contentTop:" + contentTop + ",barHeight:" + top);
    }

    private void init() {
        icon = new ImageView(getContext());
        icon.setImageResource(R.drawable.ic_open_filer);
        addView(icon);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), "111111", Toast.LENGTH_SHORT).show();
            }
        });

        icon.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only move events are handled. Returning false lets the ImageView's own touch
                // handling still run, which keeps the click listener working.
                switch(event.getAction()) {

                    case MotionEvent.ACTION_MOVE:
                        Log.e("move", "getRawX:" + event.getRawX() + ",getRawY:" + event.getRawY() + "getX:" + event.getX() + ",getY:" + event.getY() + ",totalWidth:" + containerWidth + ",totalHeight:" + containerHeight + ",iconWidth:" + iconWidth + ",iconHeight:" + iconHeight + ",statusbarHeight:" + statusBarHeight);

                        // Raw coordinates are relative to the screen. Subtracting the container's
                        // on-screen position moves them into the container's space: raw y 300 with
                        // the container at screen y 60 gives y 240.
                        int[] location = new int[2];
                        OpenView.this.getLocationOnScreen(location);
                        float x = event.getRawX() - location[0];
                        float y = event.getRawY() - location[1];
                        if (x < 0) {
                            x = 0;
                        }
                        if (y < 0) {
                            y = 0;
                        }
                        // Clamping keeps the icon's top-left corner far enough in that the whole
                        // icon stays visible: with a 1080-pixel container and a 120-pixel icon, an
                        // x of 1050 becomes 960.
                        if (x > (containerWidth - iconWidth)) {
                            x = containerWidth - iconWidth;
                        }
                        if (y > (containerHeight - iconHeight)) {
                            y = containerHeight - iconHeight;
                        }
                        ((LayoutParams)icon.getLayoutParams()).x = (int)x;
                        ((LayoutParams)icon.getLayoutParams()).y = (int)y;
                        // The new x and y take effect only in the next layout pass, which this
                        // call requests.
                        icon.requestLayout();
                        break;
                }
                return false;
            }

        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // These sizes are zero until the first measure pass, so a move before then clamps the icon
        // to 0,0.
        containerWidth = getMeasuredWidth();
        containerHeight = getMeasuredHeight();

        iconWidth = icon.getMeasuredWidth();
        iconHeight = icon.getMeasuredHeight();
    }
}
