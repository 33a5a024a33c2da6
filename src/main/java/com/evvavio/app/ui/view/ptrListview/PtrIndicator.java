/*
 * Tracks the pull distance and header height for a pull-to-refresh view; the setters are
 * package-private, so only code in this package moves it, while the getters are public.
 */
package com.evvavio.app.ui.view.ptrListview;

/**
 * 下拉刷新的位置记录：当前和上一次的下拉距离（像素，0 为收起），以及头部高度
 */
public class PtrIndicator {

    private int currentPos;
    private int lastPos;
    private int headerHeight;
    private boolean underTouch;

    public int getCurrentPos() {
        return currentPos;
    }

    public int getLastPos() {
        return lastPos;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public boolean isUnderTouch() {
        return underTouch;
    }

    void setCurrentPos(int pos) {
        // The old value is kept before it is overwritten, so currentPos minus lastPos gives the
        // latest step; for example, 40 then 55 yields a further 15 pixels of pull.
        lastPos = currentPos;
        currentPos = pos;
    }

    void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    void setUnderTouch(boolean underTouch) {
        this.underTouch = underTouch;
    }

    /**
     * 是否已离开初始位置
     */
    public boolean hasLeftStartPosition() {
        return currentPos > 0;
    }
}
