/*
 * One dot of the gesture-password grid. It keeps its bounding box, a centre derived from that box,
 * and its number, and it owns the ImageView that draws it. setPointState is the only way to change
 * the state, and it swaps the image background in the same call, so the picture stays in step with
 * the state.
 */
package com.evvavio.app.ui.entities;

import android.widget.ImageView;

import com.evvavio.app.R;

/**
 * 手势密码九宫格中的一个点：位置、编号、状态和显示它的图片
 */
public class GesturePoint {
    /**
     * 平常状态
     */
    public static final int POINT_STATE_NORMAL = 0;
    /**
     * 选中状态
     */
    public static final int POINT_STATE_SELECTED = 1;
    /**
     * 错误状态
     */
    public static final int POINT_STATE_WRONG = 2;

    private int leftX;
    private int rightX;
    private int topY;
    private int bottomY;
    private ImageView image;
    private int centerX;
    private int centerY;
    /**
     * Starts at 0, which equals POINT_STATE_NORMAL. The constructor does not touch the image, so
     * its background stays as the layout set it until setPointState is called.
     */
    private int pointState;
    /**
     * 点的编号 1～9
     */
    private int num;

    public GesturePoint(int leftX, int rightX, int topY, int bottomY, ImageView image, int num) {
        this.leftX = leftX;
        this.rightX = rightX;
        this.topY = topY;
        this.bottomY = bottomY;
        this.image = image;
        // The centre is the integer midpoint, rounded down for positive sums. For example, left 10
        // and right 25 give (10 + 25) / 2 = 17.
        this.centerX = (leftX + rightX) / 2;
        this.centerY = (topY + bottomY) / 2;
        this.num = num;
    }

    public int getLeftX() {
        return leftX;
    }

    public int getRightX() {
        return rightX;
    }

    public int getTopY() {
        return topY;
    }

    public int getBottomY() {
        return bottomY;
    }

    public int getCenterX() {
        return centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public int getNum() {
        return num;
    }

    public int getPointState() {
        return pointState;
    }

    /**
     * 改变状态的同时换上该状态的图片
     */
    public void setPointState(int state) {
        pointState = state;
        switch (state) {
            case POINT_STATE_SELECTED:
                image.setBackgroundResource(R.drawable.circle_s);
                break;
            case POINT_STATE_WRONG:
                image.setBackgroundResource(R.drawable.circle_e);
                break;
            // Any state other than selected or wrong, including an unknown number, shows the
            // normal image. pointState still stores the value that was passed.
            default:
                image.setBackgroundResource(R.drawable.circle_n);
                break;
        }
    }
}
