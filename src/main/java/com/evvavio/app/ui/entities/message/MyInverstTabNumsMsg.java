/*
 * Message carrying three tab counts for one main type. All four ints are fixed by the constructor
 * and read through getters.
 */
package com.evvavio.app.ui.entities.message;

public class MyInverstTabNumsMsg<T> {


    private int mainType;
    private int firstTabCount;
    private int secondTabCount;
    private int thirdTabCount;

    /**
     * Argument order decides which count is which: new MyInverstTabNumsMsg(m, 3, 0, 5) gives first
     * 3, second 0 and third 5.
     */
    public MyInverstTabNumsMsg(int mainType, int firstTabCount,  int secondTabCount, int thirdTabCount) {
        this.mainType = mainType;
        this.firstTabCount = firstTabCount;
        this.secondTabCount = secondTabCount;
        this.thirdTabCount = thirdTabCount;
    }

    public int getMainType() {
        return mainType;
    }

    public int getFirstTabCount() {
        return firstTabCount;
    }

    public int getSecondTabCount() {
        return secondTabCount;
    }

    public int getThirdTabCount() {
        return thirdTabCount;
    }
}
