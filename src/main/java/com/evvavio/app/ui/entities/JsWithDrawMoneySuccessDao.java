/*
 * Adds commission, withdrawal type and withdrawal way to a money result. The constructor goes
 * through the parent's title-and-time constructor, so rechargeOrderId stays null.
 */
package com.evvavio.app.ui.entities;

import java.io.Serializable;

/**
 * 提现成功js
 */

public class JsWithDrawMoneySuccessDao extends JsMoneySuccessDao implements Serializable {
    //commission 提现佣金   //withdrawType 提现业务类型       //withdrawWay提现方式
    public String commission;
    public String withdrawType;
    public String withdrawWay;

    public JsWithDrawMoneySuccessDao(String code, String msg, String page, String money, String title, String time,String commission, String withdrawType, String withdrawWay) {
        super(code, msg, page, money, title, time);
        this.commission = commission;
        this.withdrawType = withdrawType;
        this.withdrawWay = withdrawWay;
    }

    /**
     * Prints its own three fields first, then appends the parent's string, which in turn appends
     * the base class fields.
     */
    @Override
    public String toString() {
        return "JsWithDrawMoneySuccessDao{" +
                "commission='" + commission + '\'' +
                "withdrawType='" + withdrawType + '\'' +
                "withdrawWay='" + withdrawWay + '\'' +
                "} "
                + super.toString();
    }
}
