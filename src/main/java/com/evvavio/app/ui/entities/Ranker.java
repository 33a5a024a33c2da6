/*
 * Value object for a calculator input warning: an int code for the check that failed, the amount
 * involved and a message text.
 */
package com.evvavio.app.ui.entities;

/**
 * 计算器输入警告实体类
 */
public class Ranker {

    /**
     * The constructor accepts any int, so a code outside 1 to 4 is stored unchecked.
     */
    public static final int CODE_INPUT = 1;//数值
    public static final int CODE_MAXAMT = 2;
    public static final int CODE_SINGLEAMT = 3;//金额单位
    public static final int CODE_CANCREDIT = 4;//剩余可投金额
    public int code;
    public String money;
    public String Msg;



    public Ranker(int code,String money,String Msg){
        this.code = code;
        this.money = money;
        this.Msg = Msg;

    }

    @Override
    public String toString() {
        return "Ranker{" +
                "code=" + code +
                ", money='" + money + '\'' +
                ", Msg='" + Msg + '\'' +
                '}';
    }

}
