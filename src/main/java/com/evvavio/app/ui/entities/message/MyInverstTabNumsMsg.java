package com.evvavio.app.ui.entities.message;

public class MyInverstTabNumsMsg<T> {


    private int mainType;
    private int num1;
    private int num2;
    private int num3;

    /**
     * Counts are stored as given; zero or negative values are not checked.
     */
    public MyInverstTabNumsMsg(int mainType, int num1,  int num2, int num3) {
        this.mainType = mainType;
        this.num1 = num1;
        this.num2 = num2;
        this.num3 = num3;
    }

    public int getMainType() {
        return mainType;
    }

    public int getNum1() {
        return num1;
    }

    public int getNum2() {
        return num2;
    }

    public int getNum3() {
        return num3;
    }
}
