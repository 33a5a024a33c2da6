/*
 * Holds a gesture point: its position, a number, a state and an index, all public and mutable.
 */
package com.evvavio.app.ui.view;

/**
 * 手势点对象
 */
public class GesturePoint2 {
    /**平常状态*/
    public static int STATE_NORMAL = 0;
    /**选中状态*/
    public static int STATE_SELECTED = 1;
    /***错误状态*/
    public static int STATE_ERROR = 2;


    public float x;
    public float y;

    public int number = 0;
    /**
     * Starts at 0, the value of STATE_NORMAL.
     */
    public int state = 0;

    public int index = 0;


    public GesturePoint2() {}
    public GesturePoint2(float x, float y) {
        this.x = x;
        this.y = y;
    }
    public GesturePoint2(float x, float y, int number) {
        this.x = x;
        this.y = y;
        this.number = number;
    }
}
